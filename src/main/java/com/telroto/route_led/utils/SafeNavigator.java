package com.telroto.route_led.utils;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.Navigation;

@StabilityInferred(parameters = 1)
public final class SafeNavigator {

    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull
    public static final SafeNavigator INSTANCE = new SafeNavigator();

    // Default-argument bridge: bit 4 of the mask leaves the bundle out.
    public static void navigateTo$default(SafeNavigator navigator, View view, int resourceId, Bundle bundle, int mask, Object marker) {
        navigator.navigateTo(view, resourceId, (mask & 4) != 0 ? null : bundle);
    }

    @kotlin.Deprecated(message = "use Fragment.navigateTo")
    public final void navigateTo(@org.jetbrains.annotations.Nullable View view, @androidx.annotation.IdRes int resourceId, @org.jetbrains.annotations.Nullable Bundle bundle) {
        if (view == null) {
            C3.f_2.a.d("Navigation Error: view is null", "SafeFragmentNavigation");
            return;
        }
        // Any exception from finding the controller or navigating is logged and swallowed. Callers
        // get no signal that navigation did not happen.
        try {
            Navigation.findNavController(view).navigate(resourceId, bundle);
        } catch (Exception error) {
            C3.f_2.a.d("Navigation Error: " + error.getMessage(), "SafeFragmentNavigation");
        }
    }

    @kotlin.Deprecated(message = "use Fragment.navigateUp")
    public final void navigateUp(@org.jetbrains.annotations.Nullable View view) {
        if (view == null) {
            C3.f_2.a.d("Navigation Error: view is null", "SafeFragmentNavigation");
            return;
        }
        try {
            // Same handling as navigateTo. A failed up-navigation is logged and ignored.
            Navigation.findNavController(view).navigateUp();
        } catch (Exception error) {
            C3.f_2.a.d("Navigation Error: " + error.getMessage(), "SafeFragmentNavigation");
        }
    }
}
