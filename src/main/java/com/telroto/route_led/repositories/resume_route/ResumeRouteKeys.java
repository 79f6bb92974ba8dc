/*
 * String keys for the saved state of an active route: the route id, plus its latitude and
 * longitude held as separate entries.
 */
package com.telroto.route_led.repositories.resume_route;

import org.jetbrains.annotations.NotNull;

/** Keys for the active-route resume state. */
final public class ResumeRouteKeys {
    @NotNull
    public static final String RESUME_ROUTE_ID_KEY = "resume_route_id";

    @NotNull
    public static final String RESUME_ROUTE_LAT_KEY = "resume_route_lat";

    @NotNull
    public static final String RESUME_ROUTE_LNG_KEY = "resume_route_lng";
}
