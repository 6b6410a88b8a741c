/*
 * Shows every SmileySpeedEnum value in a grid and stores the tapped one as the speed setting.
 * onViewCreated configures the adapter and its click listener, sets up a two- or four-column grid,
 * wires the OK button and then calls loadSpeedItems. Each click writes the setting and calls
 * loadSpeedItems again, which rebuilds the whole list so the selected mark follows the stored
 * value. The stored speed name is the only state shared between clicks and reloads.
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

import bindings.FragmentSmileyListBinding;

import nl.talririx.models.enums.SmileySpeedEnum;
import nl.talririx.models.listitems.widget.SpeedWidgetListItem;

import settings.AppSettings;

import settings.SettingsClickListener2;

import app.shared.list.listeners.click.ListItemClickListener;

import adapter.ListItem;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment that shows all items for user to select a speed
 */
public final class SelectSmileySpeedFragment extends BaseBindingFragment {
    public static final int INITIAL_POSITION = 0;
    /**
     * One adapter per fragment instance, reused when the view is created again.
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

        // The flag is set only while it is still off; once the reused adapter has stable ids the
        // call is not repeated, so it is not made on an adapter that a RecyclerView already
        // observes.
        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true);
        }
        adapter.setSelectable(false);
        adapter.setSwipeable(false);
        adapter.clickListener = new ListItemClickListener<ListItem>() {
            @Override
            public final void onListItemClicked(ListItem listItem) {
                // The item type is checked before the context; clicks on other item types, or made
                // without a context, are ignored.
                SpeedWidgetListItem speedWidgetListItem = listItem instanceof SpeedWidgetListItem ? (SpeedWidgetListItem) listItem : null;

                if (speedWidgetListItem != null) {
                    Context context = getContext();
                    if (context != null) {
                        // The constant's name is stored, which SmileySpeedEnum.Companion.fromName
                        // reads back in loadSpeedItems; the reload then moves the selected mark to
                        // the clicked item.
                        AppSettings.speedKey.set(context, speedWidgetListItem.getSpeedEnum().name());
                        loadSpeedItems(context);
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
                // loadSpeedItems must use the same rule.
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
                okButton.setOnClickListener(new SettingsClickListener2(this, 6));
            }
        }

        // First fill of the grid; later fills come from item clicks.
        loadSpeedItems(view.getContext());
    }

    /**
     * Loads all speed items and puts them in the recyclerview
     *
     * @param context The context
     */
    public final void loadSpeedItems(Context context) {
        // Each item is marked selected when its constant is the one read back here, so at most one
        // item is selected.
        SmileySpeedEnum currentSpeed = SmileySpeedEnum.Companion.fromName(AppSettings.speedKey.getString(context));

        ArrayList<SpeedWidgetListItem> speedItems = new ArrayList<>();

        for (SmileySpeedEnum speedEnum : SmileySpeedEnum.values()) {
            // The second flag is false in this list, while the home screen builds its speed item
            // with true.
            SpeedWidgetListItem speedWidgetListItem = new SpeedWidgetListItem(speedEnum, false, speedEnum == currentSpeed);
            speedItems.add(speedWidgetListItem);
        }

        int maxWidth = DimensionFunctionsKt.dpToPxInt(108);
        int availableColumns = 2;
        if (getContext() != null && !OrientationKt.isPortrait(getContext())) {
            availableColumns = 4;
        }

        // logGrid gets the items, 108 dp in pixels and the grid's column count. Keep availableColumns in
        // step with the layout manager in onViewCreated.
        SmileyGridLog.logGrid(speedItems, maxWidth, availableColumns);
        // The adapter receives one item per SmileySpeedEnum value, in the enum's declaration
        // order.
        adapter.setItems(speedItems);
    }
}
