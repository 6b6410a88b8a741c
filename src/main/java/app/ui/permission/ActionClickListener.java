/*
 * Single click listener class shared by two views, choosing by type how to cast owner and payload.
 * For the location permission dialog it closes the dialog and then calls the confirm callback with
 * that dialog. For a destination search row it forwards the row's item to the view holder's action
 * handler.
 */
package app.ui.permission;

import android.view.View;

import app.callback.ValueHandler;
import callbacks.ChooserCallback;
import list.ListItemInfo;
import app.viewholders.SearchDestinationViewHolder;

import nl.talririx.models.listitems.destination.DestinationSearchItem;

public final class ActionClickListener implements View.OnClickListener {
   // 0: main button of the location permission dialog, otherwise a destination search item
   public final int type;
   public final Object owner;
   public final Object payload;

   public ActionClickListener(int type, Object owner, Object payload) {
      this.type = type;
      this.owner = owner;
      this.payload = payload;
   }

   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            LocationPermissionDialog dialog = (LocationPermissionDialog)this.owner;
            // The dialog is dismissed before the callback runs, so the callback always receives a
            // dialog that is already closed.
            dialog.dismiss();
            ((ChooserCallback)this.payload).invoke(dialog);
            break;
         default:
            // The handler is read at click time, so setting it after the listener is attached
            // still takes effect; while it is null, clicks do nothing.
            ValueHandler<ListItemInfo> handler = ((SearchDestinationViewHolder)this.owner).actions;
            if (handler != null) {
               handler.handle((DestinationSearchItem)this.payload);
            }
      }

   }
}
