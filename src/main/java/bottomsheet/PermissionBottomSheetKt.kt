/*
 * Shows a permission prompt as a full-height modal bottom sheet. The prompt has a mock-up of a
 * notification at the top, a heading, a description, a cancel control and a confirm button.
 * PermissionBottomSheet owns the sheet state and a visibility flag, and passes the texts and
 * callbacks to PermissionBottomSheetContent. That composable lays out the column and hands the
 * notification mock-up to PermissionBottomSheetHeader. Each composable reads the system dark-theme
 * setting on its own to choose colours. Only a dismiss request hides the sheet: cancel and confirm
 * just call the caller's lambdas, so closing after them is left to the caller.
 */
@file:JvmName("PermissionBottomSheetKt")
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.FMBaseButton as fmBaseButton
import app.ui.buttons.fmButton
import nl.talririx.R
import app.theme.ColorResources.LocalColors

/**
 * Once follow turns false, nothing here sets it back to true, so the sheet can only show again if
 * this composable leaves and re-enters the composition, which resets the remembered flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PermissionBottomSheet(
    title: String,
    message: String,
    heading: String,
    description: String,
    cancelLabel: String,
    confirmLabel: String,
    showCloseButton: Boolean,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // skipPartiallyExpanded = true opens the sheet straight to its expanded state, with no
    // half-height stop in between.
    val modal = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet stays in the composition until it has been dismissed
    val follow = remember { mutableStateOf(true) }
    if (follow.value) {
        // The dismiss handler is remembered with onDismiss as its key, so it is rebuilt only when
        // the caller passes a different lambda. There is no drag handle, and the zero content
        // insets keep the content from being padded for system bars.
        ModalBottomSheet(
            onDismissRequest = remember(onDismiss) {
                {
                    // Clearing the flag before calling onDismiss removes the sheet on the next
                    // recomposition, even if the caller's lambda does nothing.
                    follow.value = false
                    onDismiss()
                }
            },
            sheetState = modal,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            // onDismiss is not passed down, so the buttons inside the content do not close the
            // sheet by themselves.
            PermissionBottomSheetContent(
                title = title,
                message = message,
                heading = heading,
                description = description,
                cancelLabel = cancelLabel,
                confirmLabel = confirmLabel,
                showCloseButton = showCloseButton,
                onCancel = onCancel,
                onConfirm = onConfirm
            )
        }
    }
}

/**
 * The callbacks default to no-ops, so this content can be composed on its own without a sheet or
 * any handlers.
 */
@Composable
public fun PermissionBottomSheetContent(
    title: String,
    message: String,
    heading: String,
    description: String,
    cancelLabel: String,
    confirmLabel: String,
    showCloseButton: Boolean,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // The dark flag is read once here and reused for the background and for both text colours
    // below.
    val dark = isSystemInDarkTheme()
    // In dark mode the background is a fixed colour instead of the theme surface colour. The
    // spacers run 24, 16, 40, 16 and 60 dp from top to bottom around the header, texts and
    // buttons.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(if (dark) Color(4279836204L) else (LocalColors.current.elementColors.surface.background))
            .padding(horizontal = 24.dp)
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        PermissionBottomSheetHeader(title = title, message = message)
        Text(
            color = if (dark) LocalColors.current.primaryColors.textOnDark else LocalColors.current.primaryColors.textOnLight,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            text = heading,
            letterSpacing = (-0.35).sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            color = if (dark) LocalColors.current.primaryColors.textOnDark else LocalColors.current.primaryColors.textOnLight,
            text = description,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        // When showCloseButton is true, an icon-only close button takes the place of the labelled
        // cancel button and cancelLabel goes unused. Both versions call onCancel.
        if (showCloseButton) {
            fmBaseButton(
                onClick = onCancel,
                modifier = Modifier
                    .height(60.dp)
                    .defaultMinSize(minWidth = 260.dp)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        } else {
            fmButton(
                label = cancelLabel,
                onClick = onCancel,
                modifier = Modifier
                    .height(60.dp)
                    .defaultMinSize(minWidth = 260.dp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The confirm button is the only one marked primary. It shares the 60 dp height and 260 dp
        // minimum width with the cancel control, so the two line up.
        fmButton(
            label = confirmLabel,
            isPrimary = true,
            onClick = onConfirm,
            modifier = Modifier
                .height(60.dp)
                .defaultMinSize(minWidth = 260.dp)
        )
        Spacer(modifier = Modifier.height(60.dp))
    }
}

@Composable
public fun PermissionBottomSheetHeader(title: String, message: String) {
    // Light mode uses white cards; dark mode uses a fixed darker card colour.
    val dark = isSystemInDarkTheme()
    val contentColor = if (dark) Color(4280889145L) else Color.White

    // The children are stacked at the top centre of a 310 dp box in the order they are declared.
    // The shadow is drawn first, then the faded card, then the front card on top.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = Modifier.width(310.dp)
    ) {
        // The shadow drawable is drawn only in light mode.
        if (!dark) {
            Image(
                painter = painterResource(R.drawable.bottomsheet_notification_shadow),
                contentDescription = null,
            )
        }

        // alpha(0.2f) fades this whole card, background and text together, to 20% opacity. The
        // 45.5 dp top padding pushes it down so it peeks out below the front card, like a second
        // notification behind it.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .alpha(0.2f)
                .padding(top = 45.5.dp)
                .background(color = contentColor, shape = RoundedCornerShape(16.dp))
        ) {
            Row(
                modifier = Modifier.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_message),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    color = if (dark) LocalColors.current.primaryColors.textOnDark else LocalColors.current.primaryColors.textOnLight,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    text = message,
                    letterSpacing = (-0.35).sp
                )
            }
        }
        // This card has no top offset and is drawn last, so it sits at the top of the box and
        // covers the upper part of the faded card.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(color = contentColor, shape = RoundedCornerShape(16.dp))
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_speed_trap_small),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
                // The title is shown at 16 sp in the front card, while the message sits at 14 sp
                // in the faded card behind it.
                Text(text = title,
                    color = if (dark) LocalColors.current.primaryColors.textOnDark else LocalColors.current.primaryColors.textOnLight,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.35).sp
                )
            }
        }
    }
}
