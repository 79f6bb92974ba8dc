/*
 * Supplies the Dp sizes used by Compose layouts, some as fixed literals and the rest read from
 * dimen resources. Each getter is @Composable and computes its value on every read, so no state is
 * shared between calls. Only buttonHorizontalPadding is a stored value, which lets it be read
 * outside a composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Resource-backed values are read from dimen resources by their generated ids.
object RLDimen {

    /**
     * A literal rather than a resource lookup, so it stays the same on every device configuration.
     */
    val zeroPadding: Dp
        @Composable
        get() {
            return 0.dp
        }

    val xxxLargePadding: Dp
        @Composable
        get() {
            return 48.dp
        }


    val activityHorizontalMargin: Dp
        @Composable
        get() {
            // dimensionResource reads the dimen through the composition's current resources and
            // converts it to Dp, so the result can change with the device configuration and can
            // only be read from composable code.
            return dimensionResource(2131099729)
        }

    val activityVerticalMargin: Dp
        @Composable
        get() {
            return dimensionResource(2131099730)
        }

    val buttonCornerRadius: Dp
        @Composable
        get() {
            return dimensionResource(2131099732)
        }

    /**
     * Fixed at 16dp and independent of the resource-backed buttonCornerRadius above, so changing
     * that dimen resource does not affect this value.
     */
    val buttonCornerRadius2: Dp
        @Composable
        get() {
            return 16.dp
        }


    val buttonHeight: Dp
        @Composable
        get() {
            return dimensionResource(2131099733)
        }

    val cardCornerRadius: Dp
        @Composable
        get() {
            return dimensionResource(2131099734)
        }

    val countryDropDownOffset: Dp
        @Composable
        get() {
            return dimensionResource(2131099747)
        }

    val defaultPadding: Dp
        @Composable
        get() {
            return dimensionResource(2131099749)
        }

    val dividerHeight: Dp
        @Composable
        get() {
            return dimensionResource(2131099800)
        }

    val editElementHeight: Dp
        @Composable
        get() {
            return dimensionResource(2131099801)
        }

    val extraLargePadding: Dp
        @Composable
        get() {
            return dimensionResource(2131099802)
        }

    val fabMargin: Dp
        @Composable
        get() {
            return dimensionResource(2131099803)
        }

    val hookButtonOffsetTop: Dp
        @Composable
        get() {
            // Negative value: used as a y offset, it draws the element 3dp above its laid-out
            // position instead of below it.
            return (-3).dp
        }

    /**
     * Literal like its hook siblings, so changes to dimen resources never affect the hook's shape.
     */
    val hookCornerRadius: Dp
        @Composable
        get() {
            return 15.dp
        }

    val hookThickness: Dp
        @Composable
        get() {
            return 4.dp
        }

    val largePadding: Dp
        @Composable
        get() {
            return dimensionResource(2131099817)
        }

    val listPadding: Dp
        @Composable
        get() {
            return dimensionResource(2131099818)
        }

    val mediumPadding: Dp
        @Composable
        get() {
            // Its id lies outside the range used by the getters above, but each getter just passes
            // its own id to dimensionResource, and declaration order has no effect.
            return dimensionResource(2131100311)
        }

    val minPadding: Dp
        @Composable
        get() {
            return dimensionResource(2131100312)
        }

    val navHeaderHeight: Dp
        @Composable
        get() {
            return dimensionResource(2131100511)
        }

    val navHeaderVerticalSpacing: Dp
        @Composable
        get() {
            return dimensionResource(2131100512)
        }

    val searchClearButtonSize: Dp
        @Composable
        get() {
            return dimensionResource(2131100528)
        }

    val smallButtonCornerRadius: Dp
        @Composable
        get() {
            return dimensionResource(2131100530)
        }

    val smallMediumDefault: Dp
        @Composable
        get() {
            return dimensionResource(2131100531)
        }

    val smallPadding: Dp
        @Composable
        get() {
            return dimensionResource(2131100532)
        }

    val textCentreMinPadding: Dp
        @Composable
        get() {
            return dimensionResource(2131100533)
        }

    val thickDividerHeight: Dp
        @Composable
        get() {
            return dimensionResource(2131100534)
        }

    val trailingButtonWidth: Dp
        @Composable
        get() {
            // Like every resource-backed getter here, this cannot be called from non-composable
            // code such as a ViewModel.
            return dimensionResource(2131100543)
        }

    /** Plain, not a resource: it pads the large buttons' shared contentPadding outside a composition. */
    val buttonHorizontalPadding: Dp = 24.dp
}
