package domain

/**
 * Where a half-driven test route was left: the route and its stored coordinate nearest the last location
 * (ResumeRouteKeys: resume_route_id / _lat / _lng).
 */
data class ResumeRoute(
    val routeId: Int,
    val lat: Double,
    val lon: Double,
)
