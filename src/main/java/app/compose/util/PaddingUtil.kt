/*
 * Keeps a PaddingValues in Compose state across recompositions. Since remember has no keys, later
 * arguments are ignored.
 */
package app.compose.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun rememberPaddingValues(paddingValues: PaddingValues) : MutableState<PaddingValues> {
    return remember { mutableStateOf(paddingValues) }
}
