package app.billing

import com.android.billingclient.api.ProductDetails
import testing.model.TestCentre

/**
 * Represents a billable product bundle for a specific test centre.
 *
 * This data class encapsulates all fetched information for a single test centre, providing a
 * convenient bridge between the billing client's data and the UI layer. It includes dynamically
 * queried details like pricing and offer information.
 *
 * @property testCentre The core data for the test centre.
 * @property userIsSubscribed Indicates whether the user currently has an active subscription for this
 * test centre product.
 * @property productDetails The detailed product information from the billing client, including the
 * product ID, type, and pricing configurations.
 * @property availableBasePlans A list of available subscription offers (base plans) for this
 * product. This allows the UI to present multiple subscription options to the user.
 * @property oneTimePurchaseOfferDetails The configuration for a one-time purchase option for this
 * product. This will be null if the product is sold exclusively through subscriptions.
 *
 * @see [TestCentre], [ProductDetails]
 */
data class TestCentreBundleProduct(
    val testCentre: TestCentre,
    val userIsSubscribed: Boolean,
    val productDetails: ProductDetails?,
    val availableBasePlans: List<BasePlanOffer>,
    val oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails?
) {
    // The names the purchase screen reads.
    val isSubscribed: Boolean get() = userIsSubscribed
    val basePlans: List<BasePlanOffer> get() = availableBasePlans
    val oneTimeOffer: ProductDetails.OneTimePurchaseOfferDetails? get() = oneTimePurchaseOfferDetails
}
