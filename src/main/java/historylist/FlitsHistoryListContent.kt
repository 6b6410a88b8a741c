package historylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.compose.wrappers2.FMXTheme
import app.obvitra.PribeTraListViewModel
import app.pribetra.ui.PribeTraListContent2
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/** The list fragment's compose content: the history list of the fragment whose view holds it. */
@Composable
fun FlitsHistoryListContent(viewModel: PribeTraListViewModel) {
    val fragment = LocalView.current.findFragment<PribeTraListFragment>()
    // In the app's theme (its palette follows the dark-mode setting), as the screens that host
    // Compose content wrap it.
    FMXTheme(DarkThemeFlow.darkThemeFlow) {
        PribeTraListContent2(fragment)
    }
}
