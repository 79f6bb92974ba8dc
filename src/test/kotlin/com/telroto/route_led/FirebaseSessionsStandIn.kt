package com.telroto.route_led

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the binder of Firebase Sessions' SessionLifecycleService (from the manifest) under Robolectric, which
 * binds services it is not told about to a null binder: once an activity of the app starts, the sessions client
 * sends its lifecycle events through a messenger on that null binder and throws on a Firebase thread, which ends
 * the test JVM. Here the events go to a handler that drops them. Call it before a test starts an activity.
 */
fun answerFirebaseSessionsService(app: RouteLedApplication = ApplicationProvider.getApplicationContext()) {
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
        Messenger(Handler(Looper.getMainLooper())).binder,
    )
}
