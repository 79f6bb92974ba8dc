// Stand-in for the Mapbox Navigation SDK's MapMatchingOptions (the SDK is not served here): the request the
// navigation stand-in answers with a route through the given coordinates.
package com.mapbox.navigation.core.mapmatching

import com.mapbox.geojson.Point

class MapMatchingOptions private constructor(
    val profile: String?,
    val coordinates: List<Point>,
    val waypointIndices: List<Int>?,
    val annotations: List<String>?,
    val bannerInstructions: Boolean?,
    val voiceInstructions: Boolean?,
    val language: String?,
) {
    class Builder {
        private var profile: String? = null
        private var coordinates: List<Point> = emptyList()
        private var waypointIndices: List<Int>? = null
        private var annotations: List<String>? = null
        private var bannerInstructions: Boolean? = null
        private var voiceInstructions: Boolean? = null
        private var language: String? = null

        fun profile(profile: String): Builder = apply { this.profile = profile }
        fun coordinates(coordinates: List<Point>): Builder = apply { this.coordinates = coordinates }
        fun waypointIndices(indices: List<Int>): Builder = apply { this.waypointIndices = indices }
        fun annotations(annotations: List<String>): Builder = apply { this.annotations = annotations }
        fun bannerInstructions(enabled: Boolean): Builder = apply { this.bannerInstructions = enabled }
        fun voiceInstructions(enabled: Boolean): Builder = apply { this.voiceInstructions = enabled }
        fun language(language: String): Builder = apply { this.language = language }

        fun build(): MapMatchingOptions =
            MapMatchingOptions(profile, coordinates, waypointIndices, annotations, bannerInstructions, voiceInstructions, language)
    }
}
