/*
 * Compose alert dialog for a lost connection, offering a single Retry button. Tapping Retry only
 * calls onRetry and does not dismiss anything by itself, so the caller must stop showing the
 * dialog. onDismiss runs when the user dismisses it by a back press or an outside tap.
 */
package com.telroto.route_led.ui.views.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.telroto.route_led.R

@Composable
fun RetryConnectionDialog(
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,

        confirmButton = {
            TextButton(
                onClick = onRetry,
            ) {
                Text(text = stringResource(R.string.button_retry))
            }
        },

        title = {
            Text(
                text = stringResource(R.string.connection_lost),
                fontWeight = FontWeight.Bold
            )
        },

        text = {
            Text(text = stringResource(R.string.retry_connection))
        },
    )
}
