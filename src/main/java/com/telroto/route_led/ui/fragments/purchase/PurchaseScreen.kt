/*
 * Renders the purchase screen for a test centre's route bundle in Jetpack Compose, in two layouts:
 * a single-offer screen and a multi-subscription screen. Both layouts, and the loading state, are
 * drawn inside ScreenWrapper, which paints the background brush behind whatever content lambda it
 * receives. Callers supply all data: the centre details, the button options, the discount-code
 * state, the terms callback and the cancellation text. No composable here holds state of its own
 * apart from the remembered scroll state. The preview functions build fixed sample data and pass
 * it to Screen or ScreenWithMultipleSubscriptions.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telroto.route_led.R
import com.telroto.route_led.ui.composable.composable.common.RLTextType
import com.telroto.route_led.ui.composable.composable.common.time.DateFormat
import app.ui.RLColor
import app.ui.RLDimen
import ui.RLPreviews
import app.ui.RLText
import ui.appStrings
import ui.backgroundBrush
import app.ui.GoldenRatio
import app.ui.components.Divider
import app.ui.components.ImageWithBackgroundPadding
import app.ui.components.LoadingScreen
import app.ui.components.Spacers
import buttons.PurchaseButton
import dates.formatDate
import dimens.Dimens
import dimens.logoHeight
import dimens.logoOffset

/**
 * Previews the multi-subscription layout on a 1080 by 2400 pixel, 405 dpi device in the en-GB
 * locale. None of the three options is readyForPurchase, so all of them go to
 * RenderVisibleSubscriptionButtons. Every offerToken is empty, so the offer count given to
 * buttonSpacing and buttonHeight is 0. The discounts map has entries for "p1m" and "p1q" but none
 * for "p1w".
 */
@Preview(locale = "en-rGB", device = "spec:width=1080px,height=2400px,dpi=405")
@Composable
fun PreviewScreenSubscribedThreeTier() {

    // Sample centre data used by the preview. The address and route summary each embed newline
    // characters, so one RLText call shows several lines.
    val testCentreInfo = TestCentreInfo(
        name = "Aberdeen North",
        address = "Cloverhill Road, Bridge of Don\nAberdeen\nAberdeenshire\nAB24 8FE",
        bundleLabel = "Included In Bundle:",
        routeSummary = "24 x Car Driving Test Routes\n5 x Motorcycle Test Routes",
        lastUpdatedAt = 0L
    )

    // Each option is a map key paired with its own Modifier. Map keys must be distinct, so two
    // options that compared equal would collapse into one entry holding the later Modifier.
    ScreenWithMultipleSubscriptions(
        testCentreInfo = testCentreInfo,
        purchaseButtonOptions = mapOf<PurchaseButtonOptions, Modifier>(
            Pair(
                PurchaseButtonOptions(
                    SubscriptionButtonInfo(
                        productId = "p1w",
                        readyForPurchase = false,
                        offerToken = "",
                        offerTextComponent = "Subscribe for £9.99 / 1 Week",
                    ),
                    { }),
                Modifier
            ),
            Pair(
                PurchaseButtonOptions(
                    SubscriptionButtonInfo(
                        productId = "p1m",
                        readyForPurchase = false,
                        offerToken = "",
                        offerTextComponent = "Subscribe for £12.99 / 1 Month"
                    ),
                    { }),
                Modifier
            ),
            Pair(
                PurchaseButtonOptions(
                    SubscriptionButtonInfo(
                        productId = "p1q",
                        readyForPurchase = false,
                        offerToken = "",
                        offerTextComponent = "Subscribe for £31.79 / 3 Months"
                    ),
                    { }),
                Modifier
            )
        ),

        discounts = mapOf<String, Int>(
            "p1m" to 70,
            "p1q" to 75
        ),
        redeemDiscountButtonOptions = PurchaseButtonState.Disabled,
        onTermsAndConditionsPressed = { },
        cancellationTerms = appStrings().cancellationTerms("£9.99")
    )


}

/**
 * Previews the single-offer layout with the subscribed offer text. The first three arguments are
 * positional: an empty product id, readyForPurchase set to true, and an empty offer token. Screen
 * reads only offerTextComponent and onClick, so these three values do not change what this preview
 * shows.
 */
