/*
 * Base settings row that draws a 1dp separator along its bottom edge and keeps that height as
 * bottom padding so children do not cover it. The separator color follows
 * RoadWarningState.hmpAlerting at each draw. Once hideSeparator runs, the row clears its canvas
 * instead and drops that padding.
 */
package nl.talririx.views.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import nl.talririx.R
import app.location.cache.RoadWarningState
import app.ui2.UiUtils
import units.dp
import app.util.dpToPxInt

@StabilityInferred(parameters = 0)
open class SettingsLayout : RelativeLayout {
  protected val separatorPaint: Paint = Paint()
  /**
   * Read when padding is set and on each draw; init runs inside the constructor while this is
   * still false, so the initial left padding is always 0.
   */
  var withInset: Boolean = false
  private var drawSeparator: Boolean = true

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  fun init() {
    setLayerType(View.LAYER_TYPE_HARDWARE, null)
    // ViewGroups skip onDraw by default; without this call the separator would never be drawn.
    setWillNotDraw(false)
    // add padding for the separator
    setPadding(
        if (withInset) dpToPxInt(16) else 0,
        0,
        0,
        separatorHeight
    )
    separatorPaint.style = Paint.Style.FILL
    setBackgroundColor(ContextCompat.getColor(context, R.color.fmwhite_to_fmblack))
  }

  final override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (drawSeparator) {
      val color: Int = if (RoadWarningState.hmpAlerting) {
        ContextCompat.getColor(context, R.color.settings_nightmode_separator)
      } else {
        ContextCompat.getColor(context, R.color.settings_separator)
      }
      separatorPaint.color = color
      canvas.drawRect(
          if (withInset) UiUtils.dpToPx(16) else 0F,
          (height - separatorHeight).toFloat(),
          width.toFloat(),
          height.toFloat(),
          separatorPaint
      )
    } else {
      // Clears everything drawn so far on this canvas, the background included, leaving the row
      // transparent.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR)
    }
  }

  fun hideSeparator() {
    drawSeparator = false
    // reset bottom padding for the separator
    setPadding(
        if (withInset) dpToPxInt(16) else 0,
        0,
        0,
        0
    )
    // Schedules a redraw so that onDraw takes the clearing branch.
    postInvalidate()
  }

  private companion object {
    val separatorHeight: Int = 1.dp
  }
}
