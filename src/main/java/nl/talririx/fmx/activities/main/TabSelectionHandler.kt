/*
 * Switches the overlay between tabs. It restyles the first and third nav labels, sets the view
 * model's overlay mode, moves the view pager to page 0 for map or 1 otherwise, collapses an
 * expanded main sheet and refreshes the fullscreen state. It then re-anchors the optional footer
 * compose view to the top of its ConstraintLayout parent on the map tab, or to the bottom on any
 * other tab.
 */
package nl.talririx.fmx.activities.main

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.MainScreenBinding

/**
 * Controls tab selection in the overlay
 */
class TabSelectionHandler(private val activity: MainActivity) : (MainViewModel.TabTarget) -> Unit {

    override fun invoke(tabTarget: MainViewModel.TabTarget) = with(activity) {
        val binding = binding as MainScreenBinding

        with(binding) {
            // The first label is highlighted only for DASHBOARD and the third only for MAP, so a
            // target that is neither leaves both labels transparent with gray text.
            navSection.firstLabel.setBackgroundResource(if (tabTarget == MainViewModel.TabTarget.DASHBOARD) nl.talririx.R.drawable.button_fmx_tab else nl.talririx.R.drawable.transparent_pixel)
            navSection.firstLabel.setTextColor(ContextCompat.getColor(activity, if (tabTarget == MainViewModel.TabTarget.DASHBOARD) nl.talririx.R.color.fmx_white else nl.talririx.R.color.fmx_gray_500))
            navSection.thirdLabel.setBackgroundResource(if (tabTarget == MainViewModel.TabTarget.MAP) nl.talririx.R.drawable.button_fmx_tab else nl.talririx.R.drawable.transparent_pixel)
            navSection.thirdLabel.setTextColor(ContextCompat.getColor(activity, if (tabTarget == MainViewModel.TabTarget.MAP) nl.talririx.R.color.fmx_white else nl.talririx.R.color.fmx_gray_500))
            mainViewModel.overlayMode.value =
                if (tabTarget == MainViewModel.TabTarget.MAP) MainViewModel.OverlayMode.MapOverlay else MainViewModel.OverlayMode.ListOverlay
            // smoothScroll is false, so the pager jumps to the page without animating.
            viewPager.setCurrentItem(if (tabTarget == MainViewModel.TabTarget.MAP) 0 else 1, false)
            // Only an expanded main sheet is collapsed; half-expanded or collapsed sheets keep
            // their state across a tab switch.
            if (mainBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                mainBottomSheetBehavior.state = defaultCollapsedState()
            }
            viewPager.requestLayout()
            updateFullscreenState()
        }

        val isMap = tabTarget == MainViewModel.TabTarget.MAP
        listOf(
            binding.optionalFooterCompose,
        ).forEach { view ->
            view ?: return@forEach
            // ConstraintSet margins are in pixels, so this is a 16-pixel gap on whichever edge the
            // view is anchored to.
            val marginEnd = 16
            val set = ConstraintSet()
            val layout = view.parent as ConstraintLayout
            set.clone(layout)

            // Both vertical anchors are cleared first so the view never keeps a top and a bottom
            // constraint together, which would center it between them.
            set.clear(view.id, ConstraintSet.TOP)
            set.clear(view.id, ConstraintSet.BOTTOM)

            if (isMap) {
                set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginEnd)
            } else {
                set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginEnd)
            }

            set.applyTo(layout)
        }
    }
}
