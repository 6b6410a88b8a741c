package nl.talririx.controllers.fragments.account;

import android.content.Context;
import android.content.Intent;

import app.callback.ValueHandler;
import app.list.items2.ProBannerListItem;

import list.ListItemInfo;

import nl.talririx.controllers.activities.pro.ProHomeActivity;

import proitems.BecomeProListItem;

/**
 * The account screen's pro-row callback (kind 10, target the AccountFragment): the banner of a
 * user without Pro opens the purchase screen (its overlay), the Pro member row opens the Pro home
 * screen.
 */
public final class AccountProClickDispatcher implements ValueHandler<ListItemInfo> {
    public final int $kind;
    public final Object target;

    public AccountProClickDispatcher(Object target, int kind) {
        this.target = target;
        this.$kind = kind;
    }

    @Override
    public final void handle(ListItemInfo item) {
        AccountFragment fragment = (AccountFragment) target;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (item instanceof BecomeProListItem) {
            ((BecomeProListItem) item).overlay.show();
        } else if (item instanceof ProBannerListItem) {
            context.startActivity(new Intent(context, ProHomeActivity.class));
        }
    }
}
