/*
 * Binds each named text style to one TextAppearance resource, so callers pick a style by constant
 * and the resource id travels with it as textAppearance.
 */
package com.telroto.route_led.ui.composable.composable.common

import androidx.annotation.StyleRes
import com.telroto.route_led.R

/** The app's text styles for RLText, each a TextAppearance in res/values/text_styles.xml. */
enum class RLTextType(@StyleRes val textAppearance: Int) {
    TITLE_LARGE(R.style.RLText_TitleLarge),
    TITLE(R.style.RLText_Title),
    SUBTITLE(R.style.RLText_Subtitle),
    SUBTITLE_LARGE(R.style.RLText_SubtitleLarge),
    SUBTITLE_MEDIUM(R.style.RLText_SubtitleMedium),
    SUBTITLE_NORMAL(R.style.RLText_SubtitleNormal),
    SUBTITLE_SMALL(R.style.RLText_SubtitleSmall),
    LARGE_BODY_TEXT(R.style.RLText_LargeBody),
    /**
     * Colour and weight variants are their own style resources, not modifiers on a base entry, so
     * a new combination needs both a new style and a new constant.
     */
    LARGE_BODY_TEXT_BOLD_GREEN(R.style.RLText_LargeBodyBoldGreen),
    BODY_TEXT(R.style.RLText_Body),
    BODY_TEXT_BOLD(R.style.RLText_BodyBold),
    BODY_TEXT_GREEN_BOLD(R.style.RLText_BodyGreenBold),
    BODY_TEXT_SMALL(R.style.RLText_BodySmall),
    BODY_SMALL_BOLD(R.style.RLText_BodySmallBold),
    FOOTER_TEXT_STYLE(R.style.RLText_Footer),
    FOOTER_BOLD_TEXT_STYLE(R.style.RLText_FooterBold),
    LISTVIEW_TILE_TITLE_STYLE(R.style.RLText_TileTitle),
    LISTVIEW_TILE_SUBTITLE_STYLE(R.style.RLText_TileSubtitle),
}
