package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Styles here take their colour from RLColor, so they depend on the composition too.
 */
object RLTextStyle {

   /**
    * Builds a new TextStyle on every call. It must run inside a composition because greyOnWhite is
    * read through the same composer.
    */
   @Composable
   fun purchaseScreenHeader(): TextStyle {
      // Only colour, font size and weight are set; the mask marks the rest as defaults.
      return TextStyle(
         color = RLColor.greyOnWhite(),
         fontSize = 16.sp,
         fontWeight = FontWeight.Normal
      )
   }
}
