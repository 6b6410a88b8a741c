/*
 * Pairs a loading task with the item list it built, and invoke pushes those items into the adapter
 * of whichever fragment it is handed, then returns Unit.
 */
package app.shared.ui.controllers.favorites;

import java.util.List;

import adapter.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment;

/** On the main thread: the favourite-road list shows the items its background task built. */
public final class ListUpdateAction implements Function1<FavoriteRoadsFragment, Unit> {
    public final FavoriteRoadsFragment.LoadReportsTask task;
    public final List<? extends ListItem> items;

    public ListUpdateAction(FavoriteRoadsFragment.LoadReportsTask task, List<? extends ListItem> items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public Unit invoke(FavoriteRoadsFragment fragment) {
        // The items are read only at this point, so the list must be fully built before this
        // action is invoked.
        fragment.adapter.setItems(items);
        return Unit.INSTANCE;
    }
}
