/*
 * Shows content only when the pro flag is false, reading that flag from the preference
 * repository's permissionState flow, collected in a lifecycle-aware way.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import preference.PreferenceRepositoryService

@Composable
fun NotPro(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    if (!rememberIsPro().value) {
        content()
    }
}

@Composable
fun rememberIsPro(): State<Boolean> = PreferenceRepositoryService.permissionState.collectAsStateWithLifecycle()
