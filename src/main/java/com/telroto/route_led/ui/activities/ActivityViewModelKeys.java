/*
 * Supplies the string key that marks SplashViewModel in Hilt's set of view model keys. It
 * delegates to the key module's getKey and rejects a null result. The factory holds no state, so
 * create always returns one shared instance.
 */
package com.telroto.route_led.ui.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ActivityViewModelKeys implements Factory<String> {
    @Override
    public String get() {
        return provideViewModelKey();
    }

    public static ActivityViewModelKeys create() {
        return ActivityViewModelKeysHolder.getInstance();
    }

    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SplashViewModelHiltModules.SplashViewModelKeyModule.getKey());
    }

    /**
     * Lazy holder: INSTANCE is built when this nested class is first initialized, which the JVM
     * does once and thread-safely.
     */
    public static final class ActivityViewModelKeysHolder {
        public static final ActivityViewModelKeys INSTANCE = new ActivityViewModelKeys();

        public static ActivityViewModelKeys getInstance() {
            return INSTANCE;
        }
    }
}
