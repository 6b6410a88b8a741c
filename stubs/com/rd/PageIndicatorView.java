// Stand-in for PageIndicatorView (com.rd, romandanylyk; not served): a row (or column) of dots for
// the pages of a pager, the selected one in another colour, following the pager as it scrolls.
// Members the callers use under minified names: a (settings manager), p()/q() start/stop hiding when
// idle, n() the RTL mode, d_3 follow the drag.
package com.rd;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    public final IndicatorManager a = new IndicatorManager();
    public boolean d_3 = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private ViewPager viewPager;
    private float offset;
    private final Runnable hide = () -> animate().alpha(0f).setDuration(a.a.b().r).start();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
            setCount(adapter == null ? 0 : adapter.getCount());
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return a.a.b().count;
    }

    public void setCount(int count) {
        Indicator indicator = a.a.b();
        indicator.count = Math.max(0, count);
        indicator.selected = Math.min(indicator.selected, Math.max(0, indicator.count - 1));
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return a.a.b().selected;
    }

    public void setSelection(int position) {
        Indicator indicator = a.a.b();
        if (position < 0 || position >= indicator.count || position == indicator.selected) {
            return;
        }
        int from = indicator.selected;
        indicator.selected = position;
        a.a(null);
        if (indicator.y != AnimationType.NONE && indicator.r > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(from - position, 0f);
            animator.setDuration(indicator.r);
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            });
            a.animator = animator;
            animator.start();
        } else {
            offset = 0f;
        }
        invalidate();
    }

    /** Follows this pager: its page count, selection and scrolling. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(adapterObserver);
            }
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
            setCount(adapter == null ? 0 : adapter.getCount());
            a.a.b().selected = Math.min(pager.getCurrentItem(), Math.max(0, getCount() - 1));
            invalidate();
        }
    }

    /** Starts hiding the dots after the idle time. */
    public void p() {
        removeCallbacks(hide);
        postDelayed(hide, a.a.b().q);
    }

    /** Stops hiding when idle and shows the dots. */
    public void q() {
        removeCallbacks(hide);
        animate().cancel();
        setAlpha(1f);
    }

    public void n(RtlMode mode) {
        a.a.b().rtlMode = mode == null ? RtlMode.Off : mode;
        invalidate();
    }

    private void touched() {
        if (a.a.b().p) {
            q();
            p();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        touched();
        if (d_3 && a.a.b().y != AnimationType.NONE) {
            Indicator indicator = a.a.b();
            offset = position + positionOffset - indicator.selected;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        touched();
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        touched();
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            offset = 0f;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Indicator indicator = a.a.b();
        int diameter = indicator.c * 2;
        int length = indicator.count == 0 ? 0 : indicator.count * diameter + (indicator.count - 1) * indicator.spacing;
        int across = indicator.count == 0 ? 0 : diameter;
        boolean horizontal = indicator.x == Orientation.HORIZONTAL;
        int width = (horizontal ? length : across) + getPaddingLeft() + getPaddingRight();
        int height = (horizontal ? across : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private boolean rightToLeft() {
        RtlMode mode = a.a.b().rtlMode;
        return mode == RtlMode.On || (mode == RtlMode.Auto && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
    }

    /** Centre of dot i (fractional for a dot on its way) along the row. */
    private float along(float i) {
        Indicator indicator = a.a.b();
        float position = rightToLeft() ? indicator.count - 1 - i : i;
        return indicator.c + position * (indicator.c * 2 + indicator.spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Indicator indicator = a.a.b();
        if (indicator.count == 0) {
            return;
        }
        boolean horizontal = indicator.x == Orientation.HORIZONTAL;
        float across = (horizontal ? getPaddingTop() : getPaddingLeft()) + indicator.c;
        float start = horizontal ? getPaddingLeft() : getPaddingTop();
        boolean moving = indicator.y == AnimationType.SLIDE || indicator.y == AnimationType.WORM
            || indicator.y == AnimationType.THIN_WORM || indicator.y == AnimationType.DROP || indicator.y == AnimationType.SWAP;
        float target = indicator.selected + offset;
        for (int i = 0; i < indicator.count; i++) {
            int color = indicator.k;
            if (!moving) {
                float closeness = Math.max(0f, 1f - Math.abs(target - i));
                color = (int) argb.evaluate(closeness, indicator.k, indicator.l);
            }
            drawDot(canvas, horizontal, start + along(i), across, indicator.c, color);
        }
        if (moving) {
            drawDot(canvas, horizontal, start + along(target), across, indicator.c, indicator.l);
        }
    }

    private void drawDot(Canvas canvas, boolean horizontal, float along, float across, float radius, int color) {
        paint.setColor(color);
        if (horizontal) {
            canvas.drawCircle(along, across, radius, paint);
        } else {
            canvas.drawCircle(across, along, radius, paint);
        }
    }
}
