/*
 * Shared Compose building blocks: two card popups built on Dialog, an AlertDialog that hides
 * itself, a full-screen loading spinner and a no-network screen with a retry button. The two card
 * dialogs hold no visibility state, so the caller must stop composing them from its callbacks.
 * CommonAlertDialog keeps its own remembered flag instead. Colors come from ThemeColors and button
 * contents from ButtonLabels.
 */
package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * The left button defaults to the OK label but runs onConfirm. The right button defaults to the
 * cancel label and runs onDismiss. A back press or an outside tap also calls onDismiss, so the
 * caller cannot tell cancel apart from dismissal. The dialog stays open until the caller removes
 * it from composition.
 */
@Composable
fun AppCustomizeDialog(
    content: String,
    leftLabel: String = stringResource(R.string.button_ok),
    rightLabel: String = stringResource(R.string.button_cancel),
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        Card(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Column {
                Text(content)
                Row {
                    TextButton(onClick = onConfirm) { Text(leftLabel) }
                    TextButton(onClick = onDismiss) { Text(rightLabel) }
                }
            }
        }
    }
}

/**
 * Both the single button and any back press or outside tap call onDismiss. This makes closing the
 * only outcome.
 */
@Composable
fun AppCustomizeSuccessDialog(
    content: String,
    message: String? = null,
    buttonText: String = stringResource(R.string.button_positive),
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ) {
        Card(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Column {
                Text(content)
                // Only null hides the second line. An empty string still composes an empty Text.
                if (message != null) {
                    Text(message)
                }
                TextButton(onClick = onDismiss) { Text(buttonText) }
            }
        }
    }
}

@Composable
fun CommonAlertDialog(
    title: String,
    content: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The flag survives recomposition. Once it is false, the dialog stays hidden even if the
    // caller keeps composing this function. It resets to true only when the call leaves the
    // composition and enters it again.
    var showState by remember { mutableStateOf(true) }

    if (showState) {
        // Every path first clears showState and calls onDismiss. Confirm then also calls
        // onConfirm, so the caller always sees onDismiss before onConfirm.
        AlertDialog(
            onDismissRequest = {
                showState = false
                onDismiss()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showState = false
                        onDismiss()
                        onConfirm()
                    },
                    content = ButtonLabels.confirmButtonContent
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showState = false
                        onDismiss()
                    },
                    content = ButtonLabels.dismissButtonContent
                )
            },
            title = { Text(title) },
            text = { Text(content) }
        )
    }
}

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.orangeColor.copy(alpha = 1f)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ThemeColors.redColor)
    }
}

/**
 * Preview needs every parameter to have a default, so onRetry defaults to a no-op. The screen does
 * not check connectivity itself; retrying is entirely up to onRetry.
 */
@Composable
@Preview
fun NoNetworkScreen(
    onRetry: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.orangeColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_delivery),
                contentDescription = null,
                modifier = Modifier.size(160.dp)
            )
            Text(
                text = stringResource(R.string.pay_module_no_network),
                style = TextStyle(
                    color = ThemeColors.greenColor,
                    fontSize = 18.sp
                )
            )
            Spacer(Modifier.height(24.dp))
            OutlinedButton(
                onClick = onRetry,
                modifier = Modifier.width(180.dp),
                shape = RoundedCornerShape(32.dp),
                content = ButtonLabels.retryButtonContent
            )
        }
    }
}
