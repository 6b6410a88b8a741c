package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** Cached composable lambda singleton for the link account bottom sheet. */
internal object LinkAccountSingletons {
    val linkAccountLambda: @Composable () -> Unit = { }
}
