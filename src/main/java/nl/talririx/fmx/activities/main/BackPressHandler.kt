/*
 * Handles the system back press for MainActivity by undoing one UI layer per press. The branches
 * are checked in this order: detail screen, active item, bottom overlay, selected report, expanded
 * main sheet on idle or overview, expanded route overview sheet and expanded favorites sheet. Only
 * when none of them applies does it finish the activity or hand off to BackPressCoroutine.
 * Constructed with OnBackPressedCallback(true), it is enabled from the start.
 */
package nl.talririx.fmx.activities.main

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import app.binding.MainScreenBinding
import app.main.ui.BackPressCoroutine

/**
 * Back press handler for MainActivity
 */
class BackPressHandler(private val activity: MainActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        with(activity) {
            when {
                mainViewModel.screenState.value is MainViewModel.ScreenSize.Detail -> {
                    // Go back to the screen shown before the detail, or to idle when there is none
                    val previousScreen = mainViewModel.screenHistory.peek()
                    // The history top is read into a local before popScreenHistory removes it, so
                    // repeated presses from nested details walk back one entry each.
                    mainViewModel.setScreenSize(previousScreen ?: MainViewModel.ScreenSize.Idle)
                    mainViewModel.popScreenHistory()
                }

                mainViewModel.activeItem.value != null -> {
                    mainViewModel.setActiveItem(null)
                }

                mainViewModel.bottomOverlayVisible.value -> {
                    mainViewModel.bottomOverlayVisible.value = false
                }

                mainViewModel.selectedReport.value != null -> {
                    mainViewModel.setSelectedReport(null)
                }

                // An expanded main sheet is collapsed here only while idle or in overview; in
                // other screen states the press falls through to the later branches.
                mainBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
                    && (mainViewModel.screenState.value == MainViewModel.ScreenSize.Idle || mainViewModel.screenState.value == MainViewModel.ScreenSize.Overview)
                -> {
                    mainBottomSheetBehavior.state = defaultCollapsedState()
                }

                routeOverviewBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                    routeOverviewBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    (binding as MainScreenBinding).routeSection.scrollContainer.scrollToTop()
                    // A null routeState means no route is set, so the screen returns to Overview;
                    // otherwise it returns to Route2.
                    if (mainViewModel.routeState.value == null) {
                        mainViewModel.setScreenSize(MainViewModel.ScreenSize.Overview)
                    } else {
                        mainViewModel.setScreenSize(MainViewModel.ScreenSize.Route2)
                    }
                }

                favoriteDestinationBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                    favoriteDestinationBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    mainViewModel.setScreenSize(MainViewModel.ScreenSize.Overview)
                }

                else -> {
                    // The activity closes only when the sheet UI is closed and no route is set;
                    // otherwise the remaining handling runs in BackPressCoroutine on
                    // viewModelScope, so it can suspend and is cancelled with the view model.
                    if (!mainViewModel.sheetUiState.isOpen.value && mainViewModel.routeState.value == null) {
                        finish()
                    } else {
                        mainViewModel.viewModelScope.launch { BackPressCoroutine(mainViewModel)() }
                    }
                }
            }
        }
    }
}
