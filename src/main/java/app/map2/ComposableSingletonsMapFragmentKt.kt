/*
 * Two composable lambdas nest the event list inside the theme: darkThemeLambda wraps FMXTheme, fed
 * by DarkThemeFlow, around viewModelLambda.
 */
package app.map2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.daltario.DaltaRio
import app.daltario.DaltaRioViewModel
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * Collection follows the lifecycle and starts from an empty list, so DaltaRio first draws with no
 * events ahead.
 */
val viewModelLambda: @Composable () -> Unit = {
    val viewModel: DaltaRioViewModel = viewModel()
    val sortedEventAhead = viewModel.sortedEventsAhead.collectAsStateWithLifecycle(emptyList()).value
    DaltaRio(
        Modifier,
        sortedEventAhead
    )
}

val darkThemeLambda: @Composable () -> Unit = {
    FMXTheme(
        DarkThemeFlow.darkThemeFlow,
        viewModelLambda
    )
}
