/*
 * Draws a white disc with an optional red ring over the RoundShadowView shadow. The ring width
 * comes from a layout attribute, and a width of zero means no ring is drawn.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.di.AttributeIds;

public class MapSpeedView extends RoundShadowView {

	public Paint fillPaint;
	public Paint strokePaint;

	public float strokeWidth = 0;

	public MapSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray attrInit = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.MAP_SPEED_VIEW, 0, 0);
		try {
			strokeWidth = attrInit.getDimension(0, 0f);

			// strokePaint already exists here because the superclass constructor called initPaints
			// before this body runs.
			strokePaint.setStrokeWidth(strokeWidth);
		} finally {
			attrInit.recycle();
		}
	}

	@Override public final void initPaints() {
		fillPaint = new Paint();
		strokePaint = new Paint();

		fillPaint.setColor(Color.WHITE);
		strokePaint.setColor(Color.parseColor("#ff5151"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
	}

	@Override public final void onDraw(Canvas canvas) {
		drawShadow(canvas);

		// Each edge is inset by half the stroke because a stroke is centred on the oval's outline:
		// with a width of 100 and a stroke of 8, the oval spans 4 to 96 and the ring fills exactly
		// 0 to 100.
		float l = 0 + (strokeWidth / 2);
		float t = 0 + (strokeWidth / 2);
		float r = getMeasuredWidth() - (strokeWidth / 2);
		float b = getMeasuredHeight() - (strokeWidth / 2);

		canvas.drawOval(l, t, r, b, fillPaint);

		if (strokeWidth > 0) {
			canvas.drawOval(l, t, r, b, strokePaint);
		}
		super.onDraw(canvas);
	}
}
