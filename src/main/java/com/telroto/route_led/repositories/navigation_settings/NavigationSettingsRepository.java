/*
 * Contract for watching, loading and saving the navigation settings, with each outcome wrapped in
 * an Either whose left side is a RepositoryError.
 */
package com.telroto.route_led.repositories.navigation_settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.billing.Either;
import app.billing.NavigationSettings;

import com.telroto.route_led.repositories.RepositoryError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Repository for persisted navigation settings. */
public interface NavigationSettingsRepository {
    @NotNull
    Flow<Either<RepositoryError, NavigationSettings>> observeSettings();

    /**
     * This is a Kotlin suspend function seen from Java. The result arrives through the
     * continuation, and the returned Object is either that result or a suspension marker.
     */
    @NotNull
    Object loadSettings(@NotNull Continuation<? super Either<RepositoryError, NavigationSettings>> $completion);

    @Nullable
    Object saveSettings(@NotNull NavigationSettings settings, @NotNull Continuation<? super Either<RepositoryError, Unit>> $completion);
}
