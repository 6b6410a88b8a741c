package composables.texts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R

/**
 * Shows at most the first 12 characters of the input, each in its own centered box, inside a row
 * at least 60 dp tall.
 */
class SelectableItem : Function3<String, Composer, Int, Unit> {
    override fun invoke(
        inputText: String,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Bits 1–2 hold the state of inputText. When both are clear the state is unknown, so the
        // composer is asked and the answer is stored as changed (0b0100) or same (0b0010).
        if ((changed and 0b0110) == 0) {
            changed = changed or
                if (composer.changed(inputText)) {
                    0b0100
                } else {
                    0b0010
                }
        }
        // Skips only when bit 0 is clear, bits 1 and 4 are set and the composer allows skipping.
        if ((changed and 0b0010011 != 0b0010010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1270967776,
                    changed,
                    -1,
                    "com.example.design_lib.composables.texts.PhoneNumberTextField.<anonymous>.<anonymous> (PhoneNumberTextField.kt:126)",
                )
            }
            val modifier = Modifier.heightIn(min = 60.dp)
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                ) {
                    // One centered box per character, for at most the first 12 characters
                    for (i in 0 until 12) {
                        // getOrNull yields null past the end, so shorter input emits fewer boxes
                        // and empty input leaves the row empty.
                        inputText.getOrNull(i)?.let { char ->
                            Box(contentAlignment = Alignment.Center) {
                                Text(
                                    text = char.toString(),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter)),
                                    lineHeight = 27.sp,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
