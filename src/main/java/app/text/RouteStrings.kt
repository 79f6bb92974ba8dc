/*
 * Wraps an Android Context to produce localized UI text: every label, whether a property or a
 * method, resolves a string resource through getString2, which forwards any format arguments to
 * Context.getString. The constructor defaults to the application context, so instances made with
 * no argument, as current() makes them, read app-wide resources. The duration labels pick a unit
 * from a Period by testing which of its fields are nonzero, then choose between a resource without
 * arguments and one that takes the count. Several purchase-screen methods only delegate to other
 * label methods. The class holds no state besides the context, so its calls need no particular
 * order.
 */
package app.text

import android.content.Context
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.utils.Period
import androidx.annotation.StringRes
import java.util.Locale

/**
 * The default argument is evaluated on each construction, so every instance made without a context
 * calls RouteLedApplication.appContext() at that moment.
 */
class RouteStrings(val context: Context = RouteLedApplication.appContext()) {

    /**
     * This is a getter, not a stored value, so the text is read from resources on each access and
     * follows the context's current configuration.
     */
    val offRouteMessage: String get() = context.getString(R.string.off_route_message)

    /**
     * versionName and build are passed in that order, so the resource's placeholders must expect a
     * string and then an integer.
     */
    fun versionLabel(versionName: String, build: Int) =
        getString2(2131951662, versionName, build)
 
    /**
     * Spreads formatArgs into Context.getString, which formats the resource text with
     * String.format rules in the context's locale.
     */
    fun getString2(@StringRes id: Int, vararg formatArgs: Any): String =
        context.getString(id, *formatArgs)

    /**
     * Upper-casing with Locale.ROOT keeps the result independent of the device locale's casing
     * rules, such as Turkish dotted and dotless i.
     */
    fun updateMonthLabel(monthAndYearOfUpdate: String) =
        getString2(2131952153,
            monthAndYearOfUpdate.uppercase(Locale.ROOT))
 
    /**
     * The branches are tried in order and the first match wins, and later branches ignore the
     * larger fields. For example, months 2 with everything else 0 gives passCountLabel(2), and
     * years 1 with weeks 2 gives stopCountLabel(2). A mix such as 1 week and 3 days falls to else,
     * which counts toDays().
     */
    fun discountText(duration: Period) = when {
        duration.years > 0 && duration.months == 0 && duration.weeks == 0 && duration.days == 0 -> minuteCountLabel(duration.years)
        duration.months > 0 && duration.weeks == 0 && duration.days == 0 -> passCountLabel(duration.months)
        duration.weeks > 0 && duration.days == 0 -> stopCountLabel(duration.weeks)
        duration.days > 0 && duration.weeks == 0 -> mileCountLabel(duration.days)
        else -> mileCountLabel(duration.toDays())
    }

    /**
     * Only counts above 1 use the counted resource; 1, zero and negative values all get the text
     * without a number.
     */
    fun minuteCountLabel(minutes: Int) =
        if (minutes > 1) getString2(2131952226, minutes)
        else getString2(2131952224)

    fun passCountLabel(passes: Int) =
        if (passes > 1) getString2(2131952007, passes)
        else getString2(2131952005)

    fun stopCountLabel(stops: Int) =
        if (stops > 1) getString2(2131952218, stops)
        else getString2(2131952216)

    /**
     * Always uses the counted resource, even for 1 or 0.
     */
    fun mileCountLabel(miles: Int) =
        getString2(2131951725, miles)

    /**
     * Uses the same branch order as discountText, but the Singular helpers switch on exactly 1
     * rather than on counts above 1.
     */
    fun discountShortText(duration: Period) =
        when {
            duration.years > 0 && duration.months == 0 && duration.weeks == 0 && duration.days == 0 -> minuteCountLabelSingular(duration.years)
            duration.months > 0 && duration.weeks == 0 && duration.days == 0 -> singularOrPluralCount(duration.months)
            duration.weeks > 0 && duration.days == 0 -> stopCountLabelSingular(duration.weeks)
            duration.days > 0 && duration.weeks == 0 -> mileCountLabelSingular(duration.days)
            else -> mileCountLabelSingular(duration.toDays())
        }

    /**
     * Only exactly 1 gets the text without arguments; 0 gets the counted text showing 0. This
     * shares its counted resource with passCountLabel.
     */
    fun singularOrPluralCount(count: Int) =
        if (count == 1) getString2(2131951621)
        else getString2(2131952007, count)

    fun minuteCountLabelSingular(minutes: Int) =
        if (minutes == 1) getString2(2131951623)
        else getString2(2131952226, minutes)

    fun stopCountLabelSingular(stops: Int) =
        if (stops == 1) getString2(2131951622)
        else getString2(2131952218, stops)

    fun mileCountLabelSingular(miles: Int) =
        if (miles == 1) getString2(2131951620)
        else getString2(2131951725, miles)

