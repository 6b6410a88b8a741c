/*
 * Bottom sheet callback that moves the map center and the top divider along with the sheet. It
 * switches the screen to Overview when the sheet collapses after a drag.
 */
package nl.talririx.fmx.activities.main

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.theme2.topOnScreen
import app.util.dpToPxInt
import app.util.getScreenHeight

class MainSheetOverlayCallback(
    private val activity: MainActivity,
    private val mainViewModel: MainViewModel,
) : BottomSheetBehavior.BottomSheetCallback() {

    private var wasDragging: Boolean = false

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val sheetTop = bottomSheet.topOnScreen()
        // Example: a screen height of 2400 and a sheet top of 1500 give 900 / 3 = 300, plus
        // mapPaddingOffset, with null taken as 0.
        mainViewModel.mapCenterOffset.postValue(
            (
                    activity.getScreenHeight() - sheetTop
            ) / 3 + (mainViewModel.mapPaddingOffset.value ?: 0)
        )
        activity.binding.topDivider.apply {
            visibility = View.VISIBLE
            translationY = sheetTop.toFloat() - dpToPxInt(4)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                wasDragging = true
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                wasDragging = false
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Only EXPANDED clears wasDragging, so collapsing again without reaching EXPANDED
                // still switches the screen to Overview.
                if (wasDragging) {
                    mainViewModel.changeScreenSize(MainViewModel.ScreenSize.Overview)
                }
            }
        }
    }
}
