package nl.talririx.controllers.fragments.smiley;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.l_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.d;

import adapters.DeviceListAdapter;

import base.BaseBindingFragment;

import java.util.ArrayList;

import focusmode.FocusModeRowClickListener;

import bindings.FragmentSmileyListBinding;

import nl.talririx.fmcore.models.enums.Emoji;
import nl.talririx.models.listitems.widget.EmojiWidgetListItem;

import settings.AppSettings;

import listeners.ItemClickListener;

import listitems.WidgetListItem;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment that shows all items for user to select an emoji
 */
public final class SelectSmileyEmojiFragment extends BaseBindingFragment {
    /**
     * Not read anywhere in this class.
     */
    public static final int INITIAL_POSITION = 0;

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached whenever
     * onViewCreated runs again.
     */
    public final DeviceListAdapter adapter = new DeviceListAdapter();

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentSmileyListBinding.inflate(layoutInflater);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        adapter.setHasStableIds(true);
        adapter.selectable = false;
        adapter.setEditable(false);
        // Tapping an emoji saves its enum name and rebuilds the whole list so the highlight moves
        // to it. Non-emoji items and taps while detached (null context) do nothing.
        adapter.itemClickListener = new ItemClickListener<WidgetListItem>() {
            @Override
            public final void onItemClick(WidgetListItem listItem) {
                Context context = getContext();
                if (context != null) {
                    EmojiWidgetListItem emojiWidgetListItem = listItem instanceof EmojiWidgetListItem ? (EmojiWidgetListItem) listItem : null;

                    if (emojiWidgetListItem != null) {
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
                // Four columns only when a context exists and l_2.q returns false, otherwise two.
                // loadEmojiItems must use the same rule.
                int columns = context != null && !l_2.q(context) ? 4 : 2;
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
                recyclerView.setAdapter(adapter);
            }
        }

        binding = (FragmentSmileyListBinding) getBinding();
        if (binding != null) {
            View okButton = binding.okButton;
            if (okButton != null) {
                okButton.setOnClickListener(new FocusModeRowClickListener(this, 8));
            }
        }

        loadEmojiItems(view.getContext());
    }

    /**
     * Loads all emoji items and puts them in the recyclerview
     *
     * @param context The context
     */
    public final void loadEmojiItems(Context context) {

        Emoji currentEmoji = Emoji.Companion.fromName(AppSettings.emojiKey.getString(context));

        ArrayList<EmojiWidgetListItem> emojiItems = new ArrayList<>();

        for (Emoji emoji : Emoji.values()) {

            // Only the stored emoji is marked selected; the middle flag is false for every item in
            // this list.
            EmojiWidgetListItem emojiWidgetListItem = new EmojiWidgetListItem(emoji, false, currentEmoji == emoji);
            emojiItems.add(emojiWidgetListItem);
        }

        int maxWidth = l_2.k(108);
        int availableColumns = 2;
        if (getContext() != null && !l_2.q(getContext())) {
            availableColumns = 4;
        }

        // d.d gets the items, l_2.k(108) and the grid's column count. Keep availableColumns in
        // step with the layout manager above.
        d.d(emojiItems, maxWidth, availableColumns);

        adapter.submitList(emojiItems);
    }
}
