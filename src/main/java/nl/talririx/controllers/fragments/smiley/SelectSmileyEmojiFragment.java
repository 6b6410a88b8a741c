/*
 * Shows every Emoji value in a grid and stores the tapped one as the emoji setting. onViewCreated
 * configures the adapter and its click listener, sets up a two- or four-column grid, wires the OK
 * button and then calls loadEmojiItems. Each click writes the setting and calls loadEmojiItems
 * again, which rebuilds the whole list so the selected mark follows the stored value. The stored
 * emoji name is the only state shared between clicks and reloads.
 */
package nl.talririx.controllers.fragments.smiley;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import device.OrientationKt;
import app.util.DimensionFunctionsKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.shared.ui.adapters.country.CountryPickerAdapter;

import base.BaseBindingFragment;

import java.util.ArrayList;

import listeners.FocusModeRowClickListener;
import bindings.FragmentSmileyListBinding;

import nl.talririx.fmcore.models.enums.Emoji;
import nl.talririx.models.listitems.widget.EmojiWidgetListItem;

import settings.AppSettings;

import app.shared.list.listeners.click.ListItemClickListener;

import adapter.ListItem;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment that shows all items for user to select an emoji
 */
public final class SelectSmileyEmojiFragment extends BaseBindingFragment {
    public static final int INITIAL_POSITION = 0;

    /**
     * One adapter per fragment instance, created with the fragment and reused if its view is
     * created again, which is why stable ids are guarded in onViewCreated.
     */
    public final CountryPickerAdapter adapter = new CountryPickerAdapter();

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent viewGroup is not passed to inflate, so the layout is inflated without a
        // parent.
        return FragmentSmileyListBinding.inflate(layoutInflater);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // RecyclerView adapters reject a stable-id change once they have observers, so the call is
        // skipped when a RecyclerView is already attached to this reused adapter.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(true);
        }
        adapter.setSelectable(false);
        adapter.setSwipeable(false);
        // Clicks on items that are not EmojiWidgetListItem, or made after the fragment has lost
        // its context, are ignored.
        adapter.clickListener = new ListItemClickListener<ListItem>() {
            @Override
            public final void onListItemClicked(ListItem listItem) {
                Context context = getContext();
                if (context != null) {
                    EmojiWidgetListItem emojiWidgetListItem = listItem instanceof EmojiWidgetListItem ? (EmojiWidgetListItem) listItem : null;

                    if (emojiWidgetListItem != null) {
                        // The enum constant's name is stored, which is what
                        // Emoji.Companion.fromName reads back in loadEmojiItems; the reload then
                        // moves the selected mark to the clicked item.
                        AppSettings.emojiKey.set(context, emojiWidgetListItem.getEmoji().name());
                        loadEmojiItems(context);
                    }
                }
            }
        };

        FragmentSmileyListBinding binding = (FragmentSmileyListBinding) getBinding();
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                Context context = getContext();
                // Four columns only when a context exists and the screen is not in portrait, otherwise two.
                // loadEmojiItems must use the same rule.
                int columns = context != null && !OrientationKt.isPortrait(context) ? 4 : 2;
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
                recyclerView.setAdapter(adapter);
            }
        }

        // The binding is fetched and null-checked again, so a missing binding skips the grid and
        // the button setup without failing.
        binding = (FragmentSmileyListBinding) getBinding();
        if (binding != null) {
            View okButton = binding.okButton;
            if (okButton != null) {
                okButton.setOnClickListener(new FocusModeRowClickListener(this, 8));
            }
        }

        // First fill of the grid; later fills come from item clicks.
        loadEmojiItems(view.getContext());
    }

    /**
     * Loads all emoji items and puts them in the recyclerview
     *
     * @param context The context
     */
    public final void loadEmojiItems(Context context) {

        // Each item is marked selected when its constant is the one read back here, so at most one
        // item is selected.
        Emoji currentEmoji = Emoji.Companion.fromName(AppSettings.emojiKey.getString(context));

        ArrayList<EmojiWidgetListItem> emojiItems = new ArrayList<>();

        for (Emoji emoji : Emoji.values()) {

            // The second flag is false in this list, while the home screen builds its emoji item
            // with true.
            EmojiWidgetListItem emojiWidgetListItem = new EmojiWidgetListItem(emoji, false, currentEmoji == emoji);
            emojiItems.add(emojiWidgetListItem);
        }

        int maxWidth = DimensionFunctionsKt.dpToPxInt(108);
        int availableColumns = 2;
        if (getContext() != null && !OrientationKt.isPortrait(getContext())) {
            availableColumns = 4;
        }

        // logGrid gets the items, 108 dp in pixels and the grid's column count. Keep availableColumns in
        // step with the layout manager above.
        SmileyGridLog.logGrid(emojiItems, maxWidth, availableColumns);

        // The adapter receives one item per Emoji value, in the enum's declaration order.
        adapter.setItems(emojiItems);
    }
}
