/*
 * Holds four composable lambdas as single shared instances: an accent-coloured bar, a tinted check
 * icon, a renderer for the entered text, and a preview. The preview remembers its own text and
 * check state and feeds them into CheckMarkBasicTextField. It passes the text renderer from this
 * same object as one of the field's arguments. All colours and type styles come from FMXTheme and
 * the theme helpers.
 */
package composables.texts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.parking.callbacks.FormInputLambda
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.theme.smallFontSize
import app.theme.textPrimaryColor

object CheckMarkTextFieldLambdas {
    /**
     * When changed has bit 0x2 set and bit 0x1 clear, the caller reports nothing new, and if the
     * composer is also skipping, the body is bypassed through skipToGroupEnd. Otherwise the lambda
     * draws a bar 2 dp wide and 22 dp tall in the primary accent colour.
     */
    @JvmField
    val spacerLambda = composableLambdaInstance(1560362898, false,
        block = { composer: Composer, changed: Int ->
            if (changed and 0x3 != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1560362898, changed, -1, "com.example.app.design_lib.composables.texts.ComposableSingletons\$CheckMarkBasicTextFieldKt.lambda-1.<anonymous> (CheckMarkBasicTextField.kt:74)")
                }
                Spacer(
                    Modifier.width(2.dp).height(22.dp).background(
                        FMXTheme.colors.contentColors.accent.primary),
                    composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return@composableLambdaInstance
            }
            composer.skipToGroupEnd()
        })

    /**
     * This lambda has no skip check, so it draws on every call. Its scope parameter is not used,
     * the image has a null content description and an empty semantics block, and the check
     * drawable is tinted with the primary accent colour.
     */
    @JvmField
    val iconLambda = composableLambdaInstance(-1697294777, false,
        block = { scope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(-1697294777, changed, -1, "com.example.app.design_lib.composables.texts.ComposableSingletons\$CheckMarkBasicTextFieldKt.lambda-2.<anonymous> (CheckMarkBasicTextField.kt:190)")
            }
            Image(painterResource(R.drawable.ic_check, composer, 0),
                null, Modifier.size(24.dp).semantics() { _: SemanticsPropertyReceiver -> },
                null, null, 0.0f, ColorFilter.tint(FMXTheme.colors.contentColors.accent.primary), composer, 48, 56)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        })

    /**
     * The text has its own slot in the flags. When the caller leaves that slot unknown (bits 0x6
     * clear), composer.changed compares the text with the last value and sets 0x4 if it differs or
     * 0x2 if it is the same. The body is skipped only when the slot reports the same text and the
     * composer is skipping.
     */
    @JvmField
    val textLambda = composableLambdaInstance(421910340, false,
        block = { inputText: String,
        composer: Composer, changed: Int ->
            var dirty = changed
            if (dirty and 0x6 == 0) {
                dirty = dirty or if (composer.changed(inputText)) 0x4 else 0x2
            }
            if (dirty and 0x13 != 0x12 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(421910340, dirty, -1, "com.example.app.design_lib.composables.texts.ComposableSingletons\$CheckMarkBasicTextFieldKt.lambda-3.<anonymous> (CheckMarkBasicTextField.kt:222)")
                }
                val fontSize = smallFontSize()
                val lineHeight = 27.sp
                val fontFamily = FontFamily(Font(R.font.inter))
                val fontWeight = FontWeight.W500
                // The term "dirty and 0xe" passes the text's change bits on to Text in its first
                // parameter slot, and 0x30000 is added to them.
                Text(inputText, null, textPrimaryColor(), fontSize,
                    null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0,
                    0, null, null, composer, dirty and 0xe or 0x30000, 6, 129938)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return@composableLambdaInstance
            }
            composer.skipToGroupEnd()
        })

    /**
     * Previews the field using only local state: the text starts as "bla", the check flag starts
     * as false, and edits are routed through a FormInputLambda that holds both states.
     */
    @JvmField
    val previewLambda = composableLambdaInstance(1812989258, false,
        block = { composer: Composer, changed: Int ->
            if (changed and 0x3 != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1812989258, changed, -1, "com.example.app.design_lib.composables.texts.ComposableSingletons\$CheckMarkBasicTextFieldKt.lambda-4.<anonymous> (CheckMarkBasicTextField.kt:210)")
                }
                // Remembered preview state: the entered text and the check mark flag
                composer.startReplaceGroup(-1511185322)
                // Remembered values are matched by the order of calls inside the replace group, so
                // the text state must stay before the check flag. Composer.Empty marks a slot that
                // has not been filled yet, and only in that case is a new state created and
                // stored.
                var rememberedText = composer.rememberedValue()
                if (rememberedText === Composer.Empty) {
                    rememberedText = mutableStateOf("bla")
                    composer.updateRememberedValue(rememberedText)
                }
                val textState = rememberedText as MutableState<String>
                var rememberedChecked = androidx.compose.animation.f.d(composer, -1511183402)
                if (rememberedChecked === Composer.Empty) {
                    rememberedChecked = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedChecked)
                }
                val checkedState = rememberedChecked as MutableState<Boolean>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1511176823)
                // The handler is remembered with no inputs, so it is built once and keeps pointing
                // at the same two state objects for as long as this composition lives.
                var onTextChanged = composer.rememberedValue()
                if (onTextChanged === Composer.Empty) {
                    onTextChanged = FormInputLambda(1, textState, checkedState)
                    composer.updateRememberedValue(onTextChanged)
                }
                composer.endReplaceGroup()
                // Reading textState.value and checkedState.value here makes this lambda recompose
                // after every change made through the handler. The field is 60 dp tall, and
                // textLambda is passed as its last composable argument.
                CheckMarkBasicTextField(Modifier.height(60.dp), textState.value, false, checkedState.value, null, null, null, 0L, false, 0, 0, 0, null, null, onTextChanged as Function1<String, Unit>, null, null, CheckMarkTextFieldLambdas.textLambda,
                    composer, 6, 12607488, 114676)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return@composableLambdaInstance
            }
            composer.skipToGroupEnd()
        })
}
