/*
 * Shared click handler for two row kinds, chosen by type. For an app-icon row it passes the item
 * to the holder's action handler. For any other type it treats the row as a favourite destination
 * and opens a cancellable confirmation dialog built from string resources and the destination's
 * location name.
 */
package appicons;

import android.app.Dialog;
import android.view.View;

import app.actions2.DispatchLambdaC;
import app.callback.ValueHandler;
import app.callbacks2.SingleArgActionHandler;
import app.dialogs6.ConfirmationDialog;
import app.viewholders.FavoriteViewHolder;
import list.ListItemInfo;
import nl.talririx.R;
import nl.talririx.models.listitems.appicons.AppIconListItem;
import nl.talririx.models.listitems.destination.FavoriteDestinationItem;
import viewholders.BaseViewHolder;
import viewholders.BindingViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    // 0: app icon item, anything else: favorite destination item
    public final int type;
    public final BindingViewHolder holder;
    public final ListItemInfo item;

    public ItemClickListener(BindingViewHolder bindingViewHolder, ListItemInfo listItemInfo, int type) {
        this.type = type;
        this.holder = bindingViewHolder;
        this.item = listItemInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    AppIconViewHolder appIconViewHolder = (AppIconViewHolder) this.holder;
                    ValueHandler<ListItemInfo> valueHandler = appIconViewHolder.actions;
                    // With no handler attached the click does nothing.
                    if (valueHandler != null) {
                        valueHandler.handle((AppIconListItem) this.item);
                    }
                    return;
                }
            default:
                {
                    // Any type other than 0 requires a FavoriteViewHolder and a
                    // FavoriteDestinationItem, or the casts throw ClassCastException.
                    BaseViewHolder favoriteViewHolder = (FavoriteViewHolder) this.holder;
                    FavoriteDestinationItem favorite = (FavoriteDestinationItem) this.item;
                    // The dialog gets two callbacks, each built around the clicked favourite,
                    // alongside the change, delete and close labels.
                    Dialog dialog = new ConfirmationDialog(favoriteViewHolder.getContext(),
                            favoriteViewHolder.getString(R.string.change_favorites),
                            favorite.getDestination().getLocationName(), false,
                            favoriteViewHolder.getString(R.string.change_adres),
                            favoriteViewHolder.getString(R.string.action_delete),
                            favoriteViewHolder.getString(R.string.action_close),
                            new DispatchLambdaC(favorite, 10), (kotlin.jvm.functions.Function1) new SingleArgActionHandler(favorite, 9), null);
                    // Both the back key and a touch outside the dialog dismiss it.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    return;
                }
        }
    }
}
