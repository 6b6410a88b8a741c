/*
 * Button that switches between day and night text colours and backgrounds. The constructor reads
 * both variants from layout attributes and applies the current state at once. While the button is
 * attached, a night-mode bus subscription reapplies the state on every change, and detaching drops
 * it.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.eventbus.EventBusSubscription;
import app.eventbus.SubscriptionGroup;

import app.location.cache.RoadWarningState;

import nl.talririx.fmcore.models.eventbuses.NightmodeBus;

import app.di.AttributeIds;

public class NightmodeButton extends AppCompatButton {

	public final static int DEFAULT_STATE = 0;

	public final SubscriptionGroup subscriptions = new SubscriptionGroup();

	public Integer dayTextColor       = Color.BLACK;
	public Integer nightTextColor     = Color.WHITE;
	public Drawable dayBackground   = null;
	public Drawable nightBackground = null;

	public NightmodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray attrInit = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.NIGHTMODE_BUTTON, 0, 0);
		try {
			dayTextColor = attrInit.getColor(1, Color.BLACK);
			nightTextColor = attrInit.getColor(3, Color.WHITE);
			dayBackground = attrInit.getDrawable(0);
			nightBackground = attrInit.getDrawable(2);
		} finally {
			attrInit.recycle();
		}

		// Applies the current state at construction, since the bus subscription only starts on
		// attach.
		applyNightmode(RoadWarningState.INSTANCE.getHmpAlerting());
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Layout previews skip the bus subscription.
		if (!isInEditMode()) {
			// The bus takes a Kotlin function, so the lambda has to return Unit.
			final EventBusSubscription nightmodeSubscription = NightmodeBus.getBusNightmodeActive().subscribe(value -> { applyNightmode(value); return kotlin.Unit.INSTANCE; });
			subscriptions.addSubscription(nightmodeSubscription);
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the group on each detach keeps repeated attach and detach cycles from stacking
		// subscriptions.
		subscriptions.unsubscribeAll();
	}

	public final void applyNightmode(boolean nightmode) {

		// Backgrounds swap only when both drawables were given; otherwise the button keeps its
		// current background. The text colours always get a value from the attributes or their
		// defaults, so they are null only if reassigned from outside.
		if (dayBackground != null && nightBackground != null) {
			setBackgroundDrawable(nightmode ? nightBackground : dayBackground);
		}
		if (dayTextColor != null && nightTextColor != null) {
			setTextColor(nightmode ? nightTextColor : dayTextColor);
		}

		invalidate();
	}

}
