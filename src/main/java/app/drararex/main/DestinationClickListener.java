/*
 * Click listener whose kind picks one of three actions over two untyped payloads. Kind 0 starts
 * the activation activity from the given context and finishes the main fragment's host activity,
 * kind 1 runs a screen action and then dismisses the location permission dialog, and any other
 * kind handles a tapped destination search item. Both payloads are cast per case, so their types
 * must match the kind.
 */
package app.drararex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callback.ValueHandler;
import app.dialogs.ScreenActions;
import app.ui.permission.LocationPermissionDialog;
import app.viewholders.SearchDestinationViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import list.ListItemInfo;
import nl.talririx.features.talvera.activation.TalveRaActivateActivity;
import nl.talririx.features.talvera.main.TalveRaMainFragment;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.listitems.destination.DestinationSearchItem;

public final class DestinationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DestinationClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                context.startActivity(new Intent(context, TalveRaActivateActivity.class));
                // getActivity returns null once the fragment is detached; in that case only the
                // new activity is started.
                Activity activity = ((TalveRaMainFragment) this.second).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            case 1:
                ((ScreenActions) this.first).invoke();
                ((LocationPermissionDialog) this.second).dismiss();
                return;
            default:
                DestinationSearchItem destinationItem = (DestinationSearchItem) this.first;
                Function1<Destination, Unit> onRightIconCallback = destinationItem.getOnRightIconCallback();
                // The item's own right-icon callback takes priority and receives the destination;
                // only without it does the view holder's actions handler receive the whole item,
                // and with neither nothing happens.
                if (onRightIconCallback != null) {
                    onRightIconCallback.invoke(destinationItem.getDestination());
                } else {
                    ValueHandler<ListItemInfo> valueHandler = ((SearchDestinationViewHolder) this.second).actions;
                    if (valueHandler != null) {
                        valueHandler.handle(destinationItem);
                    }
                }
                return;
        }
    }
}
