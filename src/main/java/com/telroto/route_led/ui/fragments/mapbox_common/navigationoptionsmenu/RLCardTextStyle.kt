package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.ThemeColors

/**
 * Card text styles based on [RLTextStyle].
 *
 * @param color The [ThemeColors] whose primary color is applied to every style.
 */
class RLCardTextStyle(
    val color: ThemeColors,
) {

    /**
     * Primary page title style.
     *
     * Includes the primary text color.
     */
    @Composable
    fun pageHeading(): TextStyle {
        return run {
            // Only the color is overridden. Font, size and spacing stay as RLTextStyle defines
            // them, so changes there carry through to every card style.
            RLTextStyle.pageHeading().copy(
                color = color.primaryColor,
            )
        }
    }

    /**
     * Section heading style.
     *
     * Includes the primary text color.
     */
    @Composable
    fun sectionHeading(): TextStyle {
        return run {
            RLTextStyle.sectionHeading().copy(
                color = color.primaryColor,
            )
        }
    }

    /**
     * Body text style.
     *
     * Includes the primary text color.
     */
    @Composable
    fun body(): TextStyle {
        return run {
            RLTextStyle.body().copy(
                color = color.primaryColor,
            )
        }
    }

    /**
     * Bold body text style.
     *
     * Includes the primary text color.
     */
    @Composable
    fun bodyBold(): TextStyle {
        return run {
            // Weight comes from RLTextStyle.bodyBold(); copy changes nothing but the color.
            RLTextStyle.bodyBold().copy(
                color = color.primaryColor,
            )
        }
    }

    /**
     * Bold heading style.
     *
     * Includes the primary text color.
     */
    @Composable
    fun headingBold(): TextStyle {
        return RLTextStyle.sectionHeading().copy(
            color = color.primaryColor,
        )
    }
}
