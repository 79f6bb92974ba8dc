package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.s_2;

@s_2(parameters = 1)
public final class LiveFlavour extends BaseFlavour {
    @We.k_2
    public static final LiveFlavour INSTANCE = new LiveFlavour();
    /**
     * A constant false, so isDebugEnabled always returns false.
     */
    public static final boolean debugEnabled = false;
    @We.k_2
    public static final FlavourType flavourType;
    @We.k_2
    public static final String apiUrl;
    @We.k_2
    public static final String chatUrl;
    @We.k_2
    public static final String chatUrlAlt;
    @We.k_2
    public static final String supportUrl;
    @We.k_2
    public static final String tutorialUrl;
    public static final int $stable = 0;

    @Override
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    @We.k_2
    public FlavourType getFlavourType() {
        return flavourType;
    }

    @Override
    @We.k_2
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    @We.k_2
    public String getChatUrl() {
        return chatUrl;
    }

    @Override
    @We.k_2
    public String getChatUrlAlt() {
        return chatUrlAlt;
    }

    @Override
    @We.k_2
    public String getSupportUrl() {
        return supportUrl;
    }

    @Override
    @We.k_2
    public String getTutorialUrl() {
        return tutorialUrl;
    }
    static {
        // The live flavour uses the production API, chat V2 with V3 as its alternate, support V2
        // and tutorial V1. Changing a choice here means picking a different ApiUrls field.
        flavourType = FlavourType.LIVE;
        apiUrl = ApiUrls.INSTANCE.productionApiUrl();
        chatUrl = ApiUrls.chatUrlV2;
        chatUrlAlt = ApiUrls.chatUrlV3;
        supportUrl = ApiUrls.supportUrlV2;
        tutorialUrl = ApiUrls.tutorialUrlV1;
    }
}
