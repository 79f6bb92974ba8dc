// Stand-in for the Mapbox Search SDK's SearchEngineUiAdapter (the SDK is not served here): a search lists the
// matching places of the online engine in the results view (the offline engine's when the online one finds none);
// tapping one reports it to the listeners as the selected search result.
package com.mapbox.search.ui.adapter.engines

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.view.SearchResultsView

class SearchEngineUiAdapter(
    private val view: SearchResultsView,
    private val searchEngine: SearchEngine,
    private val offlineSearchEngine: OfflineSearchEngine? = null,
) {
    private val listeners = LinkedHashSet<SearchListener>()

    fun addSearchListener(listener: SearchListener) {
        listeners.add(listener)
    }

    fun removeSearchListener(listener: SearchListener) {
        listeners.remove(listener)
    }

    /**
     * Runs synchronously, so the list is shown and the listeners are called before this returns,
     * whereas the SDK's adapter searches asynchronously. No history, category or feedback items
     * are ever listed, so the listener methods for those are never called.
     */
    fun search(query: String) {
        val responseInfo = ResponseInfo(query)
        val suggestions = searchEngine.suggestions(query)
        if (suggestions.isEmpty() && offlineSearchEngine != null) {
            val offline = offlineSearchEngine.search(query)
            val offlineInfo = OfflineResponseInfo(query)
            view.show(offline.map { result -> result.name to { listeners.toList().forEach { it.onOfflineSearchResultSelected(result, offlineInfo) } } })
            listeners.toList().forEach { it.onOfflineSearchResultsShown(offline, offlineInfo) }
            return
        }
        view.show(suggestions.map { suggestion ->
            listOfNotNull(suggestion.name, suggestion.fullAddress).joinToString("\n") to { select(suggestion, responseInfo) }
        })
        listeners.toList().forEach { it.onSuggestionsShown(suggestions, responseInfo) }
    }

    private fun select(suggestion: SearchSuggestion, responseInfo: ResponseInfo) {
        if (listeners.toList().any { it.onSuggestionSelected(suggestion) }) return
        val result = searchEngine.select(suggestion)
        if (result == null) {
            listeners.toList().forEach { it.onError(Exception("No result for ${suggestion.name}")) }
        } else {
            listeners.toList().forEach { it.onSearchResultSelected(result, responseInfo) }
        }
    }

    interface SearchListener {
        fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
        fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean
        fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo)
        fun onOfflineSearchResultSelected(searchResult: OfflineSearchResult, responseInfo: OfflineResponseInfo)
        fun onCategoryResultsShown(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
        fun onFeedbackItemClick(responseInfo: ResponseInfo)
        fun onHistoryItemClick(historyRecord: HistoryRecord)
        fun onError(e: Exception)
        fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo)
        fun onOfflineSearchResultsShown(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo)
    }
}
