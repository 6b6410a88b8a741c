/*
 * Shows a download-completed dialog for the sound pack in its navigation arguments and closes
 * itself after six seconds. setBinding inflates the layout and checks it. onViewCreated fills the
 * pack icon, button color, circle style and completion text, sets a background that is either the
 * pack's own drawable or a rounded gradient built from its colors, and then copies the dismissible
 * flag. onResume starts the countdown and onPause cancels it; while it runs, the timer writes the
 * remaining seconds into the button and dismisses the dialog at the end.
 */
package nl.talririx.controllers.dialogs.elbenia;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import databinding.SoundPackDownloadCompletedBinding;

import handlers.DialogClickListener;

import listeners.ClickListener;

import nl.talririx.R;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.CircleBackgroundImageView;

import soundpackargs.ElbeNiaDownloadCompletedState;

import util.DelayedExecutor;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class ElbeNiaDownloadCompletedDialog extends BaseDialogFragment
{

	public static final int STABILITY = 0;
	/**
	 * Builds ElbeNiaDownloadCompletedState from the bundle given by
	 * CompletedDialogArgumentsProvider; if the fragment has no arguments, access throws
	 * IllegalStateException.
	 */
	public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ElbeNiaDownloadCompletedState.class), new CompletedDialogArgumentsProvider(this));
	/**
	 * Created with the fragment and reused across resumes.
	 */
	public final ElbeNiaDownloadCompletedDialog.CloseCountdownTimer closeTimer = new ElbeNiaDownloadCompletedDialog.CloseCountdownTimer();

	/**
	 * Every read of the pack and the flags in onViewCreated goes through this accessor.
	 */
	public final ElbeNiaDownloadCompletedState getArgs()
	{
		return (ElbeNiaDownloadCompletedState) this.viewModel.getValue();
	}

	// Binds the layout's views; a missing required view ends in an exception naming its id.
	@Override
	public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
		View view2 = layoutInflater.inflate(R.layout.dialog_sound_pack_download_completed, container, false);

		View view = view2;
		// i4 carries the id being looked up, so the thrown message names the first missing view.
		int i4 = R.id.elbeNiaDialogCompletedButton;
		TextView textView = ViewBindings.findChildViewById(view, i4);
		if (textView != null) {
			i4 = R.id.elbeNiaDialogCompletedCircleBackground;
			CircleBackgroundImageView circleBackgroundImageView = ViewBindings.findChildViewById(view, i4);
			if (circleBackgroundImageView != null) {
				i4 = R.id.elbeNiaDialogCompletedClose;
				FrameLayout frameLayout = ViewBindings.findChildViewById(view, i4);
				if (frameLayout != null) {
					i4 = R.id.elbeNiaDialogCompletedIcon;
					ImageView imageView = ViewBindings.findChildViewById(view, i4);
					if (imageView != null) {
						i4 = R.id.elbeNiaDialogCompletedIconContainer;
						FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, i4);
						if (frameLayout2 != null) {
							i4 = R.id.elbeNiaDialogCompletedElbeNiaText;
							// This view only has to exist; it is not handed to the binding.
							View view1 = ViewBindings.findChildViewById(view, i4);
							if (view1 != null) {
								i4 = R.id.elbeNiaDialogCompletedTitle;
								TextView textView2 = ViewBindings.findChildViewById(view, i4);
								if (textView2 != null) {
									// The root is cast twice to ConstraintLayout, so the layout's
									// root must be one.
									SoundPackDownloadCompletedBinding elbeNiaDownloadCompletedBinding = new SoundPackDownloadCompletedBinding(
											(ConstraintLayout) view, textView, circleBackgroundImageView, frameLayout, imageView, frameLayout2,
											(ConstraintLayout) view, textView2);
									return elbeNiaDownloadCompletedBinding;
								}
							}
						}
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		androidx.viewbinding.ViewBinding viewBinding = this.binding;
		SoundPackDownloadCompletedBinding elbeNiaDownloadCompletedBinding = (SoundPackDownloadCompletedBinding) viewBinding;

		final ImageView imgIcon = elbeNiaDownloadCompletedBinding.icon;
		Context context1 = view.getContext();
		int iconRes = this.getArgs().elbeNia.getIcon();
		Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context1, iconRes);
		imgIcon.setImageDrawable(drawable);

		elbeNiaDownloadCompletedBinding.close.setOnClickListener(new ClickListener(this, 3));

		final TextView txtAction = elbeNiaDownloadCompletedBinding.button;
		SoundPacks buttonElbeNia = this.getArgs().elbeNia;
		Context context3 = view.getContext();
		int pov = buttonElbeNia.getButtonColor(context3);
		txtAction.setTextColor(pov);
		txtAction.setOnClickListener(new DialogClickListener(this, 7));

		final View imgCircleBg = elbeNiaDownloadCompletedBinding.circleBackground;
		SoundPacks circleElbeNia = this.getArgs().elbeNia;
		// OLAV_MOL and ENZO_KNOL take the black circle at half opacity; every other pack takes the
		// white circle at 0.1.
		switch (circleElbeNia) {
			case OLAV_MOL:
			case ENZO_KNOL:
				Context context4 = view.getContext();
				int i4 = R.drawable.black_circle_bg;
				Drawable drawableB = androidx.core.content.ContextCompat.getDrawable(context4, i4);
				imgCircleBg.setBackground(drawableB);
				imgCircleBg.setAlpha(0.5f);
				break;
			default:
				Context context5 = view.getContext();
				int whiteCircleRes = R.drawable.white_circle_bg;
				Drawable drawableW = androidx.core.content.ContextCompat.getDrawable(context5, whiteCircleRes);
				imgCircleBg.setBackground(drawableW);
				imgCircleBg.setAlpha(0.1f);
				break;
		}

		TextView txtTakeElbeNiaClick = elbeNiaDownloadCompletedBinding.title;
		// The title is made visible before the pack's completion text is set.
		txtTakeElbeNiaClick.setVisibility(View.VISIBLE);
		SoundPacks rTextClick = this.getArgs().elbeNia;
		Context context6 = view.getContext();
		String click = rTextClick.getDownloadCompletedText(context6);
		txtTakeElbeNiaClick.setText(click);

		// Uses the pack's own background, else a rounded gradient of the pack's colors.
		Drawable background;
		View gradient = elbeNiaDownloadCompletedBinding.layout;
		SoundPacks powerUp4 = this.getArgs().elbeNia;
		Context context4 = view.getContext();
		Drawable iBackDrawable = powerUp4.getBackground(context4);

		// When the pack has a drawable, it is fetched a second time and that second result is the
		// one used.
		if (iBackDrawable != null) {
			SoundPacks powerUp3 = this.getArgs().elbeNia;
			Context context7 = view.getContext();
			iBackDrawable = powerUp3.getBackground(context7);
			background = iBackDrawable;
		} else {
			GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
			Context context8 = view.getContext();
			// The fallback gradient runs top-left to bottom-right, from the pack's first gradient
			// color to its second.
			int firstColorRes = this.getArgs().elbeNia.getGradients().getFirst();

			final int[] colors = {
					androidx.core.content.ContextCompat.getColor(context8, firstColorRes),
					androidx.core.content.ContextCompat.getColor(view.getContext(), this.getArgs().elbeNia.getGradients().getSecond())
			};

			final GradientDrawable backgroundDrawable = new GradientDrawable(orientation, colors);

			// Corners round by 10 dp, and the 16 dp inset, cast to whole pixels, pads the gradient
			// on every side.
			float dp = DelayedExecutor.dpToPx(10);
			backgroundDrawable.setCornerRadius(dp);

			dp = DelayedExecutor.dpToPx(16);
			int insetSize = (int) dp;

			final InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable, insetSize);
			background = insetDrawable;
		}

		gradient.setBackground(background);
		// The dismissible flag comes from the arguments.
		this.dismissible = this.getArgs().dismissible;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// start restarts the full six-second countdown on each resume rather than continuing from
		// where the last pause left it.
		this.closeTimer.start();
	}

	@Override
	public final void onPause() {
		// Cancelled before super so that no tick or dismissal fires while the dialog is paused.
		this.closeTimer.cancel();
		super.onPause();
	}

	// Counts down the button's label and dismisses the dialog after six seconds.
	public final class CloseCountdownTimer extends CountDownTimer {

		@Override
		public final void onTick(long millisUntilFinished) {
			// Integer division truncates, so 2900 ms left shows 2.
			androidx.viewbinding.ViewBinding viewBinding = ElbeNiaDownloadCompletedDialog.this.binding;
			((SoundPackDownloadCompletedBinding) viewBinding).button
					.setText(ElbeNiaDownloadCompletedDialog.this.getString(R.string.action_close_countdown, String.valueOf(millisUntilFinished / 1000)));
		}

		@Override
		public final void onFinish() {
			// Dismissing while allowing state loss avoids an exception when the fragment's state
			// has already been saved.
			ElbeNiaDownloadCompletedDialog.this.dismissAllowingStateLoss();
		}

		CloseCountdownTimer() {
			// Six seconds in total, one tick per second.
			super(6000L, 1000L);
		}
	}
}
