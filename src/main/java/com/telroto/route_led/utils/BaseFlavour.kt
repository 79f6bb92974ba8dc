package com.telroto.route_led.utils

/**
 * What differs between the app's flavours: API, chat, support and tutorial URLs, debug switches and
 * the Play Integrity settings. LiveFlavour is the only flavour in the tree.
 */
abstract class BaseFlavour {

    enum class FlavourType { LIVE, STAGING, NOJWT }

    abstract val isDebugEnabled: Boolean

    abstract val flavourType: FlavourType

    abstract val apiUrl: String

    abstract val chatUrl: String

    abstract val chatUrlAlt: String

    abstract val supportUrl: String

    abstract val tutorialUrl: String

    /**
     * Google Cloud project number sent with Play Integrity token requests. The project's number is
     * not in the tree.
     */
    open val cloudProjectNumber: Long = 0L

    /**
     * The 'nojwt' flavour skips Play Integrity and sends the nonce itself.
     */
    val isNoJwt: Boolean
        get() = flavourType == FlavourType.NOJWT

    /**
     * When true, ApiUrls.debugApiUrl() points at the fixed local debug host.
     */
    open fun isLocalServerEnabled(): Boolean = false

    fun isLive(): Boolean = flavourType == FlavourType.LIVE

    fun isStaging(): Boolean = flavourType == FlavourType.STAGING

    fun isDebug(): Boolean = isDebugEnabled

    fun isRelease(): Boolean = !isDebug()

    /**
     * Retrofit's base URL: the Java system property route_led.api_url when it is set (it must end
     * in "/"), else the flavour's own API URL.
     */
    fun getBaseUrl(): String = System.getProperty(API_URL_PROPERTY) ?: apiUrl

    companion object {
        const val API_URL_PROPERTY = "route_led.api_url"
    }
}
