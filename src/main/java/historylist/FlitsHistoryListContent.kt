package historylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.obvitra.PribeTraListViewModel
import app.pribetra.ui.PribeTraListContent2
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

/** The list fragment's compose content: the history list of the fragment whose view holds it. */
@Composable
fun FlitsHistoryListContent(viewModel: PribeTraListViewModel) {
    val fragment = LocalView.current.findFragment<PribeTraListFragment>()
    PribeTraListContent2(fragment)
}
