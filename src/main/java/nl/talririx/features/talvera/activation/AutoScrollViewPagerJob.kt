/*
 * Advances a ViewPager by one page after the fragment's autoScrollIntervalMillis delay, then
 * launches a new main-thread coroutine that repeats the step and stores it in the fragment's
 * autoScrollJob.
 */
package nl.talririx.features.talvera.activation

import androidx.viewpager.widget.ViewPager
import coroutines.launchOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class AutoScrollViewPagerJob(
    private val fragment: TalveRaActivateViewPagerFragment,
    private val pager: ViewPager,
    private val pageCount: Int,
) {
    suspend fun scroll() {
        delay(fragment.autoScrollIntervalMillis)

        // With pageCount 3, item 2 wraps back to item 0.
        pager.currentItem = if (pager.currentItem < pageCount - 1) {
            pager.currentItem + 1
        } else {
            0
        }

        // Schedule the next page change
        fragment.autoScrollJob = launchOn(Dispatchers.Main) {
            AutoScrollViewPagerJob(fragment, pager, pageCount).scroll()
        }
    }
}