@RLPreviews
@Composable
fun PreviewScreenSubscribed() {
    Screen(
        testCentreInfo = TestCentreInfo(
            name = "Aberdeen North",
            address = "Cloverhill Road, Bridge of Don\nAberdeen\nAberdeenshire\nAB24 8FE",
            bundleLabel = "Included in Bundle:",
            routeSummary = "24 x Car Driving Test Routes\n5 x Motorcycle Test Routes",
            lastUpdatedAt = 0L,
        ),

        purchaseButtonOptions = PurchaseButtonOptions(
            SubscriptionButtonInfo(
                "",
                true,
                "",
                offerTextComponent = appStrings().subscribedOfferText("£9.99")
            ),
            onClick = { }
        ),

        redeemDiscountButtonOptions = PurchaseButtonState.Disabled,
        onTermsAndConditionsPressed = { },
        cancellationTerms = appStrings().cancellationTerms("£9.99")
    )


}

@Preview
@Composable
fun PreviewScreenNotSubscribedWithDiscountCode() {
    BasePreviewScreenNotSubscribed(
        redeemDiscountButtonOptions = PurchaseButtonState.Enabled(
            onPressed = { }
        ),
    )
}

//Represents the loading screen inside the screen wrapper.
@Composable
fun LoadingScreenWithWrapper() {
    // Wraps the loader in the same ScreenWrapper as the real screens, so the loading state is
    // drawn over the same background brush.
    ScreenWrapper(
        content = { LoadingScreen() }
    )
}

//Represents a preview of the purchase screen with the trial offer.
@RLPreviews
@Composable
fun PreviewScreenNotSubscribed() {
    // Passes Disabled, so the redeem-discount text and its trailing spacer are left out.
    BasePreviewScreenNotSubscribed(
        redeemDiscountButtonOptions = PurchaseButtonState.Disabled,
    )
}

//Represents a pure UI version of the trial screen, allowing different versions to be generated.
@Composable
fun BasePreviewScreenNotSubscribed(
    redeemDiscountButtonOptions: PurchaseButtonState,
) {
    // The offer text and the cancellation terms are built from the same trial description string,
    // so the button label and the footer state the same terms.
    Screen(
        testCentreInfo = TestCentreInfo(
            name = "Aberdeen North",
            address = "Cloverhill Road, Bridge of Don\nAberdeen\nAberdeenshire\nAB24 8FE",
            bundleLabel = "Included in Bundle:",
            routeSummary = "24 x Car Driving Test Routes\n5 x Motorcycle Test Routes",
            lastUpdatedAt = 0L,
        ),
        purchaseButtonOptions = PurchaseButtonOptions(
            SubscriptionButtonInfo(
                "",
                false,
                "",
                offerTextComponent =
                    appStrings().trialOfferText("Month free trial, then £12.99 / month")
                ),
            onClick = { }
        ),

        redeemDiscountButtonOptions = redeemDiscountButtonOptions,
        onTermsAndConditionsPressed = { },
        cancellationTerms = appStrings().trialCancellationTerms("Month free trial, then £12.99 / month")
    )
}

/**
 * Lays out the single-offer purchase screen as one vertically scrolling column holding the banner,
 * the centre details over a faded logo, the purchase button, the optional redeem-discount text and
 * the terms footer. Because the scroll modifier wraps the banner as well, the banner scrolls away
 * with the text. Of purchaseButtonOptions, only offerTextComponent and onClick are read.
 * scrollState defaults to rememberScrollState(), so the scroll position is kept across
 * recompositions. A caller can pass its own state to observe or drive the scrolling.
 */
