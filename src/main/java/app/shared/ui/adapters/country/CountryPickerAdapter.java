package app.shared.ui.adapters.country;

import adapter.ListItem;
import adapters.BaseListItemAdapter;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.common.lists.events.listeners.ItemCheckedListener;
import app.shared.list.listeners.click.ListItemClickListener;
import callbacks.ItemsCallback;
import clicks.ItemClickListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import list.ListItemInfo;
import viewholders.BaseViewHolder;

/**
 * The general adapter of the screens that show a list of {@link ListItem} rows: each row's view
 * holder is the one the list adapters make for its view type ({@link BaseListItemAdapter}); taps go
 * to the click listeners, and on a checkable list a tap checks or unchecks the row.
 */
public class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A row holder that holds something (an ad, a player) to free when the list goes. */
    public interface ReleasableHolder {
        void release();
    }

    /** The rows now shown, in order. */
    public final ArrayList<ListItem> items = new ArrayList<>();
    /** The holders that hold something to free; the screen releases them when it is destroyed. */
    public final ArrayList<ReleasableHolder> activeHolders = new ArrayList<>();

    public ListItemClickListener<ListItem> clickListener;
    public ListItemClickListener<ListItem> listItemClickListener;
    public ItemCheckedListener<ListItem> checkedChangeListener;

    /** Whether the rows are shown at all (false shows an empty list). */
    public boolean enabled = true;
    public boolean clickable = true;
    public boolean selectionEnabled = true;
    public boolean checkable;
    public boolean showDividers = true;
    public boolean wantsSticky;
    public boolean swipeEnabled;
    public Drawable swipeBackground;
    public Drawable swipeBackgroundNight;
    public boolean animationsEnabled;
    public boolean updatesEnabled;
    public boolean notifyOnChange = true;

    /** The country picker's handler of a tapped row (the picker hands itself over). */
    public ItemClickListener<ListItem> clickHandler;
    /** Whether the list is folded away: no rows are shown while it is. */
    public boolean collapsed;
    /** Told the rows each time the list is folded away or opened again ({@link #setCollapsed}). */
    public ItemsCallback collapsedListener;

    /** The ids of the checked rows of a checkable list. */
    private final Set<Integer> checkedIds = new HashSet<>();
    private final BaseListItemAdapter holderFactory = new BaseListItemAdapter();

    public CountryPickerAdapter() {
        // Holders that report taps themselves (actions) report them as a row tap.
        holderFactory.setListener(this::onItemClicked);
    }

    public void setItems(Collection<? extends ListItem> newItems) {
        List<ListItem> old = new ArrayList<>(items);
        List<ListItem> rows = new ArrayList<>(newItems);
        items.clear();
        items.addAll(rows);
        if (!notifyOnChange) {
            return;
        }
        if ((animationsEnabled || updatesEnabled) && enabled && !collapsed) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return old.size();
                }

                @Override
                public int getNewListSize() {
                    return rows.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return old.get(oldPosition).getItemId() == rows.get(newPosition).getItemId();
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return old.get(oldPosition).getContentHash() == rows.get(newPosition).getContentHash();
                }
            }).dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setShowItems(boolean show) {
        enabled = show;
        notifyDataSetChanged();
    }

    /** The swipe backgrounds ({@link #setSwipeBackgrounds}). */
    public void setIcons(Drawable day, Drawable night) {
        setSwipeBackgrounds(day, night);
    }

    public void setSelectable(boolean selectable) {
        selectionEnabled = selectable;
    }

    public boolean isSelectable() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    public void setItemsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setSwipeable(boolean swipeable) {
        swipeEnabled = swipeable;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** The backgrounds shown behind a row while it is swiped: day and night. */
    public void setSwipeBackgrounds(Drawable day, Drawable night) {
        swipeBackground = day;
        swipeBackgroundNight = night;
    }

    public void setStableIdsEnabled(boolean enabled) {
        setHasStableIds(enabled);
    }

    public void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

    public void setUpdatesEnabled(boolean enabled) {
        updatesEnabled = enabled;
    }

    public void setNotifyOnChange(boolean notify) {
        notifyOnChange = notify;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (collapsedListener != null) {
            collapsedListener.invoke(items);
        }
        notifyDataSetChanged();
    }

    public List<ListItem> getItems() {
        return items;
    }

    public boolean isChecked(ListItem item) {
        return checkedIds.contains(item.getItemId());
    }

    @Override
    public int getItemCount() {
        return enabled && !collapsed ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = holderFactory.onCreateViewHolder(parent, viewType);
        if (holder instanceof ReleasableHolder) {
            activeHolders.add((ReleasableHolder) holder);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (holder instanceof BaseViewHolder && item instanceof ListItemInfo) {
            ((BaseViewHolder<ListItemInfo>) holder).bind((ListItemInfo) item);
        }
        // A row's tap is the list's only while the list listens for it (or checks rows); otherwise
        // the tap the holder set in bind (e.g. a row's own callback) stays.
        if (checkable || (clickable && (clickListener != null || listItemClickListener != null || clickHandler != null))) {
            holder.itemView.setOnClickListener(v -> onItemClicked(item));
        }
        holder.itemView.setActivated(checkable && isChecked(item));
    }

    private void onItemClicked(ListItem item) {
        if (checkable) {
            boolean checked = !checkedIds.remove(item.getItemId());
            if (checked) {
                checkedIds.add(item.getItemId());
            }
            int position = items.indexOf(item);
            if (position >= 0) {
                notifyItemChanged(position);
            }
            if (checkedChangeListener != null) {
                checkedChangeListener.onItemChecked(item, checked);
            }
        }
        if (!clickable) {
            return;
        }
        if (clickListener != null) {
            clickListener.onListItemClicked(item);
        }
        if (listItemClickListener != null) {
            listItemClickListener.onListItemClicked(item);
        }
        if (clickHandler != null) {
            clickHandler.onItemClick(item);
        }
    }

    /** Dividers as the list adapters draw them ({@link BaseListItemAdapter}), when {@link #showDividers} is set. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        holderFactory.setDecorationsEnabled(showDividers);
        holderFactory.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        holderFactory.onDetachedFromRecyclerView(recyclerView);
    }
}
