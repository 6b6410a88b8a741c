/*
 * Keeps the main screen's layout in step with the bottom sheet. setupSearchField hides the footer
 * and puts off its setup until the input field is laid out. updateSheetSlideOffset runs on each
 * sheet slide: it posts the slide offset and map bottom padding to MainViewModel, shows or hides
 * the bottom divider, and in landscape Route2 fades the header and moves the scroll container.
 * Both extension functions read the activity's binding, so it must be inflated first.
 */
package nl.talririx.fmx.activities.main

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.BuildConfig
import device.isLandscape
import device.isPortrait
import app.main.ui.BriviNoLayoutAction
import nl.talririx.R
import app.util.dpToPx
import app.theme2.setPaddingTop
import app.theme2.topOnScreen
import app.util.dpToPxInt
import app.util.runWhenLaidOut
import app.util.setTopMargin
import app.location.cache.RoadWarningState

fun MainActivity.setupSearchField(onSearchButtonTapAction: () -> Unit) {
    val closeIcon: TextView = binding.pagerSection.summarySection.highlightText
    val inputField: EditText = binding.pagerSection.footerSection.inputField
    // INVISIBLE, unlike GONE, keeps the footer taking up space, so the input field is still
    // measured and laid out.
    binding.pagerSection.footerSection.root.visibility = View.INVISIBLE

    // The action is built now but only invoked through runWhenLaidOut, and the caller's tap action
    // is passed on as onComplete.
    inputField.runWhenLaidOut(
        BriviNoLayoutAction(
            labelView = closeIcon,
            inputView = inputField,
            binding = binding.pagerSection,
            activity = this,
            onComplete = onSearchButtonTapAction
        )::invoke
    )
}

/** The same update in the form the sheet callbacks call it. */
@JvmName("updateSheetSlideOffsetOf")
fun updateSheetSlideOffset(activity: MainActivity, viewModel: MainViewModel, bottomSheetBehavior: BottomSheetBehavior<*>, bottomSheet: View, slideOffset: Float) =
    activity.updateSheetSlideOffset(viewModel, bottomSheetBehavior, bottomSheet, slideOffset)

fun MainActivity.updateSheetSlideOffset(
    viewModel: MainViewModel,
    bottomSheetBehavior: BottomSheetBehavior<*>,
    bottomSheet: View,
    slideOffset: Float
) {
    val sheetTop = bottomSheet.topOnScreen()
    val maxHeight = binding.rootLayout.measuredHeight - bottomSheetBehavior.peekHeight
    val heightWhereButtonAndLabelVisible = maxHeight - dpToPxInt(87) - dpToPxInt(110)

    viewModel.bottomSheetSlideOffset.postValue(slideOffset)

    // Any slide clears a selected item, if one is set.
    viewModel.selectedItem.value?.let {
        viewModel.clearSelectedItem()
    }

    // Render divider bar on top of bottom sheet
    if (sheetTop < heightWhereButtonAndLabelVisible) {
        binding.bottomDivider.visibility = View.VISIBLE
        // Example: a slideOffset of 0.6 gives an alpha of 0.3 while RoadWarningState.hmpAlerting
        // is set, and 0.12 otherwise.
        binding.bottomDivider.alpha = slideOffset / if (RoadWarningState.hmpAlerting) 2 else 5
    } else {
        binding.bottomDivider.visibility = View.GONE
    }

    val mPadding = if (BuildConfig.ADS && isPortrait(this)) dpToPxInt(100) else 0

    if (sheetTop < maxHeight) {
        // The padding grows with how far the sheet rises above maxHeight, capped at
        // dpToPxInt(196). mapPaddingOffset is added, with null taken as 0.
        viewModel.mapBottomPadding.postValue(
            (mPadding + dpToPxInt(32) + (maxHeight - sheetTop).coerceAtMost(dpToPxInt(196))) +
                    (viewModel.mapPaddingOffset.value ?: 0)
        )
    } else {
        viewModel.mapBottomPadding.postValue(
            (mPadding + dpToPxInt(32)) +
                    (viewModel.mapPaddingOffset.value ?: 0)
        )
    }

    // Fade the header section out while the bottom sheet is dragged up
    val headerSection = binding.pagerSection.headerSection
    if (isLandscape(this) && viewModel.mainScreenSizeState.value == MainViewModel.ScreenSize.Route2) {
        headerSection.root.alpha = 1 - slideOffset
        // Example: a slideOffset of 0.96 gives an alpha of 0.04, which is below 0.05, so the
        // scroll container gets the higher Z and draws over the header.
        headerSection.root.translationZ = if (headerSection.root.alpha > 0.05f) 2f else 1f
        binding.pagerSection.scrollContainer.translationZ = if (headerSection.root.alpha > 0.05f) 1f else 2f
        // At a slideOffset of 0 the margin is dpToPxInt(-26.6). At 1 it is further reduced by the
        // header height minus dpToPxInt(42).
        val margin = dpToPxInt(-26.6) -
                ((viewModel.headerMetrics().height.value.toFloat() - dpToPxInt(42)) * slideOffset).toInt()
        binding.pagerSection.dividerView.setTopMargin(margin)
        binding.pagerSection.scrollContainer.setPaddingTop((dpToPx(26.6) * (1 - slideOffset)).toInt())

        if (slideOffset > 0.1f) {
            binding.pagerSection.scrollContainer.setBackgroundResource(R.drawable.bg_rounded_fmx_gray_100_to_fmx_gray_900)
        } else {
            binding.pagerSection.scrollContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.fmx_gray_100_to_fmx_gray_900))
        }
    } else {
        // Outside landscape Route2, this resets every value the branch above changes except the
        // scroll container's background.
        headerSection.root.translationZ = 0f
        binding.pagerSection.scrollContainer.translationZ = 0f
        binding.pagerSection.scrollContainer.setPaddingTop(dpToPxInt(26.6))
        binding.pagerSection.dividerView.setTopMargin(dpToPxInt(-26.6))
        headerSection.root.alpha = 1f
    }
    // The margin and padding changes above only take effect on the next layout pass.
    binding.viewPager.requestLayout()
}
