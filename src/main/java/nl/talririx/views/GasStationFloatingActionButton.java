/*
 * Draws the gas-station floating action button from view_gas_station_floating_action_button. While
 * attached in portrait, it listens to BusAlertViewTranslateY through a BusClickListener given this
 * view. disposables.c is called on detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import device.OrientationKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import aw.BusAlertViewTranslateY;

import io.reactivex.disposables.CompositeDisposable;

import listeners.BusClickListener;

import nl.talririx.R;

import io.reactivex.disposables.Disposable;

public final class GasStationFloatingActionButton extends ConstraintLayout{

	public final CompositeDisposable disposables = new CompositeDisposable();

	public static final int defaultState = 0;

	public GasStationFloatingActionButton(final Context context, final AttributeSet set) {
		super(context, set);
		// Passing this as the parent with attachToRoot false gives the inflated root
		// ConstraintLayout layout params without adding it. addView then attaches it.
		final View view = LayoutInflater.from(context).inflate(R.layout.view_gas_station_floating_action_button, this, false);
		this.addView(view);
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		final ConstraintLayout rootView = (ConstraintLayout) view;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Subscribes only in portrait. Otherwise disposables receives
		// nothing from this view.
		if (OrientationKt.isPortrait(this.getContext())) {
			final CompositeDisposable disposables = this.disposables;
			final Disposable disposable = BusAlertViewTranslateY.getBus().subscribe(new BusClickListener(this, 4));
			disposables.a(disposable);
		}
	}


	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Called in every orientation, even when onAttachedToWindow added nothing to disposables.
		this.disposables.c();
	}
}
