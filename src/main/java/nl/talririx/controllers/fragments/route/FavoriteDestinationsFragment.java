/*
 * Shows the saved favorite destinations in a list and wires the button for adding one. The adapter
 * is created with the fragment and configured in the constructor, while everything that needs the
 * view happens in onViewCreated: repository creation, attaching the adapter, starting the load on
 * the IO dispatcher, subscribing to destination selection events and hiding a leftover keyboard.
 * onDestroyView detaches the adapter from the list before the view is torn down. setBinding maps
 * the inflated layout's required children into a FavoriteDestinationsBinding and fails with the
 * name of the first child it cannot find.
 */
package nl.talririx.controllers.fragments.route;

import androidx.viewbinding.ViewBindings;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.DeviceListAdapter;

import routes.DestinationItemFactory;
import routes.FavoriteDestinationsLoader;

import base.BaseBindingFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;

import databinding.FavoriteDestinationsBinding;

import viewmodels.RegisterViewModel;

import callbacks.NameUpdateCallback;
import app.eventbus.EventBusSubscription;
import app.eventbus.SubscriptionGroup;

import nl.talririx.R;
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.models.eventbuses.DestinationSelectBus;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.snackbars.SimpleSnackbar;

import app.notification.SoftInputHelper;

import clickhandlers.BackgroundCompletedClickListener;

public final class FavoriteDestinationsFragment extends BaseBindingFragment {
    /**
     * Lives as long as the fragment, across view recreations, which is why onDestroyView detaches
     * it from the RecyclerView.
     */
    public final DeviceListAdapter adapter = new DeviceListAdapter();
    /**
     * Null until onViewCreated, which builds a new one from the view's context each time the view
     * is created.
     */
    public DefaultDestinationRepository destinationRepository;

