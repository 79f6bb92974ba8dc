/*
 * Supplies the RoutesViewModel key string to the injection graph as a factory. create returns one
 * shared instance held in KeySetHolder, and get returns provideKeySet, which reads the string from
 * the key module and rejects null.
 */
package com.telroto.route_led.ui.fragments.routes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class RoutesViewModelKeySetProvider implements Factory<String> {

    /**
     * The nested holder class creates the single instance the first time getInstance or create
     * runs.
     */
    public static final class KeySetHolder {
        public static final RoutesViewModelKeySetProvider INSTANCE = new RoutesViewModelKeySetProvider();

        public static RoutesViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }

    public static RoutesViewModelKeySetProvider create() {
        return KeySetHolder.getInstance();
    }

    public static String provideKeySet() {
        // Fails if the module returns null, so a null key never reaches the key set.
        return Preconditions.checkNotNullFromProvides(RoutesViewModelHiltModule.RoutesViewModelKeyModule.provideRoutesViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }
}
