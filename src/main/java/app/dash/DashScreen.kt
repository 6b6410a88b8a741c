package app.dash

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.design.composables.DefaultFMXScaffold
import app.design.composables.DefaultTopAppBar
import app.language.stringResourceLocale
import nl.talririx.R

/**
 * The menu's dash screen: a top bar with the dash's name and a close button ([onClose]), over the
 * dash settings (DashScreenContent2) with the stored all-warnings and autostart switches and the
 * view model's dash state.
 */
@Composable
fun DashScreen(
    modifier: Modifier,
    viewModel: DashViewModel,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val allWarningsDisabled = viewModel.preferences.dashModeAllWarningsDisabled.flow.collectAsState(false)
    val autostartDisabled = viewModel.preferences.dashModeAutostartDisabled.flow.collectAsState(false)
    @Suppress("UNCHECKED_CAST")
    val dashState = (viewModel.uiState as kotlinx.coroutines.flow.StateFlow<DashViewModel.DashState>).collectAsState()
    DefaultFMXScaffold(
        modifier = modifier,
        topBar = {
            DefaultTopAppBar(
                title = stringResourceLocale(R.string.menu_talririx_dash),
                navigationIcon = { CloseButton(onClose) },
            )
        },
    ) {
        DashScreenContent2(
            Modifier,
            rememberScrollState(),
            viewModel,
            context,
            allWarningsDisabled,
            autostartDisabled,
            coroutineScope,
            dashState,
        )
    }
}
