/*
 * Exposes static handles for the deprecated indexing service: an Api key for registering with a
 * GoogleApiClient and an AppIndexApi object for making calls.
 */
package app.indexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.icing.U0_2;
import com.google.android.gms.internal.icing.m_2;

import androidx.annotation.NonNull;

@Deprecated
@VisibleForTesting
public final class AppIndexing {
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API = U0_2.c;

    @Deprecated
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> LEGACY_API;

    /**
     * Created once at class load, so every caller reading appIndexApi shares this one instance.
     */
    @NonNull
    public static final AppIndexApi appIndexApi = new m_2();

    static {
        // LEGACY_API is assigned from API after it, so both names point to the same Api object.
        LEGACY_API = API;
    }
}
