/*
 * Base view that paints a soft oval drop shadow behind round map controls. The constructor sets a
 * radial gradient from translucent black to transparent, calls the initPaints hook, and reads the
 * shadow size and offsets from layout attributes. onMeasure fits the gradient to the view, and
 * subclasses call drawShadow first in onDraw so their own shape is painted on top.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.AttributeIds;

public class RoundShadowView extends AppCompatTextView {

	public final GradientDrawable shadowDrawable = new GradientDrawable();
	public final Rect clipBounds = new Rect();

	public float shadowSize = 0;
	public float shadowOffsetY = 0;
	public float shadowOffsetX = 0;

	public RoundShadowView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		shadowDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		shadowDrawable.setShape(GradientDrawable.OVAL);
		shadowDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		shadowDrawable.setColors(new int[] { Color.parseColor("#90000000"), Color.TRANSPARENT });

		// Runs before any subclass constructor body or field initializer, so overrides must not
		// rely on subclass state set there.
		initPaints();

		final TypedArray attrInit = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.ROUND_SHADOW_VIEW, 0, 0);
		try {
			shadowSize = attrInit.getDimension(2, 0.0f);
			shadowOffsetX = attrInit.getDimension(0, 0.0f);
			shadowOffsetY = attrInit.getDimension(1, 0.0f);
		} finally {
			attrInit.recycle();
		}
	}

	public void initPaints() {}

	public final void drawShadow(Canvas canvas) {
		// save and restore bracket the clip change, so later drawing in the same onDraw keeps the
		// normal clip.
		canvas.save();

		canvas.getClipBounds(clipBounds);
		clipBounds.left -= (shadowSize + shadowOffsetX);
		clipBounds.top -= (shadowSize + shadowOffsetY);
		clipBounds.right += getMeasuredWidth() + shadowSize + shadowOffsetX;
		clipBounds.bottom += getMeasuredHeight() + shadowSize + shadowOffsetY;

		// REPLACE discards the view's own clip so the shadow can be drawn outside the measured
		// bounds. Android 9 and later reject expanding clips, so the current clip is kept there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			canvas.clipRect(clipBounds, Region.Op.REPLACE);
		}
		shadowDrawable.draw(canvas);
		canvas.restore();
	}

	@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The shadow rectangle grows by shadowSize on each side and shifts by the offsets; a 100
		// by 100 view with size 10 and offsets 0 and 4 gives bounds -10, -6, 110, 114.
		final int l = (int) (-shadowSize + shadowOffsetX);
		final int t = (int) (-shadowSize + shadowOffsetY);
		final int r = (int) (getMeasuredWidth() + shadowSize + shadowOffsetX);
		final int b = (int) (getMeasuredHeight() + shadowSize + shadowOffsetY);

		// For a 100-pixel-high view the gradient reaches transparency 55 pixels from its centre,
		// slightly past the 50-pixel half height.
		shadowDrawable.setGradientRadius((int) (0.55 * getMeasuredHeight()));
		shadowDrawable.setBounds(l, t, r, b);

		invalidate();
	}

}
