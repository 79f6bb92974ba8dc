package app.billing

import com.android.billingclient.api.ProductDetails

/**
 * Represents a single purchase offer for a subscription product in the Google Play Billing system.
 *
 * A [BasePlanOffer] corresponds to one "offer" attached to a **base plan** within a subscription product.
 * Base plans can have multiple offers (for example, intro discounts, trials, or standard pricing),
 * each identified by its own [offerToken] and pricing structure.
 *
 * This class mirrors the structure returned from Google Play Billing’s
 * [ProductDetails.SubscriptionOfferDetails] and adds convenient access to the
 * base-plan context via [basePlanId].
 *
 * @property basePlanId Unique ID of the subscription’s base plan this offer belongs to
 * (e.g., `"standard"` or `"intro-offer"`).
 * @property offerToken Opaque identifier used when launching a purchase or querying purchases.
 * Each offer has a unique token.
 * @property pricingPhases The pricing structure for this offer — each [ProductDetails.PricingPhase]
 * represents a payment cycle (e.g., trial → intro → recurring).
 *
 * @see ProductDetails.SubscriptionOfferDetails
 * @see ProductDetails.PricingPhase
 */
data class BasePlanOffer(
    val basePlanId: String,
    val offerToken: String,
    val pricingPhases: List<ProductDetails.PricingPhase>
)
