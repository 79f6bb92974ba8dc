/*
 * Fills all available space and centres a circular progress indicator tinted with the theme's
 * light primary colour, shown while content loads.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.DevicePreview
import app.ui.RLColor

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = RLColor.primaryLight()
        )
    }
}

/**
 * Renders the loading screen in the device preview.
 */
@DevicePreview
@Composable
private fun Preview() {
    LoadingScreen()
}
