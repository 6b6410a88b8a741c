/*
 * After a short wait, sets the route overview sheet's peek height from the space below the footer.
 * It then places the top divider just above the footer and expands the sheet.
 */
package app.main.ui

import android.view.View
import app.ui2.Dimens
import app.util.dpToPxInt
import app.util.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

suspend fun routeOverviewSheetCoroutine(mainActivity: MainActivity) {
    // Waits 100 ms, then stops if the activity is finishing, so a closing activity's views are not
    // touched.
    delay(100L)
    if (mainActivity.isFinishing) {
        return
    }

    val binding = mainActivity.binding
    val i: Int = mainActivity.getScreenHeight() - Dimens.screenY(binding.footerSection.root)
    val mainViewModel: MainViewModel = mainActivity.mainViewModel
    val value: Int? = mainViewModel.sheetOffset.value
    // The peek is a third of the space below the footer plus the sheet offset, with null counted
    // as 0. Example: screen 2000, footer at 1400, offset 50 gives 600/3 + 50 = 250. postValue can
    // be called off the main thread.
    mainViewModel.routeOverviewPeek.postValue((i / 3) + (if (value != null) value else 0))
    val footerY: Int = Dimens.screenY(binding.footerSection.root)
    val topDivider: View = binding.topDivider
    topDivider.setVisibility(View.VISIBLE)
    // The divider sits 4 dp above the footer's y position.
    topDivider.setTranslationY(footerY.toFloat() - dpToPxInt(4))
    mainActivity.routeOverviewBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    val binding2 = mainActivity.binding
}

/** [routeOverviewSheetCoroutine] as a coroutine block, as the route overview's handler launches it once new routes are listed. */
class RouteOverviewSheetCoroutine(private val mainActivity: MainActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = routeOverviewSheetCoroutine(mainActivity)
}
