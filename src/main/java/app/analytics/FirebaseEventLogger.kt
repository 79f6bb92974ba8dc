/*
 * Sends purchase, user and subscription-page events to Firebase Analytics. Each public method
 * packs its arguments into a Bundle through a builder or bundleOf, then passes it with a fixed
 * event name to logEvent. logEvent is the one place that applies the flavour gate and the staging
 * prefix. The gate is read once when the instance is built, while the staging check is repeated on
 * every event. Two purchase methods each emit a pair of events that share one Bundle.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.telroto.route_led.utils.AppFlavour
import com.telroto.route_led.utils.BaseFlavour
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseEventLogger : EventLogger {
    private val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Read once at construction: logging runs for a debug live flavour or for any staging flavour,
     * so a flavour that is live but neither debug nor staging sends nothing for the object's
     * lifetime.
     */
    private val loggingEnabled = AppFlavour.current.let { flavour: BaseFlavour ->
        (flavour.isDebug() && flavour.isLive()) || flavour.isStaging()
    }

    override fun logAdditionalTestCentrePurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        // The same Bundle instance goes to both events below, so they carry identical parameters,
        // including the quantity of 1 that every purchase Bundle reports; the second event uses
        // the 2WK name.
        val eventData = buildPurchaseBundle(testCentreId, currency, value, productId)

        logEvent(EventNames.additionalTestCentrePurchase, eventData)
        logEvent(EventNames.additionalTestCentrePurchase2Wk, eventData)
    }

    override fun logOneMonthSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        logEvent(
            EventNames.oneMonthSubscriptionPurchase,
            buildPurchaseBundle(testCentreId, currency, value, productId)
        )
    }

    override fun logSub4In1Purchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        logEvent(
            EventNames.sub4In1Purchase,
            buildPurchaseBundle(testCentreId, currency, value, productId)
        )
    }

    override fun logSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        // Same pairing as the additional test centre purchase: one Bundle, two event names.
        val eventData = buildPurchaseBundle(testCentreId, currency, value, productId)

        logEvent(EventNames.subscriptionPurchase, eventData)
        logEvent(EventNames.subscriptionPurchase2Wk, eventData)
    }

    override fun logOneWeekSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        logEvent(
            EventNames.oneWeekSubscriptionPurchase,
            buildPurchaseBundle(testCentreId, currency, value, productId)
        )
    }

    override fun logTestDayTrackerUser(
        userId: Int,
        isSubscribed: Boolean,
        isRegistered: Boolean,
        isTestDay: Boolean,
    ) {
        // User data goes out as event parameters under the UserPropertyKeys names; no Firebase
        // user property is set here.
        val eventData = buildUserBundle(userId, isSubscribed, isRegistered, isTestDay)

        logEvent(EventNames.testDayTrackerUser, eventData)
    }

    override fun logThreeMonthSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        logEvent(
            EventNames.threeMonthSubscriptionPurchase,
            buildPurchaseBundle(testCentreId, currency, value, productId)
        )
    }

    override fun logSubscriptionPageExited(subPageId: String) {
        // Carries only the page id, with no currency, value or quantity parameters.
        val eventData = bundleOf(
            ParamKeys.subPageIdKey to subPageId,
        )

        logEvent(EventNames.subscriptionPageExited, eventData)
    }

    // ----------------------------------------------------------------- helpers

    private fun buildPurchaseBundle(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ): Bundle = bundleOf(
        ParamKeys.testCentreIdKey to testCentreId,
        ParamKeys.productIdKey to productId,
        FirebaseAnalytics.Param.CURRENCY to currency,
        FirebaseAnalytics.Param.VALUE to value,
        FirebaseAnalytics.Param.QUANTITY to 1,
    )

    private fun buildUserBundle(
        userId: Int,
        isSubscribed: Boolean,
        isRegistered: Boolean,
        isTestDay: Boolean,
    ): Bundle = bundleOf(
        UserPropertyKeys.userIdKey to userId,
        UserPropertyKeys.userIsSubscribedKey to isSubscribed,
        UserPropertyKeys.isUserRegisteredKey to isRegistered,
        UserPropertyKeys.isUserTestDayKey to isTestDay,
    )

    /**
     * Example: in a staging build, logSubscriptionPurchase sends
     * STAGING_ANDROID_PURCHASED_SUBSCRIPTION and STAGING_ANDROID_PURCHASED_SUBSCRIPTION_2WK; in a
     * debug live build that is not staging, the same names go out without the prefix.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        if (loggingEnabled) {
            val name = when {
                AppFlavour.current.isStaging() -> "STAGING_$eventName"
                else -> eventName
            }
            analytics.logEvent(name, bundle)
        }
    }

    // ----------------------------------------------------------------- internal models

    private object EventNames {
        /**
         * Names are sent verbatim apart from the staging prefix, so changing one changes the event
         * name reported to Firebase.
         */
        const val additionalTestCentrePurchase = "ANDROID_PURCHASED_ADDITIONAL_TEST_CENTRE"
        const val subscriptionPurchase = "ANDROID_PURCHASED_SUBSCRIPTION"
        const val additionalTestCentrePurchase2Wk =
            "ANDROID_PURCHASED_ADDITIONAL_TEST_CENTRE_2WK"
        const val subscriptionPurchase2Wk = "ANDROID_PURCHASED_SUBSCRIPTION_2WK"
        const val sub4In1Purchase = "ANDROID_PURCHASED_SUB_4_IN_1"
        const val testDayTrackerUser = "ANDROID_TEST_DAY_TRACKER_USER"
        const val threeMonthSubscriptionPurchase = "ANDROID_PURCHASED_3MSUBSCRIPTION"
        const val oneWeekSubscriptionPurchase = "ANDROID_PURCHASED_1WSUBSCRIPTION"
        const val oneMonthSubscriptionPurchase = "ANDROID_PURCHASE_1MSUBSCRIPTION"
        const val subscriptionPageExited = "ANDROID_SUBSCRIPTION_PAGE_EXITED"
    }

    /**
     * Unlike the other two key holders this object is not private, so code outside the class can
     * read these keys.
     */
    object ParamKeys {
        const val testCentreIdKey = "TEST_CENTRE_ID"
        const val productIdKey = "PRODUCT_ID"
        const val subPageIdKey = "SUB_PAGE_ID"
    }

    private object UserPropertyKeys {
        const val userIdKey = "USER_ID"
        const val userIsSubscribedKey = "USER_IS_SUBSCRIBED"
        const val isUserRegisteredKey = "IS_USER_REGISTERED"
        const val isUserTestDayKey = "IS_USER_TEST_DAY"
    }
}
