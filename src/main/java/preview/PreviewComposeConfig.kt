package preview

import androidx.compose.ui.tooling.preview.Preview

/** The app's preview configuration for composables: one preview on a background. */
@Preview(showBackground = true)
annotation class PreviewComposeConfig
