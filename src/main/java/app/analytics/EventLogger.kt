/*
 * One call per analytics event, with no implementation here. Each purchase event carries the test
 * centre id, the currency as a string, the price as a Double and the product id. The tracker event
 * carries user flags instead, and the page-exit event a page id.
 */
package app.analytics

/** Analytics events of purchases, the test-day tracker and the subscription page. */
interface EventLogger {
    fun logAdditionalTestCentrePurchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logOneMonthSubscriptionPurchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logSub4In1Purchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logSubscriptionPurchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logOneWeekSubscriptionPurchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logTestDayTrackerUser(userId: Int, isSubscribed: Boolean, isRegistered: Boolean, isTestDay: Boolean)

    fun logThreeMonthSubscriptionPurchase(testCentreId: Long, currency: String, value: Double, productId: String)

    fun logSubscriptionPageExited(subPageId: String)
}
