/*
 * Models the download status of a route as a closed set of value types under one interface, so
 * code can branch with instanceof on which case applies. Init and NotDownloaded carry no data and
 * are shared through their INSTANCE singletons. Downloading carries a progress number and
 * Downloaded carries a size in megabytes. The two carrying types compare by value and can be
 * rebuilt through copy, so a new progress reading yields a new object rather than a change to an
 * old one.
 */
package com.telroto.route_led.ui.fragments.routes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Each implementation is final and has no mutable state, so a held state never changes after it is
 * published.
 */
public interface DownloadState {
    @StabilityInferred(parameters = 1)
    final class Init implements DownloadState {
        public static final int stable = 0;
        @NotNull
        public static final Init INSTANCE = new Init();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Init has no fields, so any two Init objects are equal once the type check passes.
            if (!(obj instanceof Init)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, since all Init objects are
            // equal.
            return 822087353;
        }

        @Override
        @NotNull
        public String toString() {
            return "Init";
        }
    }

    @StabilityInferred(parameters = 1)
    final class Downloading implements DownloadState {
        public static final int stable = 0;
        /**
         * Stored exactly as passed; the constructor applies no range check.
         */
        public final double percentage;

        public Downloading(double percentage) {
            this.percentage = percentage;
        }

        /**
         * Bit 0 of mask selects the field's current value over the argument, for example mask 1
         * copies the stored percentage and mask 0 uses the one passed; other bits and obj are
         * ignored.
         */
        public static Downloading copy$default(Downloading downloading, double percentage, int mask, Object obj) {
            if ((mask & 1) != 0) {
                percentage = downloading.percentage;
            }
            return downloading.copy(percentage);
        }

        public final double getPercentage() {
            return this.percentage;
        }

        @NotNull
        public final Downloading copy(double percentage) {
            return new Downloading(percentage);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Downloading)) {
                return false;
            }
            Downloading downloading = (Downloading) obj;
            // Double.compare treats NaN as equal to NaN but 0.0 as different from -0.0, unlike ==.
            return Double.compare(this.percentage, downloading.percentage) == 0;
        }

        @Override
        public int hashCode() {
            // Double.hashCode follows the same bit-level rules as Double.compare, so equal states
            // hash alike.
            return Double.hashCode(this.percentage);
        }

        @Override
        @NotNull
        public String toString() {
            return "Downloading(percentage=" + this.percentage + ")";
        }

        public final double component1() {
            return this.percentage;
        }
    }

    @StabilityInferred(parameters = 1)
    final class Downloaded implements DownloadState {
        public static final int stable = 0;
        /**
         * Size figure as passed, with no unit conversion or check here.
         */
        public final double sizeInMb;

        public Downloaded(double sizeInMb) {
            this.sizeInMb = sizeInMb;
        }

        /**
         * Same mask rule as Downloading.copy$default: bit 0 set keeps sizeInMb from the source
         * object.
         */
        public static Downloaded copy$default(Downloaded downloaded, double sizeInMb, int mask, Object obj) {
            if ((mask & 1) != 0) {
                sizeInMb = downloaded.sizeInMb;
            }
            return downloaded.copy(sizeInMb);
        }

        public final double getSizeInMb() {
            return this.sizeInMb;
        }

        @NotNull
        public final Downloaded copy(double sizeInMb) {
            return new Downloaded(sizeInMb);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Downloaded)) {
                return false;
            }
            Downloaded downloaded = (Downloaded) obj;
            return Double.compare(this.sizeInMb, downloaded.sizeInMb) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.sizeInMb);
        }

        @Override
        @NotNull
        public String toString() {
            return "Downloaded(sizeInMb=" + this.sizeInMb + ")";
        }

        public final double component1() {
            return this.sizeInMb;
        }
    }

    @StabilityInferred(parameters = 1)
    final class NotDownloaded implements DownloadState {
        public static final int stable = 0;
        @NotNull
        public static final NotDownloaded INSTANCE = new NotDownloaded();

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotDownloaded)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash for the fieldless case, matching an equals that accepts every
            // NotDownloaded.
            return -781430063;
        }

        @Override
        @NotNull
        public String toString() {
            return "NotDownloaded";
        }
    }
}