@Composable
fun Screen(
    testCentreInfo: TestCentreInfo,
    purchaseButtonOptions: PurchaseButtonOptions,
    redeemDiscountButtonOptions: PurchaseButtonState,
    onTermsAndConditionsPressed: () -> Unit,
    cancellationTerms: String,
    scrollState: ScrollState = rememberScrollState()
) {

    ScreenWrapper {

        //This is the container for the screen containing the logo and text information.
        Column {
            // The scroll modifier sits on this inner column, not the outer one, and this column
            // holds every part of the screen. As a result the whole screen, banner included,
            // scrolls as one piece.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //This row represents the banner with the car image.
                Row(
                    modifier = Modifier.background(RLColor.primaryLight())
                        .aspectRatio(GoldenRatio.getGoldenRatio()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //This is the car image.
                    ImageWithBackgroundPadding(
                        modifier = Modifier.weight(0.666f),
                        painter = painterResource(id = R.drawable.black_car),
                        backgroundColor = RLColor.primaryLight(),
                        contentDescription = stringResource(id = R.string.car_image_content_description)
                    )

                    // The weights 0.666 and 0.333 split the row width roughly two to one between
                    // the car image and the review. On a 1080-pixel-wide row that is about 720 and
                    // 360 pixels, and the review's horizontal padding is then taken from its 360.
                    // The row's height follows from its width through aspectRatio.
                    UserReview(
                        Modifier.weight(0.333f)
                            .padding(horizontal = RLDimen.xxxLargePadding)
                    )
                }

                // The logo is declared before the text column in this Box, so it is drawn first
                // and sits beneath the text.
                Box {
                    //This is the faded route-led logo behind the text.
                    Image(
                        painter = painterResource(R.drawable.ic_icon_logo),
                        contentDescription = "",
                        modifier = Modifier.alpha(0.1f)
                            .fillMaxSize()
                            .align(Alignment.BottomEnd)
                    )

                    //Contains the screens text.
                    Column(
                        modifier = Modifier.padding(horizontal = RLDimen.defaultPadding),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacers.Large()

                        RLText(appStrings().purchaseTitle, RLTextType.TITLE_LARGE, Gravity.CENTER)

                        //This checks if the bundle is included in the subscription.
                        if (testCentreInfo.isRecentlyUpdated) {
                            //This converts from epoch to date-time.
                            val lastUpdated = formatDate(testCentreInfo.lastUpdatedAt, DateFormat.MONTH_AND_YEAR)
                            // Shown only when isRecentlyUpdated is true. lastUpdatedAt is
                            // formatted with MONTH_AND_YEAR, so the line gives a month and a year
                            // and no day or time.
                            RLText(
                                appStrings().lastUpdated(lastUpdated),
                                RLTextType.LARGE_BODY_TEXT_BOLD_GREEN,
                                Gravity.CENTER
                            )
                        }

                        Spacers.Small()

                        //This text represents the name of the test centre.
                        RLText(testCentreInfo.name, RLTextType.SUBTITLE_MEDIUM, Gravity.CENTER)

                        // Any newline characters in the address break it across lines within this
                        // single centred text.
                        RLText(testCentreInfo.address, RLTextType.LARGE_BODY_TEXT, Gravity.CENTER)

                        //This is the mini-divider.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .padding(vertical = RLDimen.thickDividerHeight)
                        )

                        // The centre's bundle label comes first, then the shared bundle
                        // description, both in TITLE style, so they read as a two-line heading.
                        RLText(testCentreInfo.bundleLabel, RLTextType.TITLE, Gravity.CENTER)
                        RLText(appStrings().bundleDescription, RLTextType.TITLE, Gravity.CENTER)

                        Spacers.Small()

                        //This is the number of routes included with the purchase.
                        RLText(testCentreInfo.routeSummary, RLTextType.BODY_TEXT, Gravity.CENTER)

                        // Separates the route summary from the purchase button.
                        Spacers.Large()

                        //This is the subscription offer button.
                        PurchaseButton(
                            Modifier.fillMaxWidth(),
                            purchaseButtonOptions.subscriptionButtonInfo.offerTextComponent,
                            purchaseButtonOptions.onClick
                        )

                        Spacers.Large()

                        //This is the redeem discount code button.
                        when (redeemDiscountButtonOptions) {
                            // Disabled draws nothing. The trailing Spacers.Large sits inside the
                            // Enabled branch, so the extra gap appears only when the redeem text
                            // is shown.
                            PurchaseButtonState.Disabled -> {
                                //DoNothing
                            }

                            is PurchaseButtonState.Enabled -> {
                                // The Enabled case is smart-cast here, which lets the click
                                // handler call onPressed on that state directly.
                                RLText(
                                    appStrings().redeemDiscountCode,
                                    RLTextType.SUBTITLE_LARGE,
                                    modifier = Modifier.clickable { redeemDiscountButtonOptions.onPressed() }
                                )
                                Spacers.Large()
                            }
                        }
                    }
                }

                //This contains the terms and conditions.
                Column(
                    modifier = Modifier.padding(horizontal = RLDimen.defaultPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The whole terms label is the click target for onTermsAndConditionsPressed.
                    // The cancellation terms below it are plain text, and the ExtraLarge spacer
                    // leaves room under the footer at the end of the scroll.
                    RLText(
                        appStrings().termsAndConditions, RLTextType.FOOTER_BOLD_TEXT_STYLE, Gravity.CENTER,
                        Modifier.clickable(onClick = onTermsAndConditionsPressed)
                    )
                    Spacers.ExtraSmall()
                    RLText(cancellationTerms, RLTextType.FOOTER_TEXT_STYLE, Gravity.CENTER)
                    Spacers.ExtraLarge()
                }
            }
        }
    }
}


