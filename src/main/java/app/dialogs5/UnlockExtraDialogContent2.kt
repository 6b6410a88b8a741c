package app.dialogs5

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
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

/**
 * Body of the unlock dialog: a column with the title, an optional description, the code field, the
 * submit button and an optional close button. It holds the values it needs so it can be rebuilt
 * when any of them change.
 */
class UnlockExtraDialogContent2(
    val context: Context,
    val enteredCode: MutableState<String>,
    val modifier: Modifier,
    val uiState: UnlockExtraDialogContent,
    val viewModel: UnlockExtraDialogViewModel,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // When the caller reports no changed inputs and the composer allows skipping, the previous
        // output is kept and nothing below runs.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is recorded only while a trace is running, so the start here and the end at
            // the bottom must stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -262948299,
                    i,
                    -1,
                    "com.example.app.composables.dialogs.UnlockExtraDialog.<anonymous>.<anonymous> (UnlockExtraDialog.kt:89)",
                )
            }
            val uiState: UnlockExtraDialogContent = this.uiState
            val horizontalPadding = itemPadding()
            val columnModifier =
                LayoutHelpers.applyThemePadding(
                    themedBlock(this.modifier.padding(horizontal = horizontalPadding)).background(
                        AppTheme.colors().backgroundColors().dialog().primary(),
                    ),
                    composer,
                    0,
                )
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentCompositeKeyHash = currentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = materializeModifier(composer, columnModifier)
            val factory = ComposeUiNode.Constructor
            // A layout node can only be emitted under an applier; invalidApplier fails immediately
            // instead of letting the node be built without one.
            if (composer.applier == null) {
                invalidApplier()
            }
            // The first composition creates the column node; later recompositions reuse the
            // existing node, so its children keep their place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash =
                androidx.compose.animation.f.e(
                    ComposeUiNode.Companion,
                    updater,
                    measurePolicy,
                    updater,
                    currentCompositionLocalMap,
                )
            // The composite key hash is written on insertion, or when it differs from the stored
            // value, so unchanged recompositions skip that write.
            if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                androidx.compose.animation.a_2.b(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.SetModifier)
            val columnScopeInstance = ColumnScopeInstance
            Text(
                uiState.title,
                Modifier.fillMaxWidth(),
                onSurfaceColor(),
                30.sp,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199728,
                0,
                130512,
            )
            // The replace group keeps the slots that follow in the same position whether or not
            // the description is emitted.
            composer.startReplaceGroup(1608302390)
            // The description is added only when StringUtils.hasText accepts it; otherwise no text
            // and no top padding take up space.
            if (StringUtils.hasText(uiState.description)) {
                val descriptionModifier =
                    Modifier
                        .padding(top = screenPadding())
                        .fillMaxWidth()
                val fontSize = titleFontSize()
                val color = onSurfaceColor()
                Text(
                    uiState.description,
                    descriptionModifier,
                    color,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    130544,
                )
            }
            composer.endReplaceGroup()
            // These selection colours are provided only around the code field, so only that
            // field's highlight and handles take the theme's input colours.
            val selectionColors =
                TextSelectionColors(
                    fieldColor(),
                    AppTheme.colors().inputColors().selection.value,
                )
            CompositionLocalProvider(
                LocalTextSelectionColors.provides(selectionColors),
                rememberComposableLambda(
                    -413256385,
                    true,
                    UnlockExtraDialogCodeField(
                        this.context,
                        this.enteredCode,
                        this.modifier,
                        uiState,
                        this.viewModel,
                    ),
                    composer,
                    54,
                ),
                composer,
                ProvidedValue.`$stable` or 0x30,
            )
            val buttonModifier =
                Modifier
                    .padding(top = horizontalPadding())
                    .fillMaxWidth()
                    .requiredHeight(60.dp)
            composer.startReplaceGroup(1608394807)
            // The submit action is rebuilt when the view model, uiState or context changes.
            // enteredCode is not compared because the same remembered state holder is always
            // passed, and the action reads its value only when clicked.
            val submitChanged =
                composer.changedInstance(this.viewModel) or composer.changed(uiState) or composer.changedInstance(this.context)
            var submitAction = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet, meaning the first composition
            // of this group.
            if (submitChanged || submitAction === Composer.Empty) {
                submitAction = OpenPickerAction(this.viewModel, uiState, this.context, this.enteredCode)
                composer.updateRememberedValue(submitAction)
            }
            val onSubmit = submitAction as () -> Unit
            composer.endReplaceGroup()
            actionButton(
                buttonModifier,
                null,
                uiState.buttonText,
                null,
                false,
                false,
                null,
                null,
                0L,
                0L,
                null,
                null,
                false,
                onSubmit,
                composer,
                0,
                0,
                16378,
            )
            composer.startReplaceGroup(1608397454)
            // Optional close button below the submit button
            if (uiState.showCloseButton) {
                // Clipping before clickable keeps the press indication inside the circular shape
                // instead of a rectangle.
                val closeModifier =
                    Modifier
                        .padding(top = itemPadding())
                        .height(60.dp)
                        .fillMaxWidth()
                        .clip(CircleShape)
                composer.startReplaceGroup(1608407657)
                // The close action does not use context, so it is rebuilt only when uiState or the
                // view model changes.
                val closeChanged = composer.changed(uiState) or composer.changedInstance(this.viewModel)
                var closeAction = composer.rememberedValue()
                if (closeChanged || closeAction === Composer.Empty) {
                    // The owner's close callback, when one is set, runs before the dialog is
                    // hidden.
                    closeAction = {
                        uiState.closeCallback?.invoke()
                        viewModel.hideDialog()
                    }
                    composer.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as () -> Unit
                composer.endReplaceGroup()
                val clickableModifier = closeModifier.clickable(onClick = onClose)
                // The box centres the close label both ways inside the 60 dp clickable area.
                val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxCompositeKeyHash = currentCompositeKeyHash(composer, 0)
                val boxCompositionLocalMap = composer.currentCompositionLocalMap
                val boxModifier = materializeModifier(composer, clickableModifier)
                val boxFactory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val boxUpdater = Updater.constructor_impl(composer)
                val setBoxCompositeKeyHash =
                    androidx.compose.animation.f.e(
                        ComposeUiNode.Companion,
                        boxUpdater,
                        boxMeasurePolicy,
                        boxUpdater,
                        boxCompositionLocalMap,
                    )
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxCompositeKeyHash) {
                    androidx.compose.animation.a_2.b(boxCompositeKeyHash, boxUpdater, boxCompositeKeyHash, setBoxCompositeKeyHash)
                }
                Updater.set_impl_2(boxUpdater, boxModifier, ComposeUiNode.SetModifier)
                val boxScopeInstance = BoxScopeInstance
                Text(
                    LocaleStringResources.stringResourceLocale(
                        R.string.close,
                        composer,
                        6,
                    ),
                    Modifier,
                    AppTheme.colors().textColors().accent(),
                    22.sp,
                    null,
                    FontWeight.Bold,
                    null,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199728,
                    0,
                    130512,
                )
                composer.endNode()
            }
            if (androidx.compose.animation.c.g(composer)) {
                traceEventEnd()
            }
        }
    }
}
