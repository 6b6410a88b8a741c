package app.views2

import android.view.View
import nl.talririx.fmx.views.SignalView

/**
 * One step of the morph from the large signal (header) into the small one (footer), for a
 * fraction from 0 (large) to 1 (small): the header's height goes from [startHeight] to
 * [endHeight], its icon, texts and divider shrink by the given end scales and move by the margin
 * differences towards the small layout's places. A null scale leaves that view as it is.
 */
class SignalTransition(
    private val signalView: SignalView,
    private val startHeight: Int,
    private val endHeight: Int,
    private val endScaleY: Float,
    private val endTextScaleY: Float,
    private val endSubtitleScaleY: Float?,
    private val endDividerScaleY: Float?,
    private val startTextMarginTop: Int,
    private val startTextMarginStart: Int,
    private val startIconMarginTop: Int,
    private val startIconMarginStart: Int,
    private val startSubtitleMarginTop: Int,
    private val startSubtitleMarginStart: Int,
    private val startDividerMarginTop: Int,
    private val startDividerMarginStart: Int,
) : (Float) -> Any? {

    override fun invoke(fraction: Float): Any? {
        val header = signalView.binding.headerItem
        val root = header.rootView
        root.layoutParams = root.layoutParams?.apply { height = (startHeight + (endHeight - startHeight) * fraction).toInt() }
        step(header.secondIcon, endScaleY, startIconMarginTop, startIconMarginStart, fraction)
        step(header.valueText, endTextScaleY, startTextMarginTop, startTextMarginStart, fraction)
        endSubtitleScaleY?.let { step(header.subtitleText, it, startSubtitleMarginTop, startSubtitleMarginStart, fraction) }
        endDividerScaleY?.let { step(header.divider, it, startDividerMarginTop, startDividerMarginStart, fraction) }
        return Unit
    }

    private fun step(view: View, endScale: Float, marginTop: Int, marginStart: Int, fraction: Float) {
        view.pivotX = 0f
        view.pivotY = 0f
        val scale = 1f - endScale * fraction
        view.scaleX = scale
        view.scaleY = scale
        view.translationY = marginTop * fraction
        view.translationX = marginStart * fraction
    }
}
