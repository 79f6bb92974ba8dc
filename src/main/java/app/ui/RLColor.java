package app.ui;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.res.ColorResources_androidKt;

// Theme colours, mostly resolved from colour resources of the current composition.
@StabilityInferred(parameters = 1)
public final class RLColor {
   public static final int stable = 0;
   /**
    * Single shared instance. No method reads instance state, so any composable can call it.
    */
   @androidx.annotation.NonNull
   public static final RLColor INSTANCE = new RLColor();

   /**
    * Every colour method below repeats this shape and differs only in its key, trace label and
    * colour source.
    */
   @Composable
   public final long primaryColor(@Nullable Composer composer, int changed) {
      // The same integer is reused as the trace key below. Each method in this class has its own
      // distinct key.
      composer.startReplaceGroup(1975882713);
      if (ComposerKt.isTraceInProgress()) {
         // The string only labels this call in trace output.
         ComposerKt.traceEventStart(1975882713, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.primaryColor (RLColor.kt:9)");
      }

      // A raw resource id held as a literal, so renaming or removing the colour resource does not
      // update this number.
      long color = ColorResources_androidKt.colorResource(2131035028, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // No early return sits between the opening call at the top and this one. Keep any new branch
      // inside that bracket so every path reaches here.
      composer.endReplaceGroup();
      // A packed Compose Color value carried as a long, not an Android ARGB int.
      return color;
   }

   @Composable
   public final long primaryLight(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(2047714124);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2047714124, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.primaryLight (RLColor.kt:12)");
      }

      long color = ColorResources_androidKt.colorResource(2131035031, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long secondaryColor(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-49069657);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-49069657, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.secondaryColor (RLColor.kt:15)");
      }

      long color = ColorResources_androidKt.colorResource(2131035041, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long secondaryDarkColor(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(851840849);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(851840849, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.secondaryDarkColor (RLColor.kt:18)");
      }

      long color = ColorResources_androidKt.colorResource(2131035042, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long completedRouteColor(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(1360465857);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1360465857, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.completedRouteColor (RLColor.kt:21)");
      }

      long color = ColorResources_androidKt.colorResource(2131034188, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long red(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(1506045965);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1506045965, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.red (RLColor.kt:24)");
      }

      long color = ColorResources_androidKt.colorResource(2131035038, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long greyOnWhite(@Nullable Composer composer, int changed) {
      // Unlike the other members, this result uses no resource. Whatever qualifiers the colour
      // resources carry do not apply to it.
      composer.startReplaceGroup(-1968474201);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1968474201, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.greyOnWhite (RLColor.kt:27)");
      }

      // Fixed ARGB value rather than a colour resource.
      long color = ColorKt.Color(4286545277L);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long yellow(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(1713508876);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1713508876, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.yellow (RLColor.kt:30)");
      }

      long color = ColorResources_androidKt.colorResource(2131035061, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long darkBlue(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(114249224);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(114249224, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.darkBlue (RLColor.kt:33)");
      }

      long color = ColorResources_androidKt.colorResource(2131034189, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long lightBlue30(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-773955223);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-773955223, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.lightBlue30 (RLColor.kt:36)");
      }

      long color = ColorResources_androidKt.colorResource(2131034241, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long black60(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-2130308235);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2130308235, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.black60 (RLColor.kt:39)");
      }

      long color = ColorResources_androidKt.colorResource(2131034146, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long black(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(157307003);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(157307003, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.black (RLColor.kt:42)");
      }

      long color = ColorResources_androidKt.colorResource(2131034145, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long white(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-555234011);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-555234011, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.white (RLColor.kt:45)");
      }

      long color = ColorResources_androidKt.colorResource(2131035058, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long white50(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-382102336);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-382102336, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.white50 (RLColor.kt:48)");
      }

      long color = ColorResources_androidKt.colorResource(2131035059, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long transparent(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-1956208114);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1956208114, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.transparent (RLColor.kt:51)");
      }

      long color = ColorResources_androidKt.colorResource(2131035055, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long editTextBg(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(66335124);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(66335124, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.editTextBg (RLColor.kt:54)");
      }

      long color = ColorResources_androidKt.colorResource(2131034233, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long centersItemBg(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-565257134);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-565257134, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.centersItemBg (RLColor.kt:57)");
      }

      long color = ColorResources_androidKt.colorResource(2131034164, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long btnDisabled(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(310913332);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(310913332, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.btnDisabled (RLColor.kt:60)");
      }

      long color = ColorResources_androidKt.colorResource(2131034154, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long btnEnabled(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(456527645);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(456527645, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.btnEnabled (RLColor.kt:63)");
      }

      long color = ColorResources_androidKt.colorResource(2131034155, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long dividerColor(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-989192606);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-989192606, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.dividerColor (RLColor.kt:66)");
      }

      long color = ColorResources_androidKt.colorResource(2131034232, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }

   @Composable
   public final long icLauncherBackground(@Nullable Composer composer, int changed) {
      composer.startReplaceGroup(-892148288);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-892148288, changed, -1, "com.example.navigator.ui.composable.composable.common.RLColor.icLauncherBackground (RLColor.kt:69)");
      }

      long color = ColorResources_androidKt.colorResource(2131034240, composer, 6);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return color;
   }
}
