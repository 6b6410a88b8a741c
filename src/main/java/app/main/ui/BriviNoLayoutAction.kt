/*
 * Runs a one-shot transition that swaps the positions of a label and an input field and resizes
 * both. It fades in and slides in the footer, slides the list up, then calls onComplete. Every
 * start and end value is measured before AnimationUtils.animate begins, and each progress callback
 * sets the views from those values.
 */
package app.main.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import animation.AnimationUtils
import app.binding.MainPagerBinding
import app.ui2.Dimens
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainActivity

class BriviNoLayoutAction(
    private val labelView: TextView,
    private val inputView: EditText,
    private val binding: MainPagerBinding,
    private val activity: MainActivity,
    private val onComplete: () -> Unit
) {
    operator fun invoke() {
        val initialLabelPinX = Dimens.getLeft(labelView)
        val finalPinX = Dimens.getLeft(inputView)
        // At progress 0 the input sits on the label's left edge, and at 1 it is in its own place;
        // the label moves the opposite way, so the two trade places.
        val deltaPinX = initialLabelPinX - finalPinX

        val initialLabelPinY = Dimens.getTop(labelView)
        val finalPinY = Dimens.getTop(inputView)
        val deltaPinY = initialLabelPinY - finalPinY

        val headerLayout = binding.headerSection.rootLayout

        val searchInitialWidth = binding.summarySection.searchBoundsView.measuredWidth
        val searchFinalWidth = binding.footerSection.divider.measuredWidth

        val bottomHeight = binding.summarySection.rootLayout.measuredHeight
        val bottomStartY = bottomHeight.toFloat()

        val backgroundColorGray = ContextCompat.getColor(activity, R.color.fmx_gray_100)
        val startColor = ContextCompat.getColor(activity, R.color.fmx_gray_300)

        var startSet = true

        AnimationUtils.animate({ progress ->
            binding.footerSection.root.alpha = progress
            headerLayout.children.forEach { ViewScaleUpdater(progress)(it) }

            val reverseProgress = 1 - progress

            inputView.translationX = deltaPinX * reverseProgress
            inputView.translationY = deltaPinY * reverseProgress
            labelView.translationX = -deltaPinX * progress
            labelView.translationY = -deltaPinY * progress

            binding.footerSection.titleText.translationX =
                binding.footerSection.titleText.measuredWidth * reverseProgress

            // Linear width blend: with an initial width of 600 px and a final width of 400 px,
            // progress 0.5 gives 400 + 200 × 0.5 = 500.
            val newWidth =
                (searchFinalWidth + (searchInitialWidth - searchFinalWidth) * reverseProgress).toInt()
            Dimens.setWidth(inputView, newWidth)
            Dimens.setWidth(labelView, newWidth)

            binding.recyclerView.translationY = bottomStartY * reverseProgress

            // The footer becomes visible on the first callback only, after its alpha has already
            // been set for that frame.
            if (startSet) {
                binding.footerSection.root.visibility = View.VISIBLE
                startSet = false
            }
        }, onComplete)
    }
}
