/*
 * Shows a purchase prompt for the sound pack named in its navigation arguments. setBinding
 * inflates the layout and checks that every required view is present. onViewCreated then fills the
 * icon, description, title, price button, close button and gradient icon tile from that pack,
 * plays its promotion sound when asked, copies the dismissible flag and logs an analytics event
 * saying the banner was shown. Every argument read goes through getArgs, so the fragment must
 * carry an arguments bundle before its view is created.
 */
package nl.talririx.controllers.dialogs.elbenia;

import androidx.viewbinding.ViewBindings;

import text.Analytics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import databinding.SoundPackBuyBinding;

import handlers.DialogClickListener;

import listeners.ClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.SoundFiles;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.CircleBackgroundImageView;

import sound.SoundPlayer;

import soundpackargs.ElbeNiaBuyState;

import util.DelayedExecutor;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class ElbeNiaBuyDialog extends BaseDialogFragment
{

	public static final int STABILITY = 0;
	/**
	 * Builds an ElbeNiaBuyState from the bundle that BuyDialogArgumentsProvider fetches from this
	 * fragment; if the fragment has no arguments, that access throws IllegalStateException.
	 */
	public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ElbeNiaBuyState.class), new BuyDialogArgumentsProvider(this));

	/**
	 * Casts the lazily resolved navigation arguments and throws, as the provider does, when the
	 * bundle is missing.
	 */
	public final ElbeNiaBuyState getArgs()
	{
		return (ElbeNiaBuyState) this.viewModel.getValue();
	}

	// Binds the layout's views; a missing required view ends in an exception naming its id.
	@Override
	public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container)
	{
		View view2 = layoutInflater.inflate(R.layout.dialog_sound_pack_buy, container, false);

		View view = view2;
		// i always holds the id currently being looked up, so the exception after the chain names
		// the first view that was not found.
		int i = R.id.elbeNiaDialogButton;
		TextView textView = ViewBindings.findChildViewById(view, i);
		if (textView != null)
		{
			i = R.id.elbeNiaDialogCircleBackground;
			CircleBackgroundImageView circleBackgroundImageView = ViewBindings.findChildViewById(view, i);
			if (circleBackgroundImageView != null)
			{
				i = R.id.elbeNiaDialogClose;
				FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
				if (frameLayout != null)
				{
					i = R.id.elbeNiaDialogDescription;
					TextView textView2 = ViewBindings.findChildViewById(view, i);
					if (textView2 != null)
					{
						i = R.id.elbeNiaDialogIcon;
						ImageView imageView = ViewBindings.findChildViewById(view, i);
						if (imageView != null)
						{
							i = R.id.elbeNiaDialogIconContainer;
							FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, i);
							if (frameLayout2 != null)
							{
								i = R.id.elbeNiaDialogElbeNiaText;
								TextView textView3 = ViewBindings.findChildViewById(view, i);
								if (textView3 != null)
								{
									i = R.id.elbeNiaDialogTitle;
									TextView textView4 = ViewBindings.findChildViewById(view, i);
									if (textView4 != null)
									{
										// The root view fills two slots, so the layout's root must
										// be a ConstraintLayout or the casts fail.
										SoundPackBuyBinding elbeNiaBuyBinding = new SoundPackBuyBinding((ConstraintLayout)	view, textView,
												circleBackgroundImageView, frameLayout, textView2, imageView, frameLayout2, (ConstraintLayout)	view,
												textView4);
										return elbeNiaBuyBinding;
									}
								}
							}
						}
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}


	@Override
	public final void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		androidx.viewbinding.ViewBinding viewBinding = this.binding;
		// The cast holds because setBinding above returns a SoundPackBuyBinding.
		SoundPackBuyBinding elbeNiaBuyBinding = (SoundPackBuyBinding)	viewBinding;

		final ImageView imgIcon = elbeNiaBuyBinding.icon;
		// Each bound view is null-checked before use, so a null field skips only its own part.
		if (imgIcon != null)
		{
			Context context = view.getContext();
			imgIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, this.getArgs().elbeNia.getIcon()));
		}

		final TextView txtDescription = elbeNiaBuyBinding.description;
		if (txtDescription != null)
		{
			String svString_sound_pack_dialog_description_brabo;
			// BRABO, OLAV_MOL and ENZO_KNOL have their own description strings; any other pack
			// gets the shared template with its short name filled in.
			switch (this.getArgs().elbeNia)
			{
			case BRABO:
				svString_sound_pack_dialog_description_brabo = getString(R.string.sound_pack_dialog_description_brabo);
				break;
			case OLAV_MOL:
				svString_sound_pack_dialog_description_brabo = getString(R.string.sound_pack_dialog_description_olav_mol);
				break;
			case ENZO_KNOL:
				svString_sound_pack_dialog_description_brabo = getString(R.string.sound_pack_dialog_description_enzo_knol);
				break;
			default:
				Object[] objArr = new Object[1];
				SoundPacks powerUp = this.getArgs().elbeNia;
				Context context2 = view.getContext();
				objArr[0] = powerUp.getShortName(context2);
				svString_sound_pack_dialog_description_brabo = getString(R.string.sound_pack_dialog_description, objArr);
				break;
			}

			txtDescription.setText(svString_sound_pack_dialog_description_brabo);
		}

		final View imgCircleBg = elbeNiaBuyBinding.circleBackground;
		if (imgCircleBg != null)
		{
			// ENZO_KNOL falls through to OLAV_MOL, so both get the black circle at half opacity,
			// while every other pack gets the white circle at 0.1.
			switch (this.getArgs().elbeNia)
			{
			case ENZO_KNOL:

			case OLAV_MOL:
				Context context = view.getContext();
				final int i = R.drawable.black_circle_bg;
				Drawable drawableB = androidx.core.content.ContextCompat.getDrawable(context, i);
				imgCircleBg.setBackground(drawableB);
				imgCircleBg.setAlpha(0.5f);
				break;
			default:
				Context context1 = view.getContext();
				Drawable drawableWhite = androidx.core.content.ContextCompat.getDrawable(context1, R.drawable.white_circle_bg);
				imgCircleBg.setBackground(drawableWhite);
				imgCircleBg.setAlpha(0.1f);
				break;
			}
		}

		final TextView txtPackName = elbeNiaBuyBinding.title;
		if (txtPackName != null)
		{
			SoundPacks power = this.getArgs().elbeNia;
			Context context3 = view.getContext();
			txtPackName.setText(power.getShortName(context3));
		}

		TextView btnBuy = elbeNiaBuyBinding.button;
		if (btnBuy != null)
		{
			Object[] objArr = new Object[1];
			SoundPacks power = this.getArgs().elbeNia;
			Context context = btnBuy.getContext();
			// The pack's last known price is formatted into the cost string, and the button text
			// takes the pack's own color.
			String povString = power.getLastKnownPrice(context);
			objArr[0] = povString;

			btnBuy.setText(this.getString(R.string.sound_pack_dialog_cost, objArr));
			SoundPacks powerUp = this.getArgs().elbeNia;
			Context context1 = view.getContext();
			int i7 = powerUp.getButtonColor(context1);
			btnBuy.setTextColor(i7);
			btnBuy.setOnClickListener(new ClickListener(this, 2));
		}

		FrameLayout imgClose = elbeNiaBuyBinding.close;
		if (imgClose != null)
		{
			imgClose.setOnClickListener(new DialogClickListener(this, 6));
		}

		View iconContainer = elbeNiaBuyBinding.container;
		if (iconContainer != null)
		{
			GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
			Context context = view.getContext();
			// The tile runs from the pack's first gradient color at top-left to its second at
			// bottom-right.
			int i4 = this.getArgs().elbeNia.getGradients().getFirst();

			final int[] colors = {
					androidx.core.content.ContextCompat.getColor(context, i4), androidx.core.content.ContextCompat.getColor(view.getContext(),
					this.getArgs().elbeNia.getGradients().getSecond())
			};

			final GradientDrawable backgroundDrawable = new GradientDrawable(orientation, colors);
			// Corners are rounded by 10 dp, and the 16 dp inset, truncated to whole pixels, pads
			// the tile on all four sides inside the container.
			float iconBackgroundRadius = DelayedExecutor.dpToPx(10);

			backgroundDrawable.setCornerRadius(iconBackgroundRadius);
			float dp = DelayedExecutor.dpToPx(16);
			int insetSize = (int) dp;

			final InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable, insetSize);
			iconContainer.setBackground(insetDrawable);
		}

		final Context context4 = view.getContext();

		// Plays the pack's promotion sound when the arguments ask for it.
		if (this.getArgs().playPromotionSound)
		{
			SoundFiles media = this.getArgs().elbeNia.getPromotionSound();

			// A pack without a promotion sound returns null here, and then nothing plays.
			if (media != null)
			{
				SoundPlayer.playDefault(SoundPlayer.Companion.getInstance(context4), media.getFileName(), null, 6);
			}
		}

		// The dismissible flag comes from the arguments, so each caller sets it per showing.
		this.dismissible = this.getArgs().dismissible;

		final StringParam[] analyticParams1 = new StringParam[2];

		// The first parameter fixes the status as an opened banner.
		final StringParam status = new StringParam("status", "open banner");
		analyticParams1[0] = status;

		final String statusValue = this.getArgs().elbeNia.getIapIdentifier();
		// String.valueOf turns a null identifier into the text "null", so the event always carries
		// two non-null parameters.
		String defStatusStr = String.valueOf(statusValue);
		StringParam controller = new StringParam("elbenia", defStatusStr);
		analyticParams1[1] = controller;

		Analytics.logEvent("elbenia banner - shown", analyticParams1);
	}

}
