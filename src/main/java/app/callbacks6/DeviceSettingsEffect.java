package app.callbacks6;

import android.view.View;

import app.callback.ValueHandler;
import list.ListItemInfo;
import viewholders.BaseViewHolder;

/**
 * Click listener of a list row (an R8-merged listener: kind 0 is the user-pin row, kind 1 the
 * report-type row of the report home, kind 3 the country picker's row): the row's item goes to the click handler the
 * adapter gave the holder. With no handler set, the click is ignored.
 */
public final class DeviceSettingsEffect implements View.OnClickListener {
    public final int kind;
    public final BaseViewHolder<?> holder;
    public final ListItemInfo item;

    public DeviceSettingsEffect(int kind, BaseViewHolder<?> holder, ListItemInfo item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ValueHandler<ListItemInfo> handler = holder.actions;
        if (handler != null) {
            handler.handle(item);
        }
    }
}
