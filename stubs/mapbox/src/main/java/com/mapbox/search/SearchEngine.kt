// Stand-in for the Mapbox Search SDK's online search engine and its settings (the SDK is not served here): it
// searches the stand-in's place list (Places) instead of Mapbox's geocoding service.
package com.mapbox.search

import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

enum class ApiType { GEOCODING, SEARCH_BOX }

class SearchEngineSettings private constructor() {
    class Builder {
        fun build(): SearchEngineSettings = SearchEngineSettings()
    }
}

/** What a search answered to. */
class ResponseInfo internal constructor(val query: String)

class SearchEngine private constructor(val apiType: ApiType) {
    internal fun suggestions(query: String): List<SearchSuggestion> =
        Places.search(query).map { SearchSuggestion(it.id, it.name, it.fullAddress) }

    internal fun select(suggestion: SearchSuggestion): SearchResult? =
        Places.search(suggestion.name).firstOrNull { it.id == suggestion.id }?.let { SearchResult(it.id, it.name, it.address, it.coordinate) }

    companion object {
        fun createSearchEngineWithBuiltInDataProviders(apiType: ApiType, settings: SearchEngineSettings): SearchEngine = SearchEngine(apiType)
    }
}
