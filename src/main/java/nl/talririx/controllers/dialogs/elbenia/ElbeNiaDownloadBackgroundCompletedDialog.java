/*
 * Shows a download-completed screen for the sound pack in its navigation arguments and closes
 * itself after six seconds. onViewCreated wires the close and action buttons, styles the circle
 * and the button color by pack, and sets the completion text and the pack's background image.
 * onResume starts the countdown timer and onPause cancels it. While it runs, the timer rewrites
 * the button label each second and dismisses the dialog when time runs out.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialogFragment;

import databinding.SoundPackDownloadBackgroundCompletedBinding;

import listeners.ProfileSkipClickListener;

import nl.talririx.R;
import nl.talririx.models.enums.SoundPacks;

import soundpackargs.BackgroundCompletedClickListener;
import soundpackargs.ElbeNiaDownloadBackgroundState;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class ElbeNiaDownloadBackgroundCompletedDialog extends BaseDialogFragment
{

	public static final int STABILITY = 0;
	/**
	 * Resolves ElbeNiaDownloadBackgroundState from the bundle returned by
	 * BackgroundDialogArgumentsProvider; reading it without fragment arguments throws
	 * IllegalStateException.
	 */
	public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ElbeNiaDownloadBackgroundState.class), new BackgroundDialogArgumentsProvider(this));
	/**
	 * One timer lives as long as the fragment and is restarted on every resume.
	 */
	public final ElbeNiaDownloadBackgroundCompletedDialog.CloseCountdownTimer closeTimer = new ElbeNiaDownloadBackgroundCompletedDialog.CloseCountdownTimer();


	@Override
	public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container)
	{
		SoundPackDownloadBackgroundCompletedBinding elbeNiaDownloadBackgroundCompletedBinding = SoundPackDownloadBackgroundCompletedBinding.inflate
				(layoutInflater, container);
		return elbeNiaDownloadBackgroundCompletedBinding;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		androidx.viewbinding.ViewBinding viewBinding = this.binding;
		SoundPackDownloadBackgroundCompletedBinding elbeNiaDownloadBackgroundCompletedBinding = (SoundPackDownloadBackgroundCompletedBinding)
				 viewBinding;

		final FrameLayout frameLayout = elbeNiaDownloadBackgroundCompletedBinding.close;
		View.OnClickListener l = new BackgroundCompletedClickListener(this, 0);
		frameLayout.setOnClickListener(l);

		final TextView txtClose = elbeNiaDownloadBackgroundCompletedBinding.button;
		View.OnClickListener l2 = new ProfileSkipClickListener(this, 3);
		txtClose.setOnClickListener(l2);

		View imgCircleBg = elbeNiaDownloadBackgroundCompletedBinding.circleBackground;
		SoundPacks resId = ((ElbeNiaDownloadBackgroundState) this.viewModel.getValue()).elbeNia;
		// ENZO_KNOL shares OLAV_MOL's branch, giving a black circle at 0.5 alpha; all other packs
		// get the white circle at 0.1.
		switch (resId)
		{
		case ENZO_KNOL:

		case OLAV_MOL:
			Context context = view.getContext();
			final int i = R.drawable.black_circle_bg;
			Drawable drawableB = androidx.core.content.ContextCompat.getDrawable(context, i);
			imgCircleBg.setBackground(drawableB);
			imgCircleBg.setAlpha(0.5F);
			break;
		default:
			Context context1 = view.getContext();
			final int j = R.drawable.white_circle_bg;
			Drawable drawableW = androidx.core.content.ContextCompat.getDrawable(context1, j);
			imgCircleBg.setBackground(drawableW);
			imgCircleBg.setAlpha(0.1F);
			break;
		}

		SoundPacks resId2 = ((ElbeNiaDownloadBackgroundState) this.viewModel.getValue()).elbeNia;
		Context context2 = view.getContext();

		int i2 = resId2.getButtonColor(context2);
		txtClose.setTextColor(i2);

		TextView txtTakeElbeNiaClick = elbeNiaDownloadBackgroundCompletedBinding.title;
		// The title is made visible before it receives the pack's completion text.
		txtTakeElbeNiaClick.setVisibility(View.VISIBLE);

		SoundPacks resId3 = ((ElbeNiaDownloadBackgroundState) this.viewModel.getValue()).elbeNia;
		Context context3 = view.getContext();
		String downloadCompletedText = resId3.getDownloadCompletedText(context3);
		txtTakeElbeNiaClick.setText(downloadCompletedText);

		ImageView imgBackground = elbeNiaDownloadBackgroundCompletedBinding.backgroundImage;
		SoundPacks resId4 = ((ElbeNiaDownloadBackgroundState) this.viewModel.getValue()).elbeNia;
		Context context4 = view.getContext();
		Drawable background = resId4.getBackground(context4);
		imgBackground.setImageDrawable(background);

		this.dismissible = ((ElbeNiaDownloadBackgroundState) this.viewModel.getValue()).dismissible;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// start begins again from the full six seconds, so a dialog paused with 2 s left counts
		// down from 6 again when it resumes.
		this.closeTimer.start();
	}

	@Override
	public final void onPause()
	{
		// Cancelling before super stops ticks and the dismissal from firing while the dialog is
		// paused.
		this.closeTimer.cancel();
		super.onPause();
	}

	// Counts down the close button's label and dismisses the dialog after six seconds.
	public final class CloseCountdownTimer extends CountDownTimer
	{

		@Override
		public final void onTick(long millisUntilFinished)
		{
			// millisUntilFinished / 1000 truncates, so 4300 ms left shows 4 on the button.
			androidx.viewbinding.ViewBinding viewBinding = ElbeNiaDownloadBackgroundCompletedDialog.this.binding;
			((SoundPackDownloadBackgroundCompletedBinding) viewBinding).button
					.setText(ElbeNiaDownloadBackgroundCompletedDialog.this.getString(R.string.action_close_countdown, String.valueOf(millisUntilFinished / 1000)));
		}

		@Override
		public final void onFinish()
		{
			// The state-loss variant lets the dismissal go through even if the fragment's state
			// was already saved.
			ElbeNiaDownloadBackgroundCompletedDialog.this.dismissAllowingStateLoss();
		}

		CloseCountdownTimer()
		{
			// 6000 ms in total, with a tick every 1000 ms.
			super(6000L, 1000L);
		}
	}
}
