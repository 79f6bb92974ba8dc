/*
 * Fans every EventLogger call out to each logger passed to the constructor, in argument order,
 * with the arguments unchanged. It holds no state beyond that fixed array, so with no loggers
 * every call does nothing; the module shown here builds it with a single FirebaseEventLogger.
 */
package app.analytics

/**
 * forEach does not catch: if one logger throws, later loggers in the array do not receive that
 * event and the exception reaches the caller.
 */
class MultiSourceEventLogger(private vararg val eventLoggers: EventLogger) : EventLogger {

    override fun logAdditionalTestCentrePurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logAdditionalTestCentrePurchase(testCentreId, currency, value, productId)
        }
    }

    override fun logOneMonthSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logOneMonthSubscriptionPurchase(testCentreId, currency, value, productId)
        }
    }

    override fun logSub4In1Purchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logSub4In1Purchase(testCentreId, currency, value, productId)
        }
    }

    override fun logSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logSubscriptionPurchase(testCentreId, currency, value, productId)
        }
    }

    override fun logOneWeekSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logOneWeekSubscriptionPurchase(testCentreId, currency, value, productId)
        }
    }

    override fun logTestDayTrackerUser(
        userId: Int,
        isSubscribed: Boolean,
        isRegistered: Boolean,
        isTestDay: Boolean,
    ) {
        // User data is forwarded as-is; any gating by flavour happens inside each logger, as
        // FirebaseEventLogger does.
        eventLoggers.forEach {
            it.logTestDayTrackerUser(userId, isSubscribed, isRegistered, isTestDay)
        }
    }

    override fun logThreeMonthSubscriptionPurchase(
        testCentreId: Long,
        currency: String,
        value: Double,
        productId: String,
    ) {
        eventLoggers.forEach {
            it.logThreeMonthSubscriptionPurchase(testCentreId, currency, value, productId)
        }
    }

    override fun logSubscriptionPageExited(subPageId: String) {
        eventLoggers.forEach { it.logSubscriptionPageExited(subPageId) }
    }
}
