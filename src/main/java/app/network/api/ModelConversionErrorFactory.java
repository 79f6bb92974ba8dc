/*
 * Builds a new ModelConversionError on each call and passes null to its constructor.
 */
package app.network.api;

import androidx.annotation.NonNull;

import com.telroto.route_led.rest.ModelConversionError;

public final class ModelConversionErrorFactory {
    @NonNull
    public static final ModelConversionError createModelConversionError() {
        return new ModelConversionError(null);
    }
}
