/*
 * Horizontal bar view that draws a two-part fill inside a rounded clip, with an icon above it at a
 * scaled position. Drawing is skipped until both position and range are set away from -1. The
 * paint, path, rects, gradient, icon and scale are dereferenced in onDraw but never assigned here,
 * so they must be set before either sentinel is cleared. A global-layout callback bound to this
 * view is registered at construction.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util.DimensionFunctionsKt;

import viewsupport.LayoutListener;

public class Barometer extends View {

    /**
     * A value of -1 in position or range means unset, and onDraw draws nothing until both fields
     * change.
     */
    public int position = -1;
    public int range = -1;
    public Bitmap icon;
    /**
     * These margins are converted from dp to whole pixels once, when the field is initialised.
     */
    public int clipMargin = DimensionFunctionsKt.dpToPxInt(15);
    public int iconMargin = DimensionFunctionsKt.dpToPxInt(14);
    public int iconTop    = DimensionFunctionsKt.dpToPxInt(9);
    public float scale;
    public RectF topRect;
    public RectF bottomRect;
    public Shader gradient;
    public Paint paint;
    public Path clipPath;

    public Barometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(Barometer.this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (position==-1) return;
        if (range==-1) return;

        canvas.save();

        // The path is reset before use, so each frame clips to the current canvas size and not to
        // a rect added on an earlier frame.
        clipPath.reset();
        // The rounded rect spans the full width and is inset by clipMargin at top and bottom, with
        // 100 px corner radii.
        clipPath.addRoundRect(0, clipMargin,
                canvas.getWidth(), canvas.getHeight() - clipMargin,
                100, 100,
                Path.Direction.CW);

        canvas.clipPath(clipPath);

        // The top rect is painted with the gradient shader. The shader is then removed so the
        // bottom rect gets plain black at alpha 128 of 255.
        paint.setColor(Color.BLACK);
        paint.setShader(gradient);
        canvas.drawRect(topRect, paint);
        paint.setShader(null);
        paint.setColor(Color.argb(128, 0,0,0));
        canvas.drawRect(bottomRect, paint);

        // The canvas is restored before the icon is drawn, so the icon is not cut by the rounded
        // clip.
        canvas.restore();

        paint.setColor(Color.BLACK);
        // The icon is centred on position times scale. For example, position 40, scale 2.5 and an
        // icon 20 px wide give a left edge of 100 - 10 = 90. Half the width uses integer division.
        canvas.drawBitmap(icon, position * scale - icon.getWidth()/2, iconTop, paint);


    }

}
