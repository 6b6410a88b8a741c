/*
 * Switches its background between day and night values read from StyleableAttrIds.fourAttrIds. It
 * starts from the state in RoadWarningState and follows NightmodeBus while attached. Background
 * drawables, when both are given, take precedence over the colours.
 */
package nl.talririx.fmcore.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.attrs.StyleableAttrIds;
import app.eventbus.SubscriptionGroup;
import app.location.cache.RoadWarningState;
import app.dallario.ActionInvoker;

import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

public class NightmodeLinearLayout extends LinearLayout
{
    public static final int DEFAULT_VALUE = 0;

    public final SubscriptionGroup disposables = new SubscriptionGroup();

    public Integer dayColor = DEFAULT_VALUE;
    public Integer nightColor = DEFAULT_VALUE;
    public Drawable dayBackground = null;
    public Drawable nightBackground = null;

    public NightmodeLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrIds.fourAttrIds, 0, 0);

        try
        {
            // Colours are read with getColor and are 0 when absent; backgrounds stay null when
            // absent.
            dayColor = a.getColor(0, DEFAULT_VALUE);
            nightColor = a.getColor(2, DEFAULT_VALUE);
            dayBackground = a.getDrawable(1);
            nightBackground = a.getDrawable(3);
        }
        finally
        {
            a.recycle();
        }

        /* Initial value */
        updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
    }

    public final void updateNightMode(boolean isNightMode)
    {
        // Uses one source per call: both drawables, else both colours, else transparent. With no
        // attributes both colours are 0, so the colour branch sets 0, the same value as
        // Color.TRANSPARENT.
        if (dayBackground != null && nightBackground != null)
        {
            setBackground(isNightMode ? nightBackground : dayBackground);
        }
        else if (dayColor != null && nightColor != null)
        {
            setBackgroundColor(isNightMode ? nightColor : dayColor);
        }
        else
        {
            // Reached only if a colour field has been set to null from outside, since the
            // constructor always leaves both non-null.
            setBackgroundColor(Color.TRANSPARENT);
        }

        invalidate();
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Skipped in the layout editor; unsubscribeAll in onDetachedFromWindow releases the
        // subscription.
        if (!isInEditMode())
        {
            disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe((kotlin.jvm.functions.Function1) new ActionInvoker(this, 4)));
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }
}