    @Override
    public androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent and not attached; the cast below requires the layout root to
        // be a NightmodeConstraintLayout.
        View view = layoutInflater.inflate(R.layout.fragment_favorite_routes, null, false);
        // i tracks the ID being checked so the exception names the first missing child; for
        // example, with addFavoritesBtn and centerStart present but no deleteSnackbar, the message
        // carries the resource name of R.id.deleteSnackbar.
        int i = R.id.addFavoritesBtn;
        FloatingActionButton addFavoritesBtn = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.addFavoritesBtn);
        if (addFavoritesBtn != null) {
            i = R.id.centerStart;
            // centerStart is only checked for presence; it is not passed into the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.centerStart) != null) {
                NightmodeConstraintLayout root = (NightmodeConstraintLayout) view;
                i = R.id.deleteSnackbar;
                SimpleSnackbar deleteSnackbar = (SimpleSnackbar) ViewBindings.findChildViewById(view, R.id.deleteSnackbar);
                if (deleteSnackbar != null) {
                    i = R.id.favoritesRecyclerView;
                    RecyclerView favoritesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.favoritesRecyclerView);
                    if (favoritesRecyclerView != null) {
                        i = R.id.loader;
                        NightmodeProgressbar loader = (NightmodeProgressbar) ViewBindings.findChildViewById(view, R.id.loader);
                        if (loader != null) {
                            i = R.id.noFavoritesContainer;
                            ConstraintLayout noFavoritesContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.noFavoritesContainer);
                            if (noFavoritesContainer != null) {
                                return new FavoriteDestinationsBinding(root, addFavoritesBtn, deleteSnackbar,
                                        favoritesRecyclerView, loader, noFavoritesContainer);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FavoriteDestinationsFragment() {
        DeviceListAdapter listAdapter = this.adapter;
        // Item clicks go to a DestinationItemFactory bound to this fragment with selector 0, and
        // both headers and dividers are switched on.
        listAdapter.setListener(new DestinationItemFactory(this, 0));
        listAdapter.setShowHeaders(true);
        listAdapter.setShowDividers(true);
        // A newly constructed fragment has no host yet, so getContext() returns null here and this
        // block is skipped; onViewCreated sets the divider drawables again from the view's
        // context.
        Context context = getContext();
        if (context != null) {
            listAdapter.setDividerDrawables(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.list_item_search_divider_day),
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.list_item_search_divider_night));
        }
    }

    @Override
    public String getPageTitle() {
        Context context = getContext();
        String string;
        if (context != null) {
            string = context.getString(R.string.favorites);
        } else {
            string = null;
        }
        // Empty title when the fragment has no context.
        return string == null ? "" : string;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context viewContext = view.getContext();
        // The repository is tied to the view's context and is replaced each time the view is
        // created; the load started below reads it.
        this.destinationRepository = new DefaultDestinationRepository(viewContext);
        FavoriteDestinationsBinding binding = (FavoriteDestinationsBinding) getBinding();
        if (binding != null) {
            View addFavoritesBtn = binding.addFavoritesBtn;
            if (addFavoritesBtn != null) {
                addFavoritesBtn.setOnClickListener(new BackgroundCompletedClickListener(this, 25));
            }
        }
        FavoriteDestinationsBinding binding2 = (FavoriteDestinationsBinding) getBinding();
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.favoritesRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
                // Vertical orientation (1), not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            }
        }
        FavoriteDestinationsBinding binding3 = (FavoriteDestinationsBinding) getBinding();
        if (binding3 != null) {
            // An empty list is handed to FavoriteDestinationsLoader together with the binding and
            // this fragment, and the task runs on the IO dispatcher with the repository created
            // above.
            ArrayList favoritesFull = new ArrayList();
            // The loader is made visible before the coroutine starts so it is shown while the
            // background work runs.
            binding3.loader.setVisibility(View.VISIBLE);
            DefaultDestinationRepository repository = this.destinationRepository;
            FavoriteDestinationsLoader loader = new FavoriteDestinationsLoader(binding3, this, favoritesFull);
            CoroutineLauncher.launch(Dispatchers.getIO(), new RegisterViewModel(loader, repository, null));
        }
        Context viewContext2 = view.getContext();
        DeviceListAdapter listAdapter = this.adapter;
        // At this point the view's context always exists, so the divider drawables are applied
        // here even when the constructor could not apply them.
        listAdapter.setShowDividers(true);
        listAdapter.setDividerDrawables(androidx.core.content.ContextCompat.getDrawable(viewContext2, R.drawable.list_item_search_divider_day),
                androidx.core.content.ContextCompat.getDrawable(viewContext2, R.drawable.list_item_search_divider_night));
        SubscriptionGroup subscriptionManager = getSubscriptionManager();
        // NameUpdateCallback with selector 15 receives destination selection events; the
        // subscription is added to the fragment's subscription group instead of being kept in a
        // field.
        EventBusSubscription subscription = DestinationSelectBus.INSTANCE.getDestinationSelectBus()
                .subscribe(new NameUpdateCallback(this, 15));
        subscriptionManager.addSubscription(subscription);
        // If a previously focused view is still referenced, its keyboard is hidden; the Reference
        // can already be cleared, in which case get() returns null and nothing is hidden.
        Reference reference = SoftInputHelper.lastFocusedView;
        if (reference != null) {
            View heldView = (View) reference.get();
            if (heldView != null) {
                SoftInputHelper.hideKeyboard(heldView);
            }
        }
        // Cleared in every case, so the static field no longer points at that view and the same
        // view is not handled again on the next screen.
        SoftInputHelper.lastFocusedView = null;
    }

    @Override
    public void onDestroyView() {
        FavoriteDestinationsBinding binding = (FavoriteDestinationsBinding) getBinding();
        // setAdapter(null) unregisters this RecyclerView from the long-lived adapter, so the
        // adapter no longer keeps the destroyed view reachable.
        if (binding != null && binding.favoritesRecyclerView != null) {
            binding.favoritesRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }
}
