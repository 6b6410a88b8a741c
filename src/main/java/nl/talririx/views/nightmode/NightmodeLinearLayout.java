/*
 * LinearLayout whose background switches between a day and a night look, read from four styled
 * attributes at inflation and then driven by night mode events. Each mode has a colour and a
 * drawable, and applyBackground picks one pair: both drawables if set, otherwise both colours,
 * otherwise transparent. The constructor and the two setters apply the
 * RoadWarningState.INSTANCE.getHmpAlerting() value as the mode. A NightmodeBus subscription is
 * opened on attach and dropped on detach.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.attrs.StyleableAttrIds;
import app.eventbus.SubscriptionGroup;
import app.location.cache.RoadWarningState;

import nl.talririx.R;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

public class NightmodeLinearLayout extends LinearLayout {

    /**
     * ARGB with zero alpha, so fully transparent; used for any colour attribute that is not set.
     */
    public static final int DEFAULT_COLOR = 0x00000000;

    public final SubscriptionGroup disposables = new SubscriptionGroup();

    public Integer dayColor = DEFAULT_COLOR;
    public Integer nightColor = DEFAULT_COLOR;

    public Drawable dayBackground = null;
    public Drawable nightBackground = null;

    public NightmodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices below are positions in StyleableAttrIds.fourAttrIds: 0 is the day colour, 1
        // the day drawable, 2 the night colour and 3 the night drawable.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrIds.fourAttrIds, 0, 0);

        try {
            dayColor = a.getColor(0, DEFAULT_COLOR);
            nightColor = a.getColor(2, DEFAULT_COLOR);
            dayBackground = a.getDrawable(1);
            nightBackground = a.getDrawable(3);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }

        applyBackground(RoadWarningState.INSTANCE.getHmpAlerting());
    }

    public void setDayBackground(Integer backgroundDrawable) {
        dayBackground = getContext().getDrawable(backgroundDrawable);
        applyBackground(RoadWarningState.INSTANCE.getHmpAlerting());
    }

    public void setNightBackground(Integer backgroundDrawable) {
        nightBackground = getContext().getDrawable(backgroundDrawable);
        applyBackground(RoadWarningState.INSTANCE.getHmpAlerting());
    }

    /** Shows the night background (the map screen's overlay when night mode starts). */
    public final void activateNightMode() {
        applyBackground(true);
    }

    public final void deactivateNightMode() {
        applyBackground(false);
    }

    /** Turns the layout upside down (rotated half a turn), and back. */
    public final void enableUpsideDown() {
        setRotation(180f);
    }

    public final void disableUpsideDown() {
        setRotation(0f);
    }

    public final void applyBackground(boolean nightMode) {
        // Drawables win only when both are set; with just one set, the colours are used instead.
        if (dayBackground != null && nightBackground != null){
            setBackground(nightMode ? nightBackground : dayBackground);
        } else {
            if (dayColor != null && nightColor != null){
                setBackgroundColor(nightMode ? nightColor : dayColor);
            } else {
                setBackgroundColor(DEFAULT_COLOR);
            }
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor preview no subscription is made.
        if (isInEditMode()) { return; }

        // Pairing this with unsubscribeAll on detach keeps one live subscription per attachment.
        // The returned Unit satisfies the Kotlin function type.
        disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe(nightMode -> {
            applyBackground(nightMode);
            return kotlin.Unit.INSTANCE;
        }));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }
}
