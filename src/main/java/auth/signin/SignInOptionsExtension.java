/*
 * Contract for sign-in option extensions: each reports a type code, a Bundle of settings and an
 * optional list of requested scopes.
 */
package auth.signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.annotation.KeepForSdk;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public interface SignInOptionsExtension {
    @KeepForSdk
    int EXTENSION_TYPE_PRIMARY = 1;
    @KeepForSdk
    int EXTENSION_TYPE_SECONDARY = 3;

    @NonNull
    @KeepForSdk
    Bundle getBundle();

    @KeepForSdk
    int getExtensionType();

    /**
     * May return null rather than an empty list.
     */
    @Nullable
    @KeepForSdk
    List<Scope> getScopes();
}
