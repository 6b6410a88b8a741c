/*
 * Renders an SMS code input by passing to CheckMarkBasicTextField a wrap-content modifier, a phone
 * keyboard and the number 6 as one of its numeric arguments. It records a change flag for each
 * argument and skips the work when every flag reports no change. The text change wrapper is kept
 * across recompositions. The restart scope is handed a LabeledInputRecomposer built from the
 * original arguments.
 */
package composables.texts

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.callbacks2.SingleArgActionHandler

@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
fun SMSCodeTextField(modifier: Modifier.Companion, text: String, enabled: Boolean, onTextChanged: Function1<String, Unit>, composer: Composer?, changed: Int) {
    var i = changed
    var composer = composer
    composer = composer!!.startRestartGroup(952974231)
    if (i and 6 == 0) {
        i = i or if (composer.changed(modifier)) 0x4 else 0x2
    }
    if (i and 0x30 == 0) {
        i = i or if (composer.changed(text)) 0x20 else 0x10
    }
    if (i and 0x180 == 0) {
        i = i or if (composer.changed(enabled)) 0x100 else 0x80
    }
    // The constant 6 gets its own slot in the flags like a real argument, and the same 6 is passed
    // to CheckMarkBasicTextField below.
    val codeLengthBits = i and 0xc00
    val codeLength = 0x6
    if (codeLengthBits == 0) {
        i = i or if (composer.changed(codeLength)) 0x800 else 0x400
    }
    if (i and 0x6000 == 0) {
        i = i or if (composer.changedInstance(onTextChanged)) 0x4000 else 0x2000
    }
    // The body is skipped only when every slot reports no change: 0x2 + 0x10 + 0x80 + 0x400 +
    // 0x2000 = 9362, with the low force bit clear.
    if (i and 0x2493 != 9362 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(952974231, i, -1, "com.example.app.design_lib.composables.texts.SMSCodeTextField (SMSCodeTextField.kt:37)")
        }
        // The text change handler is rebuilt only when onTextChanged changed
        composer.startReplaceGroup(309441993)
        // A value of 0x4000 in the handler slot means onTextChanged differs from the last call, so
        // the SingleArgActionHandler is rebuilt. Otherwise the remembered instance is reused.
        val handlerInvalid = i and 0xe000 == 0x4000
        var textChangedHandler = composer.rememberedValue()
        if (handlerInvalid || textChangedHandler === Composer.Empty) {
            textChangedHandler = SingleArgActionHandler(onTextChanged, 2)
            composer.updateRememberedValue(textChangedHandler)
        }
        composer.endReplaceGroup()
        // The last three numbers are the callee's flag words, built by shifting this call's text
        // and enabled bits into the callee's slots. Reordering the arguments means these numbers
        // must be recomputed.
        CheckMarkBasicTextField(modifier.wrapContentSize(), text, false, enabled, null, null, null, 0L, true, 0, 0, 6, KeyboardOptions(keyboardType = KeyboardType.Phone), null,
            textChangedHandler as Function1<String, Unit>, null, SmsCodeTextFieldSingletons.smsCodeLambda1,
            rememberComposableLambda(996184593, true, SmsCodeTextLambda(), composer, 0x36),
            composer, i and 0x70 or 0x6030000 or (i shl 3 and 0x1c00), i shr 6 and 0x70 or 0xd80180, 42708)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    // When a scope is returned, it is handed a LabeledInputRecomposer that holds the four original
    // arguments and the changed flags as they came in, not the computed ones.
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(LabeledInputRecomposer(modifier, text, enabled, onTextChanged, changed))
    }
}
