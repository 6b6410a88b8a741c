/*
 * Builds the confirmation body of a user-pin selection dialog by driving the Compose composer
 * directly. A themed column holds a 400 dp box showing a cropped background image with the chosen
 * pin's confirmation icon at its bottom center. Below the box come a primary button labelled with
 * the localized user-this-pin string and a clickable, circle-clipped close row with a bold
 * centered label. The confirm click is a ClickLambda built from content, and the close click is a
 * HandlerLambda built from the view model. Both are cached in remembered slots and rebuilt only
 * when their input changes.
 */
package app.dialogs5

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import app.clicks.ClickLambda
import app.compose.wrappers2.AppTheme
import app.handlers.HandlerLambda
import app.language.LocaleStringResources
import app.talrilio.LayoutHelpers
import nl.talririx.R
import app.theme.horizontalPadding
import app.theme.itemPadding
import app.theme.themedBlock

class UserPinConfirmSelectionContent(
    val modifier: Modifier,
    val content: UserPinConfirmSelectionViewModel.UserPinConfirmSelectionDialogContent,
    val handler: UserPinConfirmSelectionViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless the low two bits of the change flags equal 2 and the composer may
        // skip. In that case the else branch calls skipToGroupEnd and the earlier output is kept.
        if ((p2 and 3) != 2 || !p1.skipping) {
            // Trace events are produced only while a trace is running, so normal composition pays
            // nothing for them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -458615221,
                    p2,
                    -1,
                    "com.example.fmx.composables.dialogs.UserPinConfirmSelectionDialog.<anonymous>.<anonymous> (UserPinConfirmSelectionDialog.kt:58)",
                )
            }
            // The padding value is wrapped with Dp, so a value of 16 gives 16 dp on the left and
            // right.
            val horizontalPadding = itemPadding()
            // Padding comes first in the chain, so the dialog background fills only the area
            // inside the horizontal padding.
            val modifier2 = LayoutHelpers.applyThemePadding(
                themedBlock(modifier.padding(horizontal = Dp(horizontalPadding)))
                    .background(AppTheme.colors().backgrounds.dialog.color),
                p1,
                0,
            )

            // Column node
            val top = Arrangement.Top
            val alignment = Alignment.Companion
            // Children stack from the top and line up at the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.Start, p1, 0)
            // The key hash is read before the node starts, so it identifies this position in the
            // composition.
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
            val columnLocalMap = p1.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.materializeModifier(p1, modifier2)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            // These nodes need a UI applier; with none, invalidApplier stops with an error.
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition the node is created; on recomposition the existing node is
            // reused in place.
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(columnConstructor)
            } else {
                p1.useNode()
            }
            val columnComposer = Updater.constructor_impl(p1)
            val setColumnKeyHash = androidx.compose.animation.f.e(
                nodeCompanion,
                columnComposer,
                columnPolicy,
                columnComposer,
                columnLocalMap,
            )
            // The branch runs only when inserting or when the remembered hash differs from the
            // current one, so unchanged recompositions skip it.
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                androidx.compose.animation.a_2.b(columnKeyHash, columnComposer, columnKeyHash, setColumnKeyHash)
            }
            Updater.set_impl(columnComposer, columnModifier, nodeCompanion.SetModifier)

            // Box with the pin images
            val imageBoxModifier = themedBlock(Modifier.height(400.dp))
            // Children default to the top-start corner, and the false argument leaves minimum
            // constraints unpropagated.
            val imageBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val imageBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
            val imageBoxLocalMap = p1.currentCompositionLocalMap
            val imageBoxMaterialized = ComposedModifierKt.materializeModifier(p1, imageBoxModifier)
            val imageBoxConstructor = nodeCompanion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(imageBoxConstructor)
            } else {
                p1.useNode()
            }
            val imageBoxComposer = Updater.constructor_impl(p1)
            val setImageBoxKeyHash = androidx.compose.animation.f.e(
                nodeCompanion,
                imageBoxComposer,
                imageBoxPolicy,
                imageBoxComposer,
                imageBoxLocalMap,
            )
            if (imageBoxComposer.inserting || imageBoxComposer.rememberedValue() != imageBoxKeyHash) {
                androidx.compose.animation.a_2.b(imageBoxKeyHash, imageBoxComposer, imageBoxKeyHash, setImageBoxKeyHash)
            }
            Updater.set_impl(imageBoxComposer, imageBoxMaterialized, nodeCompanion.SetModifier)
            // The box scope supplies align, which the confirmation icon uses below.
            val scope: BoxScope = BoxScopeInstance
            val painter = painterResource(R.drawable.ic_user_pin_select, p1, 6)
            val crop = ContentScale.Crop
            // The background image fills the box and is cropped to keep its aspect ratio. A null
            // content description marks it as decorative.
            ImageKt.Image(
                painter,
                null,
                Modifier.fillMaxSize(),
                null,
                crop,
                0.0f,
                null,
                p1,
                25008,
                104,
            )
            val dialogContent = content
            // Drawn after the background, so it sits on top. It is anchored at bottom center, 39
            // dp above the box's lower edge.
            ImageKt.Image(
                painterResource(dialogContent.pin.confirmationIcon, p1, 0),
                null,
                with(scope) { Modifier.align(alignment.BottomCenter) }.padding(bottom = 39.dp),
                null,
                null,
                0.0f,
                null,
                p1,
                48,
                120,
            )
            // Closing the image box here makes the button and close row that follow siblings of
            // the box inside the column.
            p1.endNode()

            val label = LocaleStringResources.stringResourceLocale(R.string.user_this_pin, p1, 6)
            // The same 60 dp height is shared by the confirm button and the close row, so both
            // rows match.
            val buttonHeight = 60.dp
            val textMod = Modifier
                .padding(top = horizontalPadding())
                .fillMaxWidth()
                .requiredHeight(buttonHeight)
            // The replace group gives the cached click lambda its own slot. Composer.Empty means
            // nothing is stored yet, as on first composition.
            p1.startReplaceGroup(2087025896)
            // changed compares by equality, so a new but equal content keeps the cached lambda.
            val comp = p1.changed(dialogContent)
            var onClick = p1.rememberedValue()
            if (comp || onClick === Composer.Empty) {
                onClick = ClickLambda(dialogContent, 6)
                p1.updateRememberedValue(onClick)
            }
            p1.endReplaceGroup()
            PrimaryButton(
                textMod,
                null,
                label,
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
                onClick as Function0<Unit>,
                p1,
                0,
                0,
                16378,
            )

            // Clickable close box
            val clipMod = Modifier
                .padding(top = itemPadding())
                .height(buttonHeight)
                .fillMaxWidth()
                .clip(CircleShape)
            p1.startReplaceGroup(2087038551)
            // changedInstance compares by identity, so only a different view model instance
            // rebuilds the close lambda.
            val changedHandler = p1.changedInstance(handler)
            var onClose = p1.rememberedValue()
            if (changedHandler || onClose === Composer.Empty) {
                onClose = HandlerLambda(handler, 6)
                p1.updateRememberedValue(onClose)
            }
            p1.endReplaceGroup()
            // Clipping comes before clickable, so the touch area and its ripple stay inside the
            // circle shape.
            val closeBoxModifier = clipMod.clickable(onClick = onClose as Function0<Unit>)
            // The close label is centered in the full-width row.
            val closeBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
            val closeBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
            val closeBoxLocalMap = p1.currentCompositionLocalMap
            val closeBoxMaterialized = ComposedModifierKt.materializeModifier(p1, closeBoxModifier)
            val closeBoxConstructor = nodeCompanion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(closeBoxConstructor)
            } else {
                p1.useNode()
            }
            val closeBoxComposer = Updater.constructor_impl(p1)
            val setCloseBoxKeyHash = androidx.compose.animation.f.e(
                nodeCompanion,
                closeBoxComposer,
                closeBoxPolicy,
                closeBoxComposer,
                closeBoxLocalMap,
            )
            if (closeBoxComposer.inserting || closeBoxComposer.rememberedValue() != closeBoxKeyHash) {
                androidx.compose.animation.a_2.b(closeBoxKeyHash, closeBoxComposer, closeBoxKeyHash, setCloseBoxKeyHash)
            }
            Updater.set_impl(closeBoxComposer, closeBoxMaterialized, nodeCompanion.SetModifier)
            // The label is 22 sp, bold, centered and in the theme's primary text color.
            val closeLabel = LocaleStringResources.stringResourceLocale(R.string.close, p1, 6)
            val closeFontSize = 22.sp
            val closeFontWeight = FontWeight.Bold
            TextKt.Text__4IGK_g(
                closeLabel,
                Modifier,
                AppTheme.colors().texts.primary,
                closeFontSize,
                null,
                closeFontWeight,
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
                p1,
                199728,
                0,
                130512,
            )
            if (androidx.compose.material3.a_2.f(p1)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves the composer's cursor at the group end, so the earlier layout and
            // remembered lambdas remain unchanged.
            p1.skipToGroupEnd()
        }
    }
}
