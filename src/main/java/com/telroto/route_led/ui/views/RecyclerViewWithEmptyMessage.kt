/*
 * Wraps a RecyclerView and an empty-message TextView from one inflated binding and shows one of
 * the two, depending on whether the adapter has items. The message comes from an XML attribute at
 * construction. The adapter, layout manager and item animator accessors forward to the inner list,
 * and the visibility choice is made only inside setAdapter.
 */
package com.telroto.route_led.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithEmptyBinding
import com.telroto.route_led.R

class RecyclerViewWithEmptyMessage : LinearLayout {

    private lateinit var binding: ListWithEmptyBinding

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

        binding = ListWithEmptyBinding.inflateAndAttach(layoutInflater, this, false)

        addView(binding.root)

        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.RecyclerViewWithEmptyMessage)

            // Index 0 of the styleable array is the message; if the attribute is absent, the text
            // is set to null and shows nothing.
            emptyTextview.text = typedArray.getString(0)
            typedArray.recycle()
        }
    }

    /**
     * These getters read the lateinit binding, so they work only after initViews, which every
     * constructor calls.
     */
    val recyclerView: RecyclerView
        get() = binding.listView

    val emptyTextview: TextView
        get() = binding.emptyText

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter

        adapter?.let {
            // Visibility is decided once here from the current count; for example, 0 items hides
            // the list and shows the message. This class does not re-check when the data changes
            // later, and a null adapter leaves visibility as it was.
            if (adapter.itemCount <= 0) {
                recyclerView.visibility = View.GONE
                emptyTextview.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyTextview.visibility = View.GONE
            }
        }
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return recyclerView.adapter
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return recyclerView.layoutManager
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        recyclerView.layoutManager = layoutManager
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
        recyclerView.itemAnimator = animator
    }

    fun getItemAnimator(): RecyclerView.ItemAnimator? {
        return recyclerView.itemAnimator
    }
}
