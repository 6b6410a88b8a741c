/*
 * Gates the ETA action on the share trip card. Pro users get the item's onEtaClick callback, and
 * other users get a banner saying pro is needed. isPro is captured when the holder binds, so a
 * change in access takes effect only after the next bind.
 */
package app.route.search;

import android.view.View;

import items.ShareTripItem;
import app.singleton.SingletonHolder;
import app.ui.components.Banner;
import app.util.ContextExtensionsKt;
import viewholders.BaseViewHolder;

import nl.talririx.R;

public final class ProGatedClickListener implements View.OnClickListener {
    public final boolean isPro;
    public final ShareTripItem model;
    public final ShareTripViewHolder holder;

    public ProGatedClickListener(boolean isPro, ShareTripItem model, ShareTripViewHolder holder) {
        this.isPro = isPro;
        this.model = model;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.isPro) {
            this.model.onEtaClick.invoke();
            return;
        }
        // The Banner singleton is fetched for the holder's view context, and the message string is
        // resolved through the wrapped context of that same view.
        SingletonHolder bannerHolder = Banner.Companion;
        BaseViewHolder viewHolder = this.holder;
        ((Banner) bannerHolder.getInstance(viewHolder.viewContext()))
                .show(new Banner.Message(ContextExtensionsKt.getStringRes(R.string.you_need_to_be_pro_eta, ContextExtensionsKt.getWrappedContext(viewHolder.viewContext())), null, null, 0.0f, 62));
    }
}
