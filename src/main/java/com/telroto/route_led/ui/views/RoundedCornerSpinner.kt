/*
 * Wraps an AppCompatSpinner from an inflated binding and exposes its adapter, selection state and
 * listeners, so callers use this layout instead of the inner spinner. Every constructor creates
 * the binding in initViews, and all other members read through it.
 */
package com.telroto.route_led.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import app.ui.binding.SpinnerBinding
import spinner.InteractionListener

class RoundedCornerSpinner : LinearLayout {

    private lateinit var binding: SpinnerBinding

    /**
     * The setter hands the adapter to the inner spinner before storing it, so the getter returns
     * what the spinner was given.
     */
    var adapter: SpinnerAdapter? = null
        set(value) {
            binding.spinner.adapter = value
            field = value
        }

    val spinner: AppCompatSpinner
        get() = binding.spinner

    fun setInteractionListener(interactionListener: InteractionListener) {
        // One object serves as both the touch listener and the item-selected listener. A later
        // setOnItemSelectedListener call replaces the item-selected part but leaves the touch
        // listener in place.
        spinner.setOnTouchListener(interactionListener)
        spinner.onItemSelectedListener = interactionListener
    }

    val selectedItem: Any?
        get() = spinner.selectedItem

    val selectedItemId: Long
        get() = spinner.selectedItemId

    val selectedItemPosition: Int
        get() = spinner.selectedItemPosition

    fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = onItemSelectedListener
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(attrs)
    }

    fun initViews(attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        binding = SpinnerBinding.inflateAndAttach(layoutInflater, this, false)
        addView(binding.root)
    }
}
