/*
 * One click listener class serving two uses, chosen by kind. Kind 0 invokes target as a
 * one-argument function on argument, cast to ActionDialog. Any other kind passes argument, as a
 * SimpleRowListItem, to the actions handler of a SimpleRowViewHolder target.
 */
package app.ui;

import android.view.View;

import app.callback.ValueHandler;

import app.listitems.SimpleRowViewHolder;

import kotlin.jvm.functions.Function1;

import list.ListItemInfo;

import nl.talririx.models.listitems.simple.SimpleRowListItem;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Decides which casts onClick applies to target and argument. A mismatch throws
     * ClassCastException on the click, not at construction.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                //noinspection unchecked
                ((Function1) target).invoke((ActionDialog) argument);
                break;
            default:
                // The holder's handler is read at click time and may be null, in which case the
                // click does nothing.
                final ValueHandler<ListItemInfo> handler = ((SimpleRowViewHolder) target).actions;
                if (handler != null) {
                    handler.handle((SimpleRowListItem) argument);
                }
                break;
        }
    }
}
