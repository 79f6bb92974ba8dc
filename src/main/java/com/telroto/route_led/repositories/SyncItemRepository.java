/*
 * Contract for tracker points waiting to sync: a Flow that streams the current list, a suspending
 * insert, and a suspending submit that reports success as a Boolean.
 */
package com.telroto.route_led.repositories;

import app.billing.TrackerPoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncItemRepository {
    @NotNull
    Flow<List<TrackerPoint>> getTrackerPointsFlow();

    /**
     * Kotlin suspend function as seen from Java. The continuation receives the result, and the
     * Object return may be the suspension marker instead of a value.
     */
    @Nullable
    Object insertTrackerPoint(
            @NotNull TrackerPoint item,
            @NotNull Continuation<? super Unit> completion
    );

    @Nullable
    Object submitTrackerPoints(
            @NotNull Continuation<? super Boolean> completion
    );
}
