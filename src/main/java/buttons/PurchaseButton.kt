package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The single purchase button of the one-offer screen. */
@Composable
fun PurchaseButton(modifier: Modifier, text: String, onClick: () -> Unit) =
    LargeTextButton(modifier = modifier, text = text, onClick = onClick)
