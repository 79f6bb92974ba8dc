/*
 * Contract for the saved active-route resume state. It can be observed as a flow, loaded, saved or
 * cleared, and each outcome comes back as an Either with a RepositoryError on the left.
 */
package com.telroto.route_led.repositories.resume_route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.billing.Either;
import domain.ResumeRoute;

import com.telroto.route_led.repositories.RepositoryError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Repository for persisted active-route resume state. */
public interface ResumeRouteRepository {
    @NotNull
    Flow<Either<RepositoryError, ResumeRoute>> observeResumeRoute();

    @Nullable
    Object loadResumeRoute(@NotNull Continuation<? super Either<RepositoryError, ResumeRoute>> $completion);

    @Nullable
    Object saveResumeRoute(@NotNull ResumeRoute resumeRoute, @NotNull Continuation<? super Either<RepositoryError, Unit>> $completion);

    /**
     * On success the continuation receives Unit. As with the other suspending methods, the
     * returned Object is the result or a suspension marker.
     */
    @Nullable
    Object clearResumeRoute(@NotNull Continuation<? super Either<RepositoryError, Unit>> $completion);
}
