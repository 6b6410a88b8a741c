/*
 * Shows a full-screen offer to buy the sound pack named in the navigation arguments. onViewCreated
 * fills the background, title, description and price button from the view model and wires the buy
 * and close listeners. It also plays the pack's promotion sound when the pack is promoted and
 * sends an analytics event that the banner opened. Clicks are routed through BuyClickListener, and
 * the view cache is emptied in onDestroyView.
 */
package nl.talririx.controllers.dialogs.soundpack;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavArgsLazy;

import shared.app.ui.dialogs.soundpack.SoundPackBuyViewModel;
import shared.app.core.models.sound.PromotionSound;
import shared.app.core.media.sound.SoundEffects;
import text.Analytics;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.dialogs.BaseFullScreenDialogFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.SoundPacks;

public final class ElbeNiaBuyBackgroundDialog extends BaseFullScreenDialogFragment {
    public static final int ZERO = 0;
    /**
     * View lookups cached by id; the cache is emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Built lazily from the fragment's arguments by BuyArgumentsProvider, which throws if there
     * are none.
     */
    public final NavArgsLazy viewModelLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SoundPackBuyViewModel.class), new ElbeNiaBuyBackgroundDialog$BuyArgumentsProvider(this));

    public ElbeNiaBuyBackgroundDialog() {
        super(R.layout.fragment_background_dialog_buy_sound_pack);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Works the same as the download dialog's lookup: it returns null while there is no root view,
     * and a missing id is searched again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public final SoundPackBuyViewModel getViewModel() {
        return (SoundPackBuyViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backgroundImage = (ImageView) _$_findCachedViewById(R.id.elbeNiaBackgroundImage);
        SoundPacks elbeNia = getViewModel().elbeNia;
        Context context = view.getContext();
        backgroundImage.setImageDrawable(elbeNia.getBackground(context));
        // BRABO gets its own fixed description, and every other pack gets a formatted description
        // with its short name as the single argument.
        if (getViewModel().elbeNia == SoundPacks.BRABO) {
            TextView description = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDescription);
            if (description != null) {
                description.setText(getString(2131953739));
            }
        } else {
            TextView description = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogDescription);
            if (description != null) {
                Object[] formatArgs = new Object[1];
                SoundPacks describedPack = getViewModel().elbeNia;
                Context descriptionContext = view.getContext();
                formatArgs[0] = describedPack.getShortName(descriptionContext);
                description.setText(getString(2131953738, formatArgs));
            }
        }
        TextView title = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogTitle);
        if (title != null) {
            SoundPacks titlePack = getViewModel().elbeNia;
            Context titleContext = view.getContext();
            title.setText(titlePack.getShortName(titleContext));
        }
        TextView button = (TextView) _$_findCachedViewById(R.id.elbeNiaDialogButton);
        // The button label is formatted with the pack's last known price, and a click starts the
        // purchase.
        if (button != null) {
            Object[] formatArgs = new Object[1];
            SoundPacks pricedPack = getViewModel().elbeNia;
            Context buttonContext = button.getContext();
            formatArgs[0] = pricedPack.getLastKnownPrice(buttonContext);
            button.setText(getString(2131953737, formatArgs));
            button.setOnClickListener(new ElbeNiaBuyBackgroundDialog$BuyClickListener(0, this));
        }
        FrameLayout close = (FrameLayout) _$_findCachedViewById(R.id.elbeNiaDialogClose);
        if (close != null) {
            close.setOnClickListener(new ElbeNiaBuyBackgroundDialog$BuyClickListener(1, this));
        }
        Context viewContext = view.getContext();
        // Promoted packs play their promotion sound when the banner opens
        if (getViewModel().isPromoted) {
            PromotionSound promotionSound = getViewModel().elbeNia.getPromotionSound();
            if (promotionSound != null) {
                // Plays only when the pack defines a promotion sound.
                SoundEffects.play$default(SoundEffects.SoundPlayerFactory.getInstance(viewContext), promotionSound.soundId, null, 2);
            }
        }
        // Here the base class flag follows isAvailable, while the download dialog sets it from
        // isPromoted.
        this.isActive = getViewModel().isAvailable;
        // Logged on every view creation, so the banner event is sent again each time the view is
        // rebuilt.
        Analytics.trackEvent("elbenia banner - shown", new StringParam("status", "open banner"),
                new StringParam("elbenia", String.valueOf(getViewModel().elbeNia.getIapIdentifier())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views, so lookups after the view is rebuilt find the new views.
        _$_clearFindViewByIdCache();
    }
}
