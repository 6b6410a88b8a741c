/*
 * Draws a round blue search button with a centred icon over the shadow from RoundShadowView, and
 * dims the icon while it is pressed. onMeasure recentres the icon on each pass, and onDraw paints
 * the shadow, the disc, the icon and then the TextView content, in that order.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import nl.talririx.R;

public class MapSearchRouteButton extends RoundShadowView {

	/**
	 * The paints and the icon have no initializer because the superclass constructor sets them
	 * through initPaints; an initializer would run afterwards and reset them to null.
	 */
	public Paint bitmapPaint;
	public Paint fillPaint;

	public Bitmap   searchIcon;
	public float    iconX = 0;
	public float    iconY = 0;

	public MapSearchRouteButton(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public final void initPaints() {
		bitmapPaint = new Paint();
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.parseColor("#007fe8"));

		searchIcon = BitmapFactory.decodeResource(getResources(), R.drawable.fab_search);
	}

	@Override public final void onDraw(Canvas canvas) {
		drawShadow(canvas);

		canvas.drawOval(0, 0, getMeasuredWidth(), getMeasuredHeight(), fillPaint);
		canvas.drawBitmap(searchIcon, iconX, iconY, bitmapPaint);

		super.onDraw(canvas);
	}

	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Integer division splits the leftover space, so a 121-pixel button and a 48-pixel icon
		// give 73 / 2 = 36, and odd leftovers round down.
		iconX = (getMeasuredWidth() - searchIcon.getWidth()) / 2;
		iconY = (getMeasuredHeight() - searchIcon.getHeight()) / 2;
	}

	@Override public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bitmapPaint.setAlpha(85);
			invalidate();
		} else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
			// Cancel restores full opacity as well, so an aborted press does not leave the icon
			// dimmed.
			bitmapPaint.setAlpha(255);
			invalidate();
		}
		return super.onTouchEvent(event);
	}

}
