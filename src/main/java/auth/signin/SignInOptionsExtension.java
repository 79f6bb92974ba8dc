package auth.signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import sdk.SdkApi;
import support.NonNull;
import support.Nullable;

import java.util.List;

@Deprecated
public interface SignInOptionsExtension {
    /**
     * Type constants are 1 and 3; getBundle must not return null, while getScopes may.
     */
    @SdkApi
    int EXTENSION_TYPE_PRIMARY = 1;
    @SdkApi
    int EXTENSION_TYPE_SECONDARY = 3;

    @NonNull
    @SdkApi
    Bundle getBundle();

    @SdkApi
    int getExtensionType();

    @Nullable
    @SdkApi
    List<Scope> getScopes();
}
