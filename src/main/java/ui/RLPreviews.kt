package ui

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a small and on a large phone. */
@Preview(name = "small phone", device = "spec:width=720px,height=1280px,dpi=320")
@Preview(name = "large phone", device = "spec:width=1080px,height=2400px,dpi=405")
annotation class RLPreviews
