/*
 * Defines the user actions the routes screen can raise, each naming a route by an integer id.
 * StartDownload and Delete are immutable value types that compare and hash by that id alone, so
 * two events for the same route are equal. Neither validates the id; any int, including zero or
 * negatives, is accepted.
 */
package com.telroto.route_led.ui.fragments.routes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

public interface RoutesEvent {
    @StabilityInferred(parameters = 1)
    final class StartDownload implements RoutesEvent {
        public static final int stable = 0;
        /**
         * Route identifier the action applies to; it is the only field that equals and hashCode
         * use.
         */
        public final int id;

        public StartDownload(int id) {
            this.id = id;
        }

        /**
         * When bit 0 of mask is set the stored id replaces the argument, so copy$default(e, 0, 1,
         * null) returns a new event with e's id; obj is not read.
         */
        public static StartDownload copy$default(StartDownload startDownload, int id, int mask, Object obj) {
            if ((mask & 1) != 0) {
                id = startDownload.id;
            }
            return startDownload.copy(id);
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final StartDownload copy(int id) {
            return new StartDownload(id);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartDownload)) {
                return false;
            }
            StartDownload startDownload = (StartDownload) obj;
            // Plain int comparison, so StartDownload(5) equals StartDownload(5) but never equals
            // Delete(5), because the type check runs first.
            return this.id == startDownload.id;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public String toString() {
            return "StartDownload(id=" + this.id + ")";
        }

        public final int component1() {
            return this.id;
        }
    }

    @StabilityInferred(parameters = 1)
    final class Delete implements RoutesEvent {
        public static final int stable = 0;
        public final int id;

        public Delete(int id) {
            this.id = id;
        }

        /**
         * Same mask handling as StartDownload.copy$default: bit 0 keeps the source id, and any
         * other bit is ignored.
         */
        public static Delete copy$default(Delete delete, int id, int mask, Object obj) {
            if ((mask & 1) != 0) {
                id = delete.id;
            }
            return delete.copy(id);
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final Delete copy(int id) {
            return new Delete(id);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Delete)) {
                return false;
            }
            Delete delete = (Delete) obj;
            // Two Delete events for the same id are equal, so a set or distinct filter would merge
            // duplicates.
            return this.id == delete.id;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        @NotNull
        public String toString() {
            return "Delete(id=" + this.id + ")";
        }

        public final int component1() {
            return this.id;
        }
    }
}
