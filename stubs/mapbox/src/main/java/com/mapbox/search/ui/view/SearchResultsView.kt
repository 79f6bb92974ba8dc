// Stand-in for the Mapbox Search SDK's SearchResultsView (the SDK is not served here): a list of the shown
// results, one tappable line each (name, then address).
package com.mapbox.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class CommonSearchViewConfiguration

class SearchResultsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    class Configuration(val commonConfiguration: CommonSearchViewConfiguration)

    var configuration: Configuration? = null
        private set

    fun initialize(configuration: Configuration) {
        this.configuration = configuration
    }

    internal fun show(items: List<Pair<String, () -> Unit>>) {
        removeAllViews()
        items.forEach { (text, onClick) ->
            addView(TextView(context).apply {
                this.text = text
                isClickable = true
                setPadding(24, 24, 24, 24)
                setOnClickListener { onClick() }
            })
        }
    }
}