    fun confirmLabel() = getString2(2131951795)
    fun cancelLabel() = getString2(2131951796)
    fun bookingDetailsLabel() = getString2(2131952072)
    fun signInLabel() = getString2(2131952094)
    fun discountCodeLabel(discountCode: String) =
        getString2(2131951785, discountCode)
    fun registerLabel() = getString2(2131952107)
    fun skipLabel() = getString2(2131952114)
    fun backLabel() = getString2(2131952121)
    fun startLabel() = getString2(2131952140)
    fun stopLabel() = getString2(2131952141)
    fun pauseLabel() = getString2(2131952147)
    fun nextLabel() = getString2(2131952155)
    fun resumeLabel() = getString2(2131952180)
    fun restoreInProgressLabel() = getString2(R.string.restore_in_progress_label)
    fun deleteLabel() = getString2(R.string.restore_nothing_label)
    fun bookingLabel() =
        getString2(2131952194)
    fun routeLabel() =
        getString2(2131951671)
    fun termsLabel() =
        getString2(2131951723)
    fun privacyLabel() =
        getString2(2131952231)
    fun helpLabel() =
        getString2(2131952235)
    fun noticeLabel() =
        getString2(2131951733)
    fun contactLabel() =
        getString2(2131951737)
    fun emptyStateLabel() =
        getString2(2131951738)
    fun errorLabel() = getString2(2131951739)
    fun loadingLabel() = getString2(2131951741)
    /**
     * The placeholder is filled with unknownLabel(), so this text never shows an actual date;
     * lastUpdatedLabel does the same.
     */
    fun updatedOnLabel() = getString2(2131952080, unknownLabel())
    fun lastUpdatedLabel() = getString2(2131951719, unknownLabel())
    fun okLabel() = getString2(2131951746)
    fun unknownLabel() =
        getString2(2131952193)
    fun dismissLabel() =
        getString2(2131951747)
    fun retryButtonLabel() =
        getString2(2131951756)
    fun retryLabel() =
        getString2(2131951767)
    fun checkoutLabel() =
        getString2(2131951769)
    fun backMessageLabel() =
        getString2(2131951774)
    fun finishLabel() = getString2(2131951775)
    fun saveLabel() = getString2(2131951782)
    fun discardLabel() = getString2(2131951783)

    fun countdownLabel(elapsedTime: Int) =
        getString2(2131951740, elapsedTime)

    /**
     * The separator is itself a resource, so it can differ per locale; with no arguments the
     * result is an empty string.
     */
    fun joinStrings(vararg strings: String): String =
        strings.joinToString(getString2(2131952197))

    /**
     * A null name becomes an empty string, so the placeholder shows nothing instead of the word
     * null.
     */
    fun optionalNameLabel(name: String?) =
        getString2(2131951871, name ?: "")

    fun contactNameLabel(name: String?) =
        getString2(2131952152, name ?: "")

    fun pricingPhasesLabel(pricingPhases: String) =
        getString2(2131952178, pricingPhases)

    fun priceDescriptionLabel(price: String) =
        getString2(2131952179, price)

    fun nameLabel(name: String) =
        getString2(2131951656, name)

    fun priceLabel(price: String): String {
        return getString2(2131951678, price)
    }

    fun priceWithSpaceLabel(price: String): String {
        // Built by concatenation with one space rather than a format argument, so the prefix
        // always comes before the price, whatever the locale.
        return "${getString2(2131952198)} $price"
    }

    fun chargeLabel(price: String) =
        getString2(R.string.add_test_centre_for, price)

    fun pricePerRenewalLabel(price: String) =
        getString2(2131952097, price)

    fun testCentreLabel(testCentreName: String) =
        getString2(2131951732, testCentreName)

    /**
     * The two strings are inserted as given, distance first and minimum second, matching the
     * resource's argument order.
     */
    fun distanceWarningLabel(distanceFromDestination: String,
                             minDistance: String) =

        getString2(2131952201,
            distanceFromDestination, minDistance)

    // The purchase screen's texts.
    val purchaseTitle: String get() = getString2(R.string.purchase_title)
    val bundleDescription: String get() = getString2(R.string.purchase_bundle_description)
    val subscriptionOptionsTitle: String get() = getString2(R.string.purchase_options_title)
    val redeemDiscountCode: String get() = getString2(R.string.redeem_discount_code)
    val termsAndConditions: String get() = getString2(R.string.terms_and_conditions)
    fun lastUpdated(monthAndYear: String) = getString2(R.string.last_updated, monthAndYear)
    /**
     * Both cancellation texts delegate to priceDescriptionLabel, so they differ only in the
     * argument passed.
     */
    fun cancellationTerms(price: String) = priceDescriptionLabel(price)
    fun trialCancellationTerms(pricingPhases: String) = priceDescriptionLabel(pricingPhases)
    /**
     * Reuses chargeLabel's resource, and the next line reuses pricingPhasesLabel's.
     */
    fun subscribedOfferText(price: String) = chargeLabel(price)
    fun trialOfferText(pricingPhases: String) = pricingPhasesLabel(pricingPhases)
    fun discountLabel(discountPercent: Int) = getString2(R.string.discount_label, discountPercent)

    // The discount-code dialogs' texts.
    fun discountCodeInputTitle() = getString2(R.string.discount_code_input_title)
    fun discountAppliedMessage() = getString2(R.string.discount_applied_message)
    fun discountErrorTitle() = getString2(R.string.discount_error_title)
    fun blankDiscountCodeMessage() = getString2(R.string.blank_discount_code_message)
    fun invalidDiscountCodeMessage(code: String) = getString2(R.string.invalid_discount_code_message, code)
    /**
     * A null reason leaves an empty placeholder in the message, as maneuverError does.
     */
    fun routeError(reason: String?) = getString2(R.string.route_error, reason ?: "")
    fun maneuverError(reason: String?) = getString2(R.string.maneuver_error, reason ?: "")
    fun locationErrorTitle() = getString2(R.string.location_error_title)
    fun locationErrorMessage() = getString2(R.string.resource_location_required_message)

    /**
     * current() builds a new instance on each call, bound to the application context through the
     * constructor default.
     */
    companion object {
        /** Strings in the application's context. */
        fun current() = RouteStrings()
    }
}
