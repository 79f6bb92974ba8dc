/*
 * A two-option toggle made from an inflated pair of buttons, where one side is always marked as
 * chosen. Construction inflates the binding, reads the starting choice and both labels from XML
 * attributes, then wires the clicks. A click goes through updateSelection, which restyles both
 * buttons and fires the toggle callback only when the choice changes, and then the matching
 * pressed callback runs. setSelection restyles silently and is meant for changes made from code.
 */
package com.telroto.route_led.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.SelectionButtonsBinding
import com.telroto.route_led.R

class DualButtons : LinearLayout {

    var onToggledCallback: (() -> Unit)? = null
    var onPressedPositiveCallback: (() -> Unit)? = null
    var onPressedNegativeCallback: (() -> Unit)? = null

    /**
     * Null only until initViews runs during construction; true means the positive option is
     * chosen.
     */
    private var positiveSelection: Boolean? = null

    private lateinit var binding: SelectionButtonsBinding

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

    /**
     * Example: with the positive side chosen, updateSelection(true) does nothing, while
     * updateSelection(false) swaps the backgrounds and calls onToggledCallback.
     */
    fun updateSelection(selection: Boolean) {
        if (selection != positiveSelection) {
            setPositiveSelection(selection)
            onToggledCallback?.invoke()
        }
    }

    fun getPositiveSelection(): Boolean {
        // The !! holds because every constructor runs initViews, which always sets a value.
        return positiveSelection!!
    }

    private fun setPositiveSelection(selection: Boolean) {
        positiveSelection = selection

        // the chosen option and the other one swap their two backgrounds
        binding.negativeSelection.setBackgroundResource(if(selection) 2131035055 else 2131165353)
        binding.positiveSelection.setBackgroundResource(if(selection) 2131165353 else 2131035055)
    }

    fun setSelection(selection: Boolean) {
        setPositiveSelection(selection)
    }

    fun initViews(attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        binding = SelectionButtonsBinding.inflate(layoutInflater, this, false)
        addView(binding.root)

        // Labels default to two string resources and the choice defaults to false. Attributes,
        // read by position in R.styleable.DualButtons, override them, and a missing label keeps
        // its default.
        var selected = false
        var positiveOption = context.getString(2131952228)
        var negativeOption = context.getString(2131952088)

        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.DualButtons)
            selected = typedArray.getBoolean(
                2,
                false
            )
            positiveOption = typedArray.getString(0)
                ?: positiveOption
            negativeOption = typedArray.getString(1)
                ?: negativeOption

            typedArray.recycle()
        }

        setPositiveSelection(selected)
        binding.positiveSelection.text = positiveOption
        binding.negativeSelection.text = negativeOption

        // Pressed callbacks fire on every click, even when the tapped side was already chosen and
        // no toggle was reported.
        binding.positiveSelection.setOnClickListener {
            updateSelection(true)
            onPressedPositiveCallback?.invoke()
        }

        binding.negativeSelection.setOnClickListener {
            updateSelection(false)
            onPressedNegativeCallback?.invoke()
        }
    }
}
