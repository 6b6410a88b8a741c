/*
 * Turns a keyboard action into a call to submitCode with the captured view model, content, context
 * and text state; the scope argument is not used.
 */
package app.dialogs5

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class KeyboardActionHandler(
    val viewModel: UnlockExtraDialogViewModel,
    val action: UnlockExtraDialogViewModel.UnlockExtraDialogContent,
    val context: Context,
    val textState: MutableState<String>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        submitCode(viewModel, action, context, textState)
    }
}
