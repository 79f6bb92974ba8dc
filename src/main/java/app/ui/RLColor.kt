package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

// Theme colours, mostly resolved from colour resources of the current composition.
/**
 * Single shared instance. No method reads instance state, so any composable can call it.
 */
object RLColor {

   @Composable
   fun primaryColor(): Color {
      // A raw resource id held as a literal, so renaming or removing the colour resource does not
      // update this number.
      // A packed Compose Color value carried as a long, not an Android ARGB int.
      return colorResource(2131035028)
   }

   @Composable
   fun primaryLight(): Color {
      return colorResource(2131035031)
   }

   @Composable
   fun secondaryColor(): Color {
      return colorResource(2131035041)
   }

   @Composable
   fun secondaryDarkColor(): Color {
      return colorResource(2131035042)
   }

   @Composable
   fun completedRouteColor(): Color {
      return colorResource(2131034188)
   }

   @Composable
   fun red(): Color {
      return colorResource(2131035038)
   }

   @Composable
   fun greyOnWhite(): Color {
      // Unlike the other members, this result uses no resource. Whatever qualifiers the colour
      // resources carry do not apply to it.
      // Fixed ARGB value rather than a colour resource.
      return Color(4286545277)
   }

   @Composable
   fun yellow(): Color {
      return colorResource(2131035061)
   }

   @Composable
   fun darkBlue(): Color {
      return colorResource(2131034189)
   }

   @Composable
   fun lightBlue30(): Color {
      return colorResource(2131034241)
   }

   @Composable
   fun black60(): Color {
      return colorResource(2131034146)
   }

   @Composable
   fun black(): Color {
      return colorResource(2131034145)
   }

   @Composable
   fun white(): Color {
      return colorResource(2131035058)
   }

   @Composable
   fun white50(): Color {
      return colorResource(2131035059)
   }

   @Composable
   fun transparent(): Color {
      return colorResource(2131035055)
   }

   @Composable
   fun editTextBg(): Color {
      return colorResource(2131034233)
   }

   @Composable
   fun centersItemBg(): Color {
      return colorResource(2131034164)
   }

   @Composable
   fun btnDisabled(): Color {
      return colorResource(2131034154)
   }

   @Composable
   fun btnEnabled(): Color {
      return colorResource(2131034155)
   }

   @Composable
   fun dividerColor(): Color {
      return colorResource(2131034232)
   }

   @Composable
   fun icLauncherBackground(): Color {
      return colorResource(2131034240)
   }
}
