package app.ui;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Styles here take their colour from RLColor, so they depend on the composition too.
 */
@StabilityInferred(parameters = 1)
public final class RLTextStyle {
   public static final int stable = 0;
   @NonNull
   public static final RLTextStyle INSTANCE = new RLTextStyle();

   /**
    * Builds a new TextStyle on every call. It must run inside a composition because greyOnWhite is
    * read through the same composer.
    */
   @NonNull
   @Composable
   public final TextStyle purchaseScreenHeader(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(483767822);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(483767822, changed, -1, "com.example.navigator.ui.composable.composable.common.RLTextStyle.purchaseScreenHeader (RLText.kt:55)");
      }

      // Only colour, font size and weight are set; the mask marks the rest as defaults.
      TextStyle style = new TextStyle(
         RLColor.INSTANCE.greyOnWhite(composer, 6),
         TextUnitKt.getSp(16),
         FontWeight.Companion.getNormal(),
         null,
         null,
         null,
         null,
         0L,
         null,
         null,
         null,
         0L,
         null,
         null,
         null,
         0,
         0,
         0L,
         null,
         null,
         null,
         0,
         0,
         null,
         16777208,
         null
      );
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return style;
   }
}
