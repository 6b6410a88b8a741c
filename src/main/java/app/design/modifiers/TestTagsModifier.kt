package app.design.modifiers

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Exposes the test tags below this node as resource ids, for UI automation. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.enableTestTagsAsResourceId(): Modifier = semantics { testTagsAsResourceId = true }
