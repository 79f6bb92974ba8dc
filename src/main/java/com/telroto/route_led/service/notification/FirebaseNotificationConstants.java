/*
 * String constants for the Firebase messaging service: a tag, the name of the new-token intent
 * action, and the "id" and "token" keys.
 */
package com.telroto.route_led.service.notification;

import org.jetbrains.annotations.NotNull;

public final class FirebaseNotificationConstants {
    @NotNull
    public static final String TAG = "FirebaseNotificationService";

    @NotNull
    public static final String NEW_TOKEN_ACTION = "com.google.firebase.messaging.NEW_TOKEN";

    @NotNull
    public static final String ID_KEY = "id";

    @NotNull
    public static final String TOKEN_KEY = "token";
}
