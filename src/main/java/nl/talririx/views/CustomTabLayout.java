/*
 * Inflates the main tab layout into this RelativeLayout when it is built. Before that, it reads
 * boolean attribute index 0 of its styleable set, defaulting to false. Touch interception is left
 * to RelativeLayout.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.attrs.StyleableAttrIds;
import app.util.DimensionFunctionsKt;

import nl.talririx.R;

public class CustomTabLayout extends RelativeLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final float tabHeight = DimensionFunctionsKt.dpToPxInt(100);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.customTabLayout, 0, 0);

        boolean backgroundLedOut = a.getBoolean(0, false);

        // The TypedArray is recycled right after the read; nothing may read from it after this.
        a.recycle();

        View.inflate(getContext(), R.layout.view_main_tabs, this);
    }

    /**
     * Returns RelativeLayout's own decision unchanged.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);

        return result;
    }
}
