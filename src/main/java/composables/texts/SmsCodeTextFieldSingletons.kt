/*
 * Keeps two fixed composable lambdas: an empty one, and one that hosts an SmsCodeTextField with
 * its own remembered text and error state.
 */
package composables.texts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object SmsCodeTextFieldSingletons {
    val smsCodeLambda1: @Composable () -> Unit = { }
    val smsCodeLambda2: @Composable () -> Unit = {
        val textState = remember { mutableStateOf("") }
        val hasError = remember { mutableStateOf(false) }
        SmsCodeTextField(modifier = Modifier, value = textState.value, isError = hasError.value) {
            textState.value = it
            // Every new input resets the error flag.
            hasError.value = false
        }
    }
}
