/*
 * Applies a new screen size to the activity's bottom sheets, soft keyboard and coordinator layout.
 * It picks each transition from both the requested state and the previous one stored in
 * activity.state. Being a suspend function value, it must be invoked from a coroutine, while the
 * route overview coroutine and BottomSheetCollapser are handed to launchOn with Dispatchers.Main.
 * Every branch sets the coordinator's click handling, and the final assignment to activity.state
 * makes the next call treat this state as the previous one.
 */
package nl.talririx.fmx.activities.main

import app.callbacks6.MultiActionClickListener2 as SheetClickListener
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.callbacks2.ActionDispatcher
import app.callbacks2.ActionRunner
import coroutines.launchOn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.callbacks6.MultiActionClickListener2
import app.util.runWhenLaidOut
import kotlinx.coroutines.Dispatchers
import app.notification.SoftInputHelper
import app.binding.MainScreenBinding
import app.main.ui.BottomSheetViews
import app.main.ui.MainSheetAction
import app.main.ui.PopupPositionCalculator
import app.main.ui.routeOverviewSheetCoroutine

/**
 * Manages bottom sheet state transitions
 */
class BottomSheetStateHandler(private val activity: MainActivity) : suspend (MainViewModel.ScreenSize?) -> Unit {

    override suspend fun invoke(state: MainViewModel.ScreenSize?) = with(activity) {
        val binding = binding as MainScreenBinding

        when (state) {
            // Null is treated like Idle. The inner when chooses the teardown from the screen being
            // left, read from activity.state before it is overwritten at the end.
            MainViewModel.ScreenSize.Idle, null -> {
                binding.coordinatorLayout.isClickable = false
                when (activity.state) {
                    MainViewModel.ScreenSize.Overview -> {
                        activity.setBottomSheetState(1)
                        val searchFieldAnimationRunnable =
                            ActionRunner(activity, 6)
                        val searchContainer = binding.pagerSection
                        searchContainer.footerSection.inputField.apply {
                            // The ?. and as? chain skips hiding the keyboard when the context or
                            // the input method service is absent.
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                                (service as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        }
                        val placeholderTextView = searchContainer.summarySection.searchPlaceHolderText
                        val searchField = searchContainer.footerSection.inputField
                        val bottomSheetLayout = searchContainer.summarySection.root
                        // The target is the negated measured height of the summary section: a
                        // 120-pixel summary gives -120f, and an unmeasured view gives 0f.
                        val targetTranslationY = -bottomSheetLayout.measuredHeight.toFloat()
                        val startColor = ContextCompat.getColor(activity, nl.talririx.R.color.fmx_gray_300)
                        val endColor = ContextCompat.getColor(activity, nl.talririx.R.color.fmx_gray_100)
                        // The summary is made invisible before PopupPositionCalculator, holding
                        // the views, the runnable and the target offset, is passed to
                        // runWhenLaidOut on the placeholder.
                        bottomSheetLayout.visibility = View.INVISIBLE
                        placeholderTextView.runWhenLaidOut(
                            PopupPositionCalculator(
                                searchField,
                                placeholderTextView,
                                searchContainer,
                                searchFieldAnimationRunnable,
                                targetTranslationY
                            )
                        )
                        // The sheet collapses to the activity's default collapsed state rather
                        // than to a fixed constant.
                        mainBottomSheetBehavior.state = activity.defaultCollapsedState()
                    }

                    MainViewModel.ScreenSize.Route2 -> {
                        BottomSheetViews.restoreMainViews(activity)
                        activity.setBottomSheetState(2)
                        mainBottomSheetBehavior.state = activity.defaultCollapsedState()
                        launchOn(Dispatchers.Main) { routeOverviewSheetCoroutine(activity) }
                    }

                    MainViewModel.ScreenSize.Closed -> {
                        // Leaving Closed only collapses the route overview sheet; the main sheet
                        // and search views stay as they are.
                        routeOverviewBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    is MainViewModel.ScreenSize.Detail -> {
                        BottomSheetViews.restoreMainViews(activity)
                        activity.setBottomSheetState(3)
                        // Leaving a detail screen puts the main sheet at half expanded rather than
                        // collapsed.
                        mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }

                    else -> {
                        BottomSheetViews.restoreMainViews(activity)
                    }
                }
            }

            MainViewModel.ScreenSize.Overview -> {
                // Setting a listener makes the coordinator clickable; the Idle, Closed, Route2 and
                // Detail branches set isClickable back to false.
                binding.coordinatorLayout.setOnClickListener(MultiActionClickListener2(activity, 2))
                when (activity.state) {
                    MainViewModel.ScreenSize.Idle -> {
                        SoftInputHelper.hideKeyboard(binding.pagerSection.footerSection.inputField)
                        activity.setupSearchField(
                            ActionDispatcher(
                                activity,
                                5
                            )::invoke
                        )
                        // From Idle, an already expanded main sheet goes to BottomSheetCollapser
                        // instead of being expanded again; otherwise it is expanded directly.
                        if (mainBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            launchOn(Dispatchers.Main) { BottomSheetCollapser(activity)() }
                        } else {
                            activity.setBottomSheetState(3)
                            mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    // Coming from Closed, the main sheet expands and the route overview sheet
                    // collapses, swapping which sheet is open.
                    MainViewModel.ScreenSize.Closed -> {
                        activity.setBottomSheetState(3)
                        SoftInputHelper.hideKeyboard(binding.pagerSection.footerSection.inputField)
                        activity.setupSearchField(
                            MainSheetAction(
                                activity,
                                0
                            )
                        )
                        mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        routeOverviewBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    else -> {
                        activity.setBottomSheetState(3)
                        SoftInputHelper.hideKeyboard(binding.pagerSection.footerSection.inputField)
                        BottomSheetViews.openSearchSheet(activity, mainBottomSheetBehavior)
                    }
                }
            }

            MainViewModel.ScreenSize.Favorites -> {
                binding.coordinatorLayout.setOnClickListener(SheetClickListener(activity, 5))
                binding.pagerSection.footerSection.inputField.apply {
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                        (service as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                // The main sheet collapses before the favorites sheet expands, so only one of the
                // two is expanded.
                mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                favoriteDestinationBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            MainViewModel.ScreenSize.Closed -> {
                binding.coordinatorLayout.isClickable = false
                binding.pagerSection.footerSection.inputField.apply {
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                        (service as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // Closed is the reverse of the Closed-to-Overview case: the route overview sheet
                // expands, and the view model is switched to the map tab.
                routeOverviewBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                mainViewModel.setTab(MainViewModel.TabTarget.MAP, false)
            }

            MainViewModel.ScreenSize.Route2 -> {
                binding.coordinatorLayout.isClickable = false
                activity.setBottomSheetState(3)
                BottomSheetViews.restoreMainViews(activity)
                val searchContainer = binding.pagerSection
                // GONE removes the footer and summary from layout entirely, and it is applied
                // after restoreMainViews so these two stay hidden.
                searchContainer.footerSection.root.visibility = View.GONE
                searchContainer.summarySection.root.visibility = View.GONE
                searchContainer.footerSection.inputField.apply {
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                        (service as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                routeOverviewBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            is MainViewModel.ScreenSize.Detail -> {
                binding.coordinatorLayout.isClickable = false
                activity.setBottomSheetState(3)
                // A detail screen leaves the sheets untouched and only switches the view model to
                // the map tab.
                mainViewModel.setTab(MainViewModel.TabTarget.MAP, false)
            }
        }

        // Remember the shown state for the next transition
        activity.state = state
    }
}
