/*
 * Shows a purchase banner for the view model's sound pack. onViewCreated sets the background
 * image, description, circle style and title, plus a buy button whose text holds the pack's last
 * known price and whose colour comes from the pack, then attaches the buy and close listeners. If
 * the view model asks for it, the pack's promotion sound plays. The dialog then copies the
 * cancelable setting and logs that the banner was shown. The view model is built lazily from the
 * fragment arguments, so they must be set before the view is created.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sound.SoundPlayer;

import jj.ElbeNiaBuyDialogBinding;

import mf.BaseDialogFragment;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.SoundFiles;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.SoundPacks;

import text.Analytics;

import androidx.viewbinding.ViewBinding;

import y1.NavArgsLazy;

import yf.ProfileSkipClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import zf.ElbeNiaBuyViewModel;

import p0.ColorResources;

public final class ElbeNiaBuyBackgroundDialog extends BaseDialogFragment {
    public static final int $stable;
    /**
     * Creates ElbeNiaBuyViewModel from the fragment arguments on the first getValue; the
     * ArgumentsProvider throws if there are none.
     */
    public final NavArgsLazy viewModel$delegate;

    static {
        $stable = 0;
    }

    public ElbeNiaBuyBackgroundDialog() {
        this.viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ElbeNiaBuyViewModel.class), new ElbeNiaBuyBackgroundDialog$ArgumentsProvider(this));
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        return ElbeNiaBuyDialogBinding.inflate(layoutInflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewBinding viewBinding = this._binding;
        Intrinsics.checkNotNull(viewBinding);
        ElbeNiaBuyDialogBinding binding = (ElbeNiaBuyDialogBinding)viewBinding;
        ImageView background = binding.backgroundImage;
        SoundPacks elbeNia = this.getViewModel().elbeNia;
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        background.setImageDrawable(elbeNia.getBackground(ctx));
        TextView description = binding.description;
        if (description != null) {
            String text;
            // Three packs have their own descriptions; all others use the shared template with the
            // pack's short name as its only argument.
            switch (this.getViewModel().elbeNia) {
                case BRABO: {
                    text = this.getString(R.string.sound_pack_dialog_description_brabo);
                    break;
                }
                case OLAV_MOL: {
                    text = this.getString(R.string.sound_pack_dialog_description_olav_mol);
                    break;
                }
                case ENZO_KNOL: {
                    text = this.getString(R.string.sound_pack_dialog_description_enzo_knol);
                    break;
                }
                default: {
                    Object[] args = new Object[1];
                    SoundPacks elbeNia2 = this.getViewModel().elbeNia;
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                    args[0] = elbeNia2.getShortName(context2);
                    text = this.getString(R.string.sound_pack_dialog_description, args);
                }
            }

            description.setText(text);
        }

        View circleBackground = binding.circleBackground;
        if (circleBackground != null) {
            // Two packs get a black circle at 0.5 alpha; all others get a white circle at 0.1
            // alpha.
            switch (this.getViewModel().elbeNia) {
                case OLAV_MOL:
                case ENZO_KNOL: {
                    Context context1 = view.getContext();
                    circleBackground.setBackground(ColorResources.DrawableLoader.getDrawable(context1, R.drawable.black_circle_bg));
                    circleBackground.setAlpha(0.5f);
                    break;
                }
                default: {
                    Context context = view.getContext();
                    circleBackground.setBackground(ColorResources.DrawableLoader.getDrawable(context, R.drawable.white_circle_bg));
                    circleBackground.setAlpha(0.1f);
                }
            }
        }

        TextView textView3 = binding.title;
        if (textView3 != null) {
            SoundPacks elbeNia1 = this.getViewModel().elbeNia;
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            textView3.setText(elbeNia1.getShortName(context3));
        }

        TextView textView = binding.buyButton;
        if (textView != null) {
            Object[] priceArgs = new Object[1];
            SoundPacks elbeNia2 = this.getViewModel().elbeNia;
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The last known price fills the single placeholder in the cost string.
            priceArgs[0] = elbeNia2.getLastKnownPrice(context);
            textView.setText(this.getString(R.string.sound_pack_dialog_cost, priceArgs));
            SoundPacks buttonPack = this.getViewModel().elbeNia;
            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            textView.setTextColor(buttonPack.getButtonColor(viewContext));
            textView.setOnClickListener(new com.google.android.material.textfield.h_2(this, 29));
        }

        View closeButton = binding.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(new ProfileSkipClickListener(this, 2));
        }

        Context context4 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
        // Sound plays only when playPromotionSound is set and the pack has a promotion sound; a
        // pack whose getPromotionSound returns null stays silent.
        if (this.getViewModel().playPromotionSound) {
            SoundFiles file = this.getViewModel().elbeNia.getPromotionSound();
            if (file != null) {
                SoundPlayer.playSound(SoundPlayer.Companion.getInstance(context4), file.getFileName(), null, 6);
            }
        }

        // Copies the view model's cancelable setting to the dialog.
        cancelableDialog = this.getViewModel().cancelableDialog;
        // Logs the "open banner" status with the pack's getIapIdentifier value every time the view
        // is created.
        Analytics.logEvent("elbenia banner - shown", new StringParam("status", "open banner"), new StringParam("elbenia", String.valueOf(this.getViewModel().elbeNia.getIapIdentifier())));
    }

    /**
     * Returns the view model, creating it from the fragment arguments on first access.
     */
    public final ElbeNiaBuyViewModel getViewModel() {
        return (ElbeNiaBuyViewModel)this.viewModel$delegate.getValue();
    }
}
