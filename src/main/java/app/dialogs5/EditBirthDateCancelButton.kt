package app.dialogs5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.language.LocaleStringResources
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.fieldColor
import app.theme.screenPadding

/**
 * Cancel label for the birth date dialog. Despite its name, onDismiss holds the view model, and a
 * tap calls its dismiss.
 */
class EditBirthDateCancelButton(
    val modifier: Modifier,
    val onDismiss: EditBirthDateViewModel,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1579933537,
                    i,
                    -1,
                    "com.example.app.composables.dialogs.EditBirthDateDialog.<anonymous>.<anonymous> (EditBirthDateDialog.kt:55)",
                )
            }
            val text = LocaleStringResources.stringResourceLocale(R.string.action_cancel, composer, 6)
            val bottomPadding = screenPadding()
            // The end and bottom padding use the same value.
            val endPadding = screenPadding()
            // Padding comes before clickable, so the padding lies outside the tap area and only
            // the text itself responds.
            val paddedModifier = modifier.padding(end = endPadding, bottom = bottomPadding)
            composer.startReplaceGroup(379822784)
            val changedInstance = composer.changedInstance(onDismiss)
            var cancelAction = composer.rememberedValue()
            // The click lambda is rebuilt only when a different view model instance arrives.
            if (changedInstance || cancelAction === Composer.Empty) {
                cancelAction = { onDismiss.dismiss() }
                composer.updateRememberedValue(cancelAction)
            }
            val onCancel = cancelAction as () -> Unit
            composer.endReplaceGroup()
            Text(
                text,
                paddedModifier.clickable(onClick = onCancel),
                fieldColor(),
                bodyFontSize(),
                null,
                FontWeight.W500,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                131024,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
