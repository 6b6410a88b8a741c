/*
 * Tab layout that switches its background and tab text colour with night mode, using the same
 * attach and detach subscription pattern as NightmodeButton. The constructor reads the day and
 * night colours and drawables and applies the state known at that moment. While the layout is
 * attached, the bus listener reapplies the state on each change.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.eventbus.EventBusSubscription;
import app.eventbus.SubscriptionGroup;

import com.google.android.material.tabs.TabLayout;

import app.location.cache.RoadWarningState;

import nl.talririx.R;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

import app.di.AttributeIds;

public class NightmodeTabLayout extends TabLayout {

	public final static int DEFAULT_STATE = 0;

	public final SubscriptionGroup subscriptions = new SubscriptionGroup();

	public int   dayBackgroundColor     = Color.BLACK;
	public int   nightBackgroundColor   = Color.WHITE;
	public Drawable dayBackground     = null;
	public Drawable nightBackground   = null;
	public int   dayTextColor         = Color.BLACK;
	public int   nightTextColor       = Color.WHITE;

	public NightmodeTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray attrInit = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.NIGHTMODE_TAB_LAYOUT, 0, 0);
		try {
			// The attribute defaults reverse the field initializers, so with no attribute set the
			// day background is white and the night background black.
			dayBackgroundColor = attrInit.getColor(0, Color.WHITE);
			nightBackgroundColor = attrInit.getColor(3, Color.BLACK);
			dayBackground = attrInit.getDrawable(1);
			nightBackground = attrInit.getDrawable(4);
			dayTextColor = attrInit.getColor(2, Color.BLACK);
			nightTextColor = attrInit.getColor(5, Color.WHITE);
		} finally {
			attrInit.recycle();
		}

		applyNightmode(RoadWarningState.INSTANCE.getHmpAlerting());
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isInEditMode()) {
			final EventBusSubscription nightmodeSubscription = NightmodeBus.getBusNightmodeActive().subscribe(value -> { applyNightmode(value); return kotlin.Unit.INSTANCE; });
			subscriptions.addSubscription(nightmodeSubscription);
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching clears every subscription, so each attach starts with a single bus listener.
		subscriptions.unsubscribeAll();
	}

	public final void applyNightmode(boolean nightmode) {

		// A drawable pair is used only when both drawables are present; if either is missing, the
		// plain colours apply.
		if (dayBackground != null && nightBackground != null) {
			@SuppressWarnings("deprecation") final Drawable drawable = nightmode ? nightBackground : dayBackground;
			setBackgroundDrawable(drawable);
		} else {
			final int color = nightmode ? nightBackgroundColor : dayBackgroundColor;
			setBackgroundColor(color);
		}

		final int color = nightmode ? nightTextColor : dayTextColor;
		// Only unselected tab text follows the mode; selected tabs always use the tab_selected
		// colour.
		setTabTextColors(color, getResources().getColor(R.color.tab_selected));

		invalidate();
	}

}
