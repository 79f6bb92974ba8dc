// Stand-in for the Mapbox Search SDK's HistoryRecord (the SDK is not served here); the stand-in keeps no history.
package com.mapbox.search.record

class HistoryRecord internal constructor(val name: String)
