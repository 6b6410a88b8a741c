// Stand-in for PageIndicatorView (com.rd, romandanylyk; not served): a row (or column) of dots for
// the pages of a pager, the selected one in another colour, following the pager as it scrolls.
// Members the callers use: manager (the settings), startIdleRunnable()/stopIdleRunnable() start/stop
// hiding when idle, setRtlMode(), isInteractionEnabled follow the drag.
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
    public final IndicatorManager manager = new IndicatorManager();
    public boolean isInteractionEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private ViewPager viewPager;
    private float offset;
    private final Runnable hide = () -> animate().alpha(0f).setDuration(manager.indicator().animationDuration).start();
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
        return manager.indicator().count;
    }

    public void setCount(int count) {
        Indicator indicator = manager.indicator();
        indicator.count = Math.max(0, count);
        indicator.selected = Math.min(indicator.selected, Math.max(0, indicator.count - 1));
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return manager.indicator().selected;
    }

    public void setSelection(int position) {
        Indicator indicator = manager.indicator();
        if (position < 0 || position >= indicator.count || position == indicator.selected) {
            return;
        }
        int from = indicator.selected;
        indicator.selected = position;
        manager.onValueUpdated(null);
        if (indicator.animationType != AnimationType.NONE && indicator.animationDuration > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(from - position, 0f);
            animator.setDuration(indicator.animationDuration);
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            });
            manager.animator = animator;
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
            manager.indicator().selected = Math.min(pager.getCurrentItem(), Math.max(0, getCount() - 1));
            invalidate();
        }
    }

    /** Starts hiding the dots after the idle time. */
    public void startIdleRunnable() {
        removeCallbacks(hide);
        postDelayed(hide, manager.indicator().idleDuration);
    }

    /** Stops hiding when idle and shows the dots. */
    public void stopIdleRunnable() {
        removeCallbacks(hide);
        animate().cancel();
        setAlpha(1f);
    }

    public void setRtlMode(RtlMode mode) {
        manager.indicator().rtlMode = mode == null ? RtlMode.Off : mode;
        invalidate();
    }

    private void touched() {
        if (manager.indicator().fadeOnIdle) {
            stopIdleRunnable();
            startIdleRunnable();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        touched();
        // This stub never reads Indicator.interactiveAnimation and follows the drag whenever
        // isInteractionEnabled is true and the type is not NONE; the library follows the drag only
        // while its interactive animation setting is on.
        if (isInteractionEnabled && manager.indicator().animationType != AnimationType.NONE) {
            Indicator indicator = manager.indicator();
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
        Indicator indicator = manager.indicator();
        int diameter = indicator.radius * 2;
        int length = indicator.count == 0 ? 0 : indicator.count * diameter + (indicator.count - 1) * indicator.spacing;
        int across = indicator.count == 0 ? 0 : diameter;
        boolean horizontal = indicator.orientation == Orientation.HORIZONTAL;
        int width = (horizontal ? length : across) + getPaddingLeft() + getPaddingRight();
        int height = (horizontal ? across : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private boolean rightToLeft() {
        RtlMode mode = manager.indicator().rtlMode;
        return mode == RtlMode.On || (mode == RtlMode.Auto && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
    }

    /** Centre of dot i (fractional for a dot on its way) along the row. */
    private float along(float i) {
        Indicator indicator = manager.indicator();
        float position = rightToLeft() ? indicator.count - 1 - i : i;
        return indicator.radius + position * (indicator.radius * 2 + indicator.spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Indicator indicator = manager.indicator();
        if (indicator.count == 0) {
            return;
        }
        boolean horizontal = indicator.orientation == Orientation.HORIZONTAL;
        float across = (horizontal ? getPaddingTop() : getPaddingLeft()) + indicator.radius;
        float start = horizontal ? getPaddingLeft() : getPaddingTop();
        // This stub has only two ways to draw. SCALE, FILL, SCALE_DOWN, COLOR and NONE only blend
        // the dot colours, and WORM, THIN_WORM, DROP, SWAP and SLIDE all draw one plain circle
        // sliding between dots. The library draws each animation type with its own shape or size
        // change.
        boolean moving = indicator.animationType == AnimationType.SLIDE || indicator.animationType == AnimationType.WORM
            || indicator.animationType == AnimationType.THIN_WORM || indicator.animationType == AnimationType.DROP || indicator.animationType == AnimationType.SWAP;
        float target = indicator.selected + offset;
        for (int i = 0; i < indicator.count; i++) {
            int color = indicator.unselectedColor;
            if (!moving) {
                float closeness = Math.max(0f, 1f - Math.abs(target - i));
                color = (int) argb.evaluate(closeness, indicator.unselectedColor, indicator.selectedColor);
            }
            drawDot(canvas, horizontal, start + along(i), across, indicator.radius, color);
        }
        if (moving) {
            drawDot(canvas, horizontal, start + along(target), across, indicator.radius, indicator.selectedColor);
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
