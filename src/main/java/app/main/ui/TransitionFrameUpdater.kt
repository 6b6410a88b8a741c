/*
 * Applies one frame of a transition for a progress fraction from 0 to 1. Header children are
 * scaled, the footer fades out, the two text fields slide and resize, and the recycler view moves
 * from translationY to zero.
 */
package app.main.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import app.binding.MainPagerBinding
import app.ui2.Dimens
import kotlin.jvm.internal.Ref

class TransitionFrameUpdater(
    private val translationY: Float,
    private val offsetX: Int,
    private val offsetY: Int,
    private val fromSize: Int,
    private val toSize: Int,
    private val editText: EditText,
    private val textView: TextView,
    private val visibilityFlag: Ref.BooleanRef,
    private val binding: MainPagerBinding,
) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        val scale = ViewScaleSetter(fraction)
        (binding.headerSection.root as ViewGroup).children.forEach { scale.invoke(it) }

        val footer = binding.footerSection
        footer.root.alpha = 1f - fraction
        textView.apply {
            // At fraction 0 only the text view is offset, by (offsetX, offsetY); at 1 only the
            // edit text is offset, by (-offsetX, -offsetY).
            translationX = offsetX * (1f - fraction)
            translationY = offsetY * (1f - fraction)
        }
        editText.apply {
            translationX = -offsetX * fraction
            translationY = -offsetY * fraction
        }
        footer.titleText.apply {
            translationX = measuredWidth.times(fraction)
        }

        // Interpolates the size from toSize (fraction 0) to fromSize (fraction 1)
        val newSize = fromSize - (fromSize - toSize) * (1f - fraction)
        Dimens.setViewSize(editText, newSize.toInt())
        Dimens.setViewSize(textView, newSize.toInt())

        binding.recyclerView.translationY = translationY * (1f - fraction)

        // Clearing the flag means the summary section is made visible only on the first frame that
        // finds it true.
        if (visibilityFlag.element) {
            binding.summarySection.root.visibility = View.VISIBLE
            visibilityFlag.element = false
        }
    }
}