/**
 * Lays out the screen for several subscription options. The banner stays fixed at the top, and
 * only the content inside the framed Box below it scrolls. Each option is paired with a Modifier
 * in purchaseButtonOptions. discounts is passed through unchanged to the button renderer. If any
 * option is readyForPurchase, only the first such option in map order is drawn. The spacers before
 * and after the buttons are sized from the number of options and how many of them have an offer
 * token.
 */
@Composable
fun ScreenWithMultipleSubscriptions(
    testCentreInfo: TestCentreInfo,
    purchaseButtonOptions: Map<PurchaseButtonOptions, Modifier>,
    discounts: Map<String, Int>,
    redeemDiscountButtonOptions: PurchaseButtonState,
    onTermsAndConditionsPressed: () -> Unit,
    cancellationTerms: String,
    scrollState: ScrollState = rememberScrollState()
) {

    ScreenWrapper {
        //This is the container for the screen containing the logo and text information.
        Column {
            //This row represents the banner with the car image.
            Row(
                modifier = Modifier.background(RLColor.primaryLight())
                    .aspectRatio(GoldenRatio.getGoldenRatio()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //This is the car image.
                ImageWithBackgroundPadding(
                    modifier = Modifier.weight(0.666f),
                    painter = painterResource(id = R.drawable.black_car),
                    backgroundColor = RLColor.primaryLight(),
                    contentDescription = stringResource(id = R.string.car_image_content_description)
                )

                // Uses the same two-to-one width split as the single-offer banner.
                UserReview(
                    Modifier.weight(0.333f)
                        .padding(horizontal = RLDimen.xxxLargePadding)
                )
            }

            // This Box fills the space left under the banner. It stacks, in drawing order, a 1 dp
            // left line, the faded logo, the scrolling column and a 1 dp right line. So the right
            // line is drawn over the column, and the two lines frame the content at its top
            // corners.
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = Dimens.screenHorizontalPadding)
            ) {
                //This is the vertical line on the left edge.
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .width(1.dp)
                        .background(RLColor.primaryLight())
                        .align(Alignment.TopStart)
                )

                //This is the faded route-led logo behind the text.
                Image(
                    painter = painterResource(R.drawable.ic_icon_logo),
                    contentDescription = null,
                    modifier = Modifier.alpha(0.08f)
                        .fillMaxWidth()
                        .height(logoHeight)
                        .align(Alignment.TopCenter)
                        .offset(y = logoOffset)
                )

                //This contains a scrollbar in the event there is more items than will fit on the screen.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = RLDimen.defaultPadding)
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        //Contains the screens text.
                        Column(
                            modifier = Modifier.padding(horizontal = RLDimen.defaultPadding),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacers.Medium()

                            // This layout uses TITLE here, where the single-offer screen uses
                            // TITLE_LARGE, which keeps the heading smaller above the list of
                            // options.
                            RLText(appStrings().purchaseTitle, RLTextType.TITLE, Gravity.CENTER)

                            //This checks if the bundle is included in the subscription.
                            if (testCentreInfo.isRecentlyUpdated) {
                                //This converts from epoch to date-time.
                                val lastUpdated = formatDate(testCentreInfo.lastUpdatedAt, DateFormat.MONTH_AND_YEAR)
                                RLText(
                                    appStrings().lastUpdated(lastUpdated),
                                    RLTextType.LARGE_BODY_TEXT_BOLD_GREEN,
                                    Gravity.CENTER
                                )
                            }

                            Spacers.Tiny()

                            // In this layout the centre's name is never read; the subscription
                            // options title is shown in its place, above the address.
                            RLText(appStrings().subscriptionOptionsTitle, RLTextType.SUBTITLE_LARGE, Gravity.CENTER)

                            RLText(testCentreInfo.address, RLTextType.SUBTITLE_NORMAL, Gravity.CENTER)

                            Spacers.Medium()

                            // The bundle label and description use SUBTITLE_MEDIUM, smaller than
                            // the TITLE style the single-offer screen uses for the same two lines.
                            RLText(testCentreInfo.bundleLabel, RLTextType.SUBTITLE_MEDIUM, Gravity.CENTER)
                            RLText(appStrings().bundleDescription, RLTextType.SUBTITLE_MEDIUM, Gravity.CENTER)

                            //This is the number of routes included with the purchase.
                            RLText(testCentreInfo.routeSummary, RLTextType.BODY_TEXT_SMALL, Gravity.CENTER)

                            //The spacing depends on the number of buttons and how many of them carry an offer.
                            Spacer(
                                modifier = Modifier.height(
                                    buttonSpacing(
                                        purchaseButtonOptions.size,
                                        purchaseButtonOptions.keys.count {
                                            // Counts only options whose offerToken is neither null
                                            // nor empty. For the preview's three options, all with
                                            // "", the call is buttonSpacing(3, 0).
                                            !it.subscriptionButtonInfo.offerToken.isNullOrEmpty()
                                        }
                                    )
                                )
                            )

                            //A subscription that is ready for purchase is shown on its own, otherwise all options are shown.
                            val readyOption = purchaseButtonOptions.keys.firstOrNull {
                                // firstOrNull follows the map's iteration order, and mapOf keeps
                                // insertion order. So when several options are ready, the first
                                // one passed in is shown and the rest are hidden.
                                it.subscriptionButtonInfo.readyForPurchase
                            }
                            if (readyOption != null) {
                                RenderAdditionalPurchaseButton(readyOption)
                            } else {
                                // An empty map also gives a null readyOption, so the case with
                                // zero options reaches this call too.
                                RenderVisibleSubscriptionButtons(
                                    purchaseButtonOptions.takeIf { it.isNotEmpty() } ?: emptyMap(),
                                    discounts
                                )
                            }

                            // Uses the same two counts as the spacer above, taken from the whole
                            // map. Even when only one ready option is drawn out of three, the
                            // height is still worked out for three.
                            Spacer(
                                modifier = Modifier.height(
                                    buttonHeight(
                                        purchaseButtonOptions.size,
                                        purchaseButtonOptions.keys.count {
                                            !it.subscriptionButtonInfo.offerToken.isNullOrEmpty()
                                        }
                                    )
                                )
                            )

                            //This is the redeem discount code button.
                            when (redeemDiscountButtonOptions) {
                                // As in Screen, the trailing Large spacer appears only together
                                // with the redeem text.
                                PurchaseButtonState.Disabled -> {
                                    //DoNothing
                                }

                                is PurchaseButtonState.Enabled -> {
                                    RLText(
                                        appStrings().redeemDiscountCode,
                                        RLTextType.SUBTITLE_LARGE,
                                        modifier = Modifier.clickable { redeemDiscountButtonOptions.onPressed() }
                                    )
                                    Spacers.Large()
                                }
                            }
                        }
                    }

                    //This contains the terms and conditions.
                    Column(
                        modifier = Modifier.padding(horizontal = RLDimen.defaultPadding),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The terms footer is inside the scrolling column, so it scrolls with the
                        // buttons while the banner above stays in place.
                        RLText(
                            appStrings().termsAndConditions, RLTextType.FOOTER_BOLD_TEXT_STYLE, Gravity.CENTER,
                            Modifier.clickable(onClick = onTermsAndConditionsPressed)
                        )
                        Spacers.ExtraSmall()
                        RLText(cancellationTerms, RLTextType.FOOTER_TEXT_STYLE, Gravity.CENTER)
                        Spacers.ExtraLarge()
                    }
                }

                //This is the vertical line on the right edge.
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .width(1.dp)
                        .background(RLColor.primaryLight())
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}


//Represents the screen wrapper content.
@Composable
fun ScreenWrapper(
    content: @Composable () -> Unit
) {

    // The Box fills the whole available area, so the background brush covers the full screen
    // behind the content. The content lambda is placed in this Box, so if it emitted several root
    // elements they would be stacked on top of each other.
    Box(
        //Fills the entire screen.
        modifier = Modifier
            .background(backgroundBrush())
            .fillMaxSize()
    ) {
        //Open the inner content (e.g. the loader OR the logo information and button).
        content()
    }
}
