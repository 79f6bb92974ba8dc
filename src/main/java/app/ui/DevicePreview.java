/*
 * Bundles one Compose preview setup, a fixed device with system UI, for reuse.
 */
package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.compose.ui.tooling.preview.Preview(
        device = "id:pixel_7_pro",
        showSystemUi = true
)
@Retention(RetentionPolicy.RUNTIME)
public @interface DevicePreview {
}
