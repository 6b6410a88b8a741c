/*
 * Draws a bold label over a filled rounded rectangle, picking its fill and text colors from the
 * global night-mode flag. Colors and corner radius come either from styled XML attributes or from
 * the programmatic constructor. That constructor first runs the XML one with no attributes, then
 * overwrites the fields and reapplies height, fill and text color. onSizeChanged rebuilds the clip
 * path from the current size and radius, and onDraw clips to that path, fills it, then lets the
 * text view paint the text on top.
 */
package nl.talririx.views.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.modules.core.state.NightModeSettings;
import app.shared.core.display.utils.DisplayUtils;

import nl.talririx.R;
import nl.talririx.fmcore.models.data.sealed.StringOrRes;

import androidx.core.widget.TextViewCompat;

public final class ColoredLabel extends AppCompatTextView {
  public final Path roundPath;
  public final Paint fillPaint;
  /**
   * Zero or less gives a pill shape, because onSizeChanged then uses half the view height as the
   * radius.
   */
  public float cornerRadius;
  /**
   * Fill color used unless night mode is on and backgroundColor is non-zero.
   */
  public int defaultColor;
  public int backgroundColor;
  /**
   * Zero means unset: the theme's text color is kept unless highlightTextColor applies in night
   * mode.
   */
  public int textColor;
  public int highlightTextColor;
  /**
   * Height in dp; zero or less falls back to 24 dp.
   */
  public int fixedHeight;

  public ColoredLabel(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.fillPaint = new Paint();
    this.roundPath = new Path();
    TypedArray ta = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.ColoredLabel);
    if (ta.hasValue(1)) {
      this.defaultColor = ta.getColor(1, 0);
    }

    if (ta.hasValue(1)) {
      this.backgroundColor = ta.getColor(1, 0);
    }

    if (ta.hasValue(2)) {
      this.textColor = ta.getColor(2, 0);
    }

    if (ta.hasValue(4)) {
      this.highlightTextColor = ta.getColor(4, 0);
    }

    if (ta.hasValue(0)) {
      this.cornerRadius = ta.getFloat(0, (float) 0);
    }

    ta.recycle();
    // The text color is chosen once here. Night mode with a non-zero highlight color wins, then a
    // non-zero textColor, and otherwise the inherited color stays. Toggling night mode later does
    // not recolor an existing label.
    if (this.highlightTextColor != 0 && NightModeSettings.nightModeEnabled) {
      this.setTextColor(this.highlightTextColor);
    } else if (this.textColor != 0) {
      this.setTextColor(this.textColor);
    }

    Paint paint = this.fillPaint;
    int color;
    if (this.backgroundColor != 0 && NightModeSettings.nightModeEnabled) {
      color = this.backgroundColor;
    } else {
      color = this.defaultColor;
    }

    paint.setColor(color);
    // Forces a redraw so the new fill color is used by onDraw.
    this.invalidate();
    this.setPadding(DisplayUtils.BaseReportDataBus.toPx(8), 0, DisplayUtils.BaseReportDataBus.toPx(8), 0);
    this.setTextSize(14.0F);
    this.setTypeface(Typeface.DEFAULT_BOLD);
    this.setGravity(16);
    // fixedHeight has not been assigned yet in this constructor, so this branch always yields 24
    // dp here; the programmatic constructor recomputes it after setting the field.
    int heightPx = this.fixedHeight > 0 ? DisplayUtils.BaseReportDataBus.toPx(this.fixedHeight) : DisplayUtils.BaseReportDataBus.toPx(24);
    this.setHeight(heightPx);
    // Matching the line height to the view height keeps one line of text sized to the label's full
    // height.
    TextViewCompat.setLineHeight(this, heightPx);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Clipping before the fill is what rounds the corners; without it drawRect would paint a
    // square background.
    canvas.clipPath(this.roundPath);
    canvas.drawRect(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), this.fillPaint);
    super.onDraw(canvas);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.roundPath.reset();
    // Example: h = 73 with cornerRadius 0 gives integer division 73 / 2 = 36, so the ends become
    // near-semicircles; a positive cornerRadius is converted from dp instead.
    float radius = this.cornerRadius > 0 ? DisplayUtils.BaseReportDataBus.toPxFloat(this.cornerRadius) : h / 2;
    this.roundPath.addRoundRect(0.0F, 0.0F, (float) w, (float) h, radius, radius, Path.Direction.CW);
  }

  // bits of flag select the default value for the matching omitted argument
  public ColoredLabel(Context context, StringOrRes text, int defaultColor, int backgroundColor, int textColor, int highlightTextColor, float cornerRadius, int fixedHeight, int flag) {
    // Reuses the XML constructor for padding, text size, typeface and gravity, then overwrites
    // every color, radius and height field below.
    this(context, (AttributeSet) null);
    if ((flag & 2) != 0) {
      text = StringOrRes.Companion.getEmpty();
    }

    if ((flag & 4) != 0) {
      defaultColor = 0;
    }

    if ((flag & 8) != 0) {
      backgroundColor = 0;
    }
    // Example: flag = 16 | 64 = 80 forces textColor and cornerRadius to 0 while the other
    // arguments pass through.
    int finalTextColor = (flag & 16) != 0 ? 0 : textColor;
    int finalHighlightTextColor = (flag & 32) != 0 ? 0 : highlightTextColor;
    float finalCornerRadius = (flag & 64) != 0 ? (float) 0 : cornerRadius;
    int finalFixedHeight = (flag & 128) != 0 ? 0 : fixedHeight;
    this.setText(text.asString(context));
    this.defaultColor = defaultColor;
    this.backgroundColor = backgroundColor;
    this.textColor = finalTextColor;
    this.highlightTextColor = finalHighlightTextColor;
    this.cornerRadius = finalCornerRadius;
    this.fixedHeight = finalFixedHeight;
    // Recomputed now that fixedHeight holds the caller's value; e.g. 32 gives toPx(32) instead of
    // the 24 dp set earlier.
    int heightPx = this.fixedHeight > 0 ? DisplayUtils.BaseReportDataBus.toPx(this.fixedHeight) : DisplayUtils.BaseReportDataBus.toPx(24);
    this.setHeight(heightPx);
    TextViewCompat.setLineHeight(this, heightPx);
    Paint paint = this.fillPaint;
    int color;
    if (this.backgroundColor != 0 && NightModeSettings.nightModeEnabled) {
      color = this.backgroundColor;
    } else {
      color = this.defaultColor;
    }

    // Fill and text colors are reapplied because the XML constructor ran before these fields were
    // assigned.
    paint.setColor(color);
    this.invalidate();
    if (this.highlightTextColor != 0 && NightModeSettings.nightModeEnabled) {
      this.setTextColor(this.highlightTextColor);
    } else if (this.textColor != 0) {
      this.setTextColor(this.textColor);
    }

  }
}
