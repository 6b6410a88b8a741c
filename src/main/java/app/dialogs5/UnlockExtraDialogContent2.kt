/*
 * Lays out the body of the unlock dialog as a column on the dialog background. It shows a title,
 * an optional description, and the code field with themed selection colours. Below these come a
 * submit button and, if the state asks for one, a close button. The entered code lives in a
 * MutableState owned by the caller. That same state is given to the code field and to the submit
 * action, so what the user types is what gets submitted. Closing runs the state's close callback
 * before hiding the dialog through the view model.
 */
package app.dialogs5

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent
import app.language.LocaleStringResources
import app.talrilio.LayoutHelpers
import app.ui.buttons.actionButton
import app.util.StringUtils
import nl.talririx.R
import app.theme.fieldColor
import app.theme.horizontalPadding
import app.theme.itemPadding
import app.theme.onSurfaceColor
import app.theme.screenPadding
import app.theme.themedBlock
import app.theme.titleFontSize

class UnlockExtraDialogContent2(
    val context: Context,
    val enteredCode: MutableState<String>,
    val modifier: Modifier,
    val uiState: UnlockExtraDialogContent,
    val viewModel: UnlockExtraDialogViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val uiState: UnlockExtraDialogContent = this.uiState
            val horizontalPadding = itemPadding()
            // The background comes after the horizontal padding in the modifier chain, so it is
            // drawn inside that padding. The whole chain is then passed through applyThemePadding.
            val columnModifier =
                LayoutHelpers.applyThemePadding(
                    themedBlock(this.modifier.padding(horizontal = horizontalPadding)).background(
                        AppTheme.colors().backgroundColors().dialog().primary(),
                    ),
                )
            Column(columnModifier) {
            Text(
                uiState.title,
                Modifier.fillMaxWidth(),
                onSurfaceColor(),
                30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Blank or missing descriptions are skipped entirely, so no empty padded row is left
            // under the title. orEmpty only satisfies the nullable type once hasText has passed.
            if (StringUtils.hasText(uiState.description)) {
                val descriptionModifier =
                    Modifier
                        .padding(top = screenPadding())
                        .fillMaxWidth()
                val fontSize = titleFontSize()
                val color = onSurfaceColor()
                Text(
                    uiState.description.orEmpty(),
                    descriptionModifier,
                    color,
                    fontSize,
                    textAlign = TextAlign.Center,
                )
            }
            // The field colour is used for the selection handles and the theme's input selection
            // colour for the highlight.
            val selectionColors =
                TextSelectionColors(
                    fieldColor(),
                    AppTheme.colors().inputColors().selection.value,
                )
            // Providing the colours here scopes them to the code field alone; the title and
            // description texts keep the default selection colours.
            CompositionLocalProvider(
                LocalTextSelectionColors.provides(selectionColors),
                { UnlockExtraDialogCodeField(
                        this@UnlockExtraDialogContent2.context,
                        this@UnlockExtraDialogContent2.enteredCode,
                        this@UnlockExtraDialogContent2.modifier,
                        uiState,
                        this@UnlockExtraDialogContent2.viewModel,
                )() },
            )
            val buttonModifier =
                Modifier
                    .padding(top = horizontalPadding())
                    .fillMaxWidth()
                    .requiredHeight(60.dp)
            // enteredCode is not a key because its MutableState instance is remembered by the
            // caller and stays the same, and the action reads its current value when clicked.
            val onSubmit = remember(viewModel, uiState, context) {
                OpenPickerAction(viewModel, uiState, context, enteredCode) as () -> Unit
            }
            actionButton(
                buttonModifier,
                text = uiState.buttonText,
                onClick = onSubmit,
            )
            // Optional close button below the submit button
            if (uiState.showCloseButton) {
                // The clip comes before clickable, so the press ripple is confined to the circular
                // shape of the 60 dp row.
                val closeModifier =
                    Modifier
                        .padding(top = itemPadding())
                        .height(60.dp)
                        .fillMaxWidth()
                        .clip(CircleShape)
                // The close callback runs first, while the dialog is still showing, and the view
                // model then hides it.
                val onClose = remember(uiState, viewModel) {
                    {
                        uiState.closeCallback?.invoke()
                        viewModel.hideDialog()
                    }
                }
                val clickableModifier = closeModifier.clickable(onClick = onClose)
                Box(clickableModifier, contentAlignment = Alignment.Center) {
                Text(
                    LocaleStringResources.stringResourceLocale(
                        R.string.close,
                    ),
                    Modifier,
                    AppTheme.colors().textColors().accent(),
                    22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                }
            }
            }
        }
    }
}
