/*
 * Live release flavour: a singleton BaseFlavour whose getters return values fixed in the static
 * block. Those values point at the production API and at the V2/V3 chat, V2 support and V1
 * tutorial links from ApiUrls. debugEnabled is a false constant, so isDebugEnabled and
 * isLocationNotificationEnabled always return false. videoUrl copies tutorialUrl, so both name the
 * same video.
 */
package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LiveFlavour extends BaseFlavour {
    @org.jetbrains.annotations.NotNull
    public static final LiveFlavour INSTANCE = new LiveFlavour();
    /**
     * A compile-time constant, so code that branches on it folds to the non-debug path.
     */
    public static final boolean debugEnabled = false;
    @org.jetbrains.annotations.NotNull
    public static final FlavourType flavourType;
    @org.jetbrains.annotations.NotNull
    public static final String apiUrl;
    @org.jetbrains.annotations.NotNull
    public static final String chatUrl;
    @org.jetbrains.annotations.NotNull
    public static final String chatUrlAlt;
    @org.jetbrains.annotations.NotNull
    public static final String supportUrl;
    @org.jetbrains.annotations.NotNull
    public static final String tutorialUrl;
    /** The tutorial video the "Your subscription" screen links to. */
    @org.jetbrains.annotations.NotNull
    public static final String videoUrl;
    public static final int $stable = 0;

    /**
     * The live flavour spreads the test-day uploads over the hour after the stop time.
     */
    public static boolean isRandomUploadDelayEnabled() {
        return true;
    }

    /**
     * Only a debug build shows the current location in the tracker notification.
     */
    public static boolean isLocationNotificationEnabled() {
        return debugEnabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public FlavourType getFlavourType() {
        return flavourType;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getChatUrl() {
        return chatUrl;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getChatUrlAlt() {
        return chatUrlAlt;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getSupportUrl() {
        return supportUrl;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String getTutorialUrl() {
        return tutorialUrl;
    }
    static {
        flavourType = FlavourType.LIVE;
        // This flavour takes the production base, not the staging or local debug address.
        apiUrl = ApiUrls.INSTANCE.productionApiUrl();
        chatUrl = ApiUrls.chatUrlV2;
        chatUrlAlt = ApiUrls.chatUrlV3;
        supportUrl = ApiUrls.supportUrlV2;
        tutorialUrl = ApiUrls.tutorialUrlV1;
        // This assignment must follow the tutorialUrl assignment, since it copies that value.
        videoUrl = tutorialUrl;
    }
}
