package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.s_2;

@s_2(parameters = 1)
public final class ApiUrls {

    @We.k_2
    public static final String chatUrlV1 = "https://tawk.to/chat/PROPERTY_ID_1/WIDGET_ID_1";
    @We.k_2
    public static final String chatUrlV1Alt = "https://tawk.to/chat/PROPERTY_ID_1/WIDGET_ID_1";
    @We.k_2
    public static final String chatUrlV2 = "https://tawk.to/chat/PROPERTY_ID_2/WIDGET_ID_2";
    @We.k_2
    public static final String chatUrlV3 = "https://tawk.to/chat/PROPERTY_ID_3/WIDGET_ID_3";
    @We.k_2
    public static final String supportUrlV1 = "https://www.helpsite.example/android-app-support";
    @We.k_2
    public static final String supportUrlV1Alt = "https://www.helpsite.example/android-app-support";
    @We.k_2
    public static final String tutorialUrlV1 = "https://www.youtube.com/watch?v=VIDEO_ID";
    @We.k_2
    public static final String tutorialUrlV1Alt = "https://www.youtube.com/watch?v=VIDEO_ID";
    @We.k_2
    public static final String waitingTimesUrl = "https://www.service.example/Index.aspx?Page=UKWaitingTimes&PageClass=DataPublic";
    @We.k_2
    public static final String supportUrlV2 = "https://www.helpsite.example/android-app-support";
    public static final int $stable = 0;
    @We.k_2
    public static final ApiUrls INSTANCE = new ApiUrls();

    @We.k_2
    public final String productionApiUrl() {
        return "https://api.service.example/";
    }

    @We.k_2
    public final String stagingApiUrl() {
        return "https://apistaging.service.example/";
    }

    /**
     * Only debugApiUrl uses this host.
     */
    public final String debugHost() {
        return "192.168.105.249";
    }

    @We.k_2
    public final String debugApiUrl() {
        if (LiveFlavour.INSTANCE.isLocalServerEnabled()) {
            // Plain HTTP on port 5000, with a trailing slash like the other base URLs.
            return "http://" + debugHost() + ":5000/";
        }
        return "";
    }
}
