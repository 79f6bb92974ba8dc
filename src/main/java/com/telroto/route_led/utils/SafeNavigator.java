package com.telroto.route_led.utils;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.s_2;
import androidx.navigation.Navigation;

@s_2(parameters = 1)
public final class SafeNavigator {

    public static final int $stable = 0;
    @We.k_2
    public static final SafeNavigator INSTANCE = new SafeNavigator();

    // Default-argument bridge: bit 4 of the mask leaves the bundle out.
    public static void navigateTo$default(SafeNavigator navigator, View view, int resourceId, Bundle bundle, int mask, Object marker) {
        navigator.navigateTo(view, resourceId, (mask & 4) != 0 ? null : bundle);
    }

    @kotlin.l_2(message = "use Fragment.navigateTo")
    public final void navigateTo(@We.l_2 View view, @g.D_2 int resourceId, @We.l_2 Bundle bundle) {
        if (view == null) {
            C3.f_2.a.d("Navigation Error: view is null", "SafeFragmentNavigation");
            return;
        }
        // Any exception from finding the controller or navigating is logged and swallowed. Callers
        // get no signal that navigation did not happen.
        try {
            Navigation.k(view).c0(resourceId, bundle);
        } catch (Exception error) {
            C3.f_2.a.d("Navigation Error: " + error.getMessage(), "SafeFragmentNavigation");
        }
    }

    @kotlin.l_2(message = "use Fragment.navigateUp")
    public final void navigateUp(@We.l_2 View view) {
        if (view == null) {
            C3.f_2.a.d("Navigation Error: view is null", "SafeFragmentNavigation");
            return;
        }
        try {
            // Same handling as navigateTo. A failed up-navigation is logged and ignored.
            Navigation.k(view).w0();
        } catch (Exception error) {
            C3.f_2.a.d("Navigation Error: " + error.getMessage(), "SafeFragmentNavigation");
        }
    }
}
