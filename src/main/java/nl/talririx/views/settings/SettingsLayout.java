/*
 * Provides a RelativeLayout row for settings screens that draws a one-dp separator along its
 * bottom edge in onDraw. The constructors create the paint and set the flag, then call init, which
 * enables drawing and reserves bottom padding equal to the separator height. hideSeparator and
 * setDividerVisible flip showSeparator, adjust that padding and post a redraw. At each draw, the
 * line's color is chosen from two color resources by RoadWarningState's getHmpAlerting flag.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import app.location.cache.RoadWarningState;
import app.util.DimensionFunctionsKt;

import nl.talririx.R;

public class SettingsLayout extends RelativeLayout {

  /**
   * Thickness in pixels of the line, also used as bottom padding so children stay clear of it.
   */
  public static final int separatorHeight = DimensionFunctionsKt.dpToPxInt(1);

  /**
   * When true, the left padding and the line's start move 16dp right; init runs inside the
   * constructor while this is still false, so only later padding calls and draws see it.
   */
  public boolean inset;

  public Paint separatorPaint;
  public boolean showSeparator;

  public SettingsLayout(Context context) {
    super(context);

    // The paint must exist before init, which sets its style.
    separatorPaint = new Paint();
    showSeparator = true;

    init();
  }

  public SettingsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    separatorPaint = new Paint();
    showSeparator = true;

    init();
  }

  /**
   * Removing the bottom padding gives the line's strip to the content; postInvalidate can be
   * called off the UI thread and makes onDraw take the clearing branch.
   */
  public final void hideSeparator() {
    showSeparator = false;

    setPadding(inset ? DimensionFunctionsKt.dpToPxInt(16) : 0, 0, 0, 0);
    postInvalidate();
  }

  /** Shows or hides the separator line below the row. */
  public final void setDividerVisible(boolean visible) {
    if (!visible) {
      hideSeparator();
      return;
    }
    showSeparator = true;
    // Restores the bottom strip the line is drawn into.
    setPadding(inset ? DimensionFunctionsKt.dpToPxInt(16) : 0, 0, 0, separatorHeight);
    postInvalidate();
  }

  public final void init() {
    setLayerType(View.LAYER_TYPE_HARDWARE, null);
    // A ViewGroup skips onDraw by default, so without this the separator would never be painted.
    setWillNotDraw(false);
    setPadding(inset ? DimensionFunctionsKt.dpToPxInt(16) : 0, 0, 0, separatorHeight);

    separatorPaint.setStyle(Paint.Style.FILL);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fmwhite_to_fmblack));
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (showSeparator) {
      int color;
      Paint paint = separatorPaint;
      // Read on every draw, so a change of the alerting flag shows after the next invalidate.
      if (RoadWarningState.INSTANCE.getHmpAlerting()) {
        color = ContextCompat.getColor(getContext(), R.color.settings_nightmode_separator);
      } else {
        color = ContextCompat.getColor(getContext(), R.color.settings_separator);
      }
      paint.setColor(color);
      // Covers the bottom separatorHeight pixels from the inset to the full width; with a 120px
      // height and a 3px separator the rectangle spans y 117 to 120.
      canvas.drawRect(
          inset ? DimensionFunctionsKt.dpToPxInt(16) : 0,
          (float) getHeight() - separatorHeight,
          (float) getWidth(),
          (float) getHeight(),
          separatorPaint);
    } else {
      // CLEAR mode wipes every pixel to transparent, including what super.onDraw painted.
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
  }
}
