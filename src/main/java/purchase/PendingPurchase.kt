package purchase

/** What is known of a purchase when its billing flow starts, kept until Play reports the result. */
data class PendingPurchase(
    val purchaseId: String?,
    val userId: Int?,
    val productId: String,
    val currencyIsoCode: String,
    val purchasePrice: Double,
    val referrer: String,
)
