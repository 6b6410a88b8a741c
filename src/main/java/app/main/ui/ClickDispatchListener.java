/*
 * Routes a view click to one of two actions chosen by kind, with target and argument cast to
 * whatever that action needs.
 */
package app.main.ui;

import android.view.View;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.models.listitems.destination.DestinationListItem;
import app.binding.BindingHolder;
import app.callback.ValueHandler;
import app.route2.TalririxRoute;
import app.viewholders.AddressViewHolder;
import list.ListItemInfo;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatchListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        // kind 0 handles the main screen click, any other value a destination item click
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE_MAIN;
                ((BindingHolder) target).panel.close();
                MainActivity activity = (MainActivity) argument;
                TalririxRoute value = (TalririxRoute) activity.getMainViewModel().selectedRoute.getValue();
                // With a selected route, route state is cleared and the same route is applied
                // again; with no route, the click only closes the panel.
                if (value != null) {
                    activity.getMainViewModel().clearRouteState();
                    activity.getMainViewModel().applyRoute(value);
                    return;
                }
                return;
            }
            default: {
                // The target must be an AddressViewHolder; if it has no actions handler, the click
                // is ignored.
                ValueHandler<ListItemInfo> close = ((AddressViewHolder) target).actions;
                if (close != null) {
                    close.handle((DestinationListItem) argument);
                    return;
                }
                return;
            }
        }
    }
}
