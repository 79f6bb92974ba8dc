package app.billing

/**
 * Represents a promotional code.
 *
 * @property id The unique identifier for the promo code.
 * @property code The human-readable promo code string.
 * @property playStoreOfferId The offer ID from the Google Play Store.
 */
data class PromoCode(
    val id: Long,
    val code: String,
    val playStoreOfferId: String
)
