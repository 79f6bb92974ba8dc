/*
 * Keeps the app's fixed link strings. Chat, support, tutorial and waiting-times pages are public
 * constants, and the API base URLs are returned by methods. Flavour classes choose among them;
 * LiveFlavour, for example, takes the production API URL, chatUrlV2, chatUrlV3, supportUrlV2 and
 * tutorialUrlV1.
 */
package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ApiUrls {

    @org.jetbrains.annotations.NotNull
    public static final String chatUrlV1 = "https://tawk.to/chat/PROPERTY_ID_1/WIDGET_ID_1";
    @org.jetbrains.annotations.NotNull
    public static final String chatUrlV1Alt = "https://tawk.to/chat/PROPERTY_ID_1/WIDGET_ID_1";
    @org.jetbrains.annotations.NotNull
    public static final String chatUrlV2 = "https://tawk.to/chat/PROPERTY_ID_2/WIDGET_ID_2";
    @org.jetbrains.annotations.NotNull
    public static final String chatUrlV3 = "https://tawk.to/chat/PROPERTY_ID_3/WIDGET_ID_3";
    @org.jetbrains.annotations.NotNull
    public static final String supportUrlV1 = "https://www.helpsite.example/android-app-support";
    @org.jetbrains.annotations.NotNull
    public static final String supportUrlV1Alt = "https://www.helpsite.example/android-app-support";
    @org.jetbrains.annotations.NotNull
    public static final String tutorialUrlV1 = "https://www.youtube.com/watch?v=VIDEO_ID";
    @org.jetbrains.annotations.NotNull
    public static final String tutorialUrlV1Alt = "https://www.youtube.com/watch?v=VIDEO_ID";
    @org.jetbrains.annotations.NotNull
    public static final String waitingTimesUrl = "https://www.service.example/Index.aspx?Page=UKWaitingTimes&PageClass=DataPublic";
    @org.jetbrains.annotations.NotNull
    public static final String supportUrlV2 = "https://www.helpsite.example/android-app-support";
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull
    public static final ApiUrls INSTANCE = new ApiUrls();

    @org.jetbrains.annotations.NotNull
    public final String productionApiUrl() {
        // Both base URLs end in a slash, so relative request paths can be added directly after
        // them.
        return "https://api.service.example/";
    }

    @org.jetbrains.annotations.NotNull
    public final String stagingApiUrl() {
        return "https://apistaging.service.example/";
    }

    public final String debugHost() {
        // In the code shown, debugApiUrl is the only caller.
        return "192.168.105.249";
    }

    @org.jetbrains.annotations.NotNull
    public final String debugApiUrl() {
        // With the local server enabled, the result is plain http on port 5000 of debugHost,
        // ending in a slash. Otherwise it is an empty string, so callers have to handle that case
        // themselves.
        if (LiveFlavour.INSTANCE.isLocalServerEnabled()) {
            return "http://" + debugHost() + ":5000/";
        }
        return "";
    }
}
