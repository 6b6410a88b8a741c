package nl.talririx.controllers.fragments.account;

import android.content.Context;
import android.content.Intent;

import app.callback.ValueHandler;
import app.list.items2.ProBannerListItem;

import list.ListItemInfo;

import nl.talririx.controllers.activities.pro.ProHomeActivity;

import proitems.BecomeProListItem;

/**
 * Taps on the account screen's pro rows: the banner of a user without Pro opens the purchase
 * screen (its overlay), the Pro member row opens the Pro home screen.
 */
public final class AccountProRowHandler implements ValueHandler<ListItemInfo> {
    public final AccountFragment fragment;

    public AccountProRowHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(ListItemInfo item) {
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
