/*
 * Holds a fixed set of Compose colours as packed long constants, reachable both as static fields
 * and through getters on the shared INSTANCE; every instance compares equal.
 */
package app.ui;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class RLTransparentCardColors {
   public static final int stable = 0;
   @NonNull
   public static final RLTransparentCardColors INSTANCE = new RLTransparentCardColors();
   /**
    * Each colour is built once at class load by passing a packed ARGB long to Compose's Color
    * factory, which yields a long value.
    */
   public static final long white = ColorKt.Color(4294967295L);
   public static final long cardTint = ColorKt.Color(3141879109L);
   public static final long cardDark = ColorKt.Color(4278690811L);
   public static final long cardLight = ColorKt.Color(4283650899L);
   public static final long cardWhiteTranslucent = ColorKt.Color(3137339391L);

   /**
    * Getters return the same static values, so INSTANCE and the fields never disagree.
    */
   public final long getWhite() {
      return white;
   }

   public final long getCardTint() {
      return cardTint;
   }

   public final long getCardDark() {
      return cardDark;
   }

   public final long getCardLight() {
      return cardLight;
   }

   public final long getCardWhiteTranslucent() {
      return cardWhiteTranslucent;
   }

   @Override
   @NonNull
   public String toString() {
      return "RLTransparentCard";
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, since all instances are equal.
      return -1932774581;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof RLTransparentCardColors;
      }
   }
}
