/*
 * Shows the invite reward tiers in a list, driven by an InviteViewModel scoped to the host
 * activity. onViewCreated sets up the adapter and RecyclerView and subscribes to two LiveData
 * streams on the view lifecycle. The state stream switches between the loader, the list and the
 * offline layout. The details stream turns the tiers into sorted, lock-flagged list items for the
 * adapter. All view lookups go through findCachedViewById, whose map lives from the first lookup
 * until onDestroyView or clearViewCache empties it.
 */
package nl.talririx.features.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.Animations;
import viewmodels.InviteViewModel;
import app.base.features.invite.TierComparator;
import shared.app.features.invite.state.InviteLoadState;
import app.shared.ui.adapters.country.CountryPickerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.models.data.invite.InviteDetails;
import nl.talririx.models.data.invite.InviteTier;
import nl.talririx.models.listitems.invite.InviteRewardListItem;
import a1.ViewFinder;

/**
 * A [BaseFragment] to show a list of rewards
 */
public final class InviteRewardsFragment extends BaseFragment {

    //
    // Members
    //
    public HashMap viewCache;
    /**
     * Resolved on first getValue from the activity's ViewModelStore and default factory, through
     * the two provider classes at the end of this class. The model is therefore owned by the host
     * activity, not this fragment, and survives recreation of the fragment's view.
     */
    public final Lazy viewModel$delegate =
            ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    public final CountryPickerAdapter adapter = new CountryPickerAdapter();

    //
    // Lifecycle
    //
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131558646, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map on view destruction drops references to the old views, so lookups after
        // the next onCreateView resolve against the new hierarchy.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    //
    // View lifecycle
    //
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        // This lookup succeeds because getView() already returns the inflated root during
        // onViewCreated; before that point findCachedViewById would return null.
        TextView noInternetText = (TextView)  this.findCachedViewById(R.id.noInternetText);
        Intrinsics.checkExpressionValueIsNotNull(noInternetText, "noInternetText");
        noInternetText.setText((CharSequence)this.getString(2131952719));

        ((InviteViewModel)this.viewModel$delegate.getValue()).state.observe(
                this.getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        InviteLoadState it = (InviteLoadState) o;
                        if (it != null) {
                            // Ordinals 0 and 1 show the loader, 2 the offline view and 3 the list
                            int ordinal = it.ordinal();
                            // Ordinal 2 only shows the offline layout; no branch here hides it
                            // again, which only the details observer does. Ordinals above 3 leave
                            // every view as it is.
                            if (ordinal != 0 && ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        ProgressBar loader = (ProgressBar) InviteRewardsFragment.this.findCachedViewById(R.id.loader);
                                        Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
                                        Animations.setVisible(loader, false, false);
                                        RecyclerView rewardRecyclerView = (RecyclerView) InviteRewardsFragment.this.findCachedViewById(R.id.rewardRecyclerView);
                                        Intrinsics.checkExpressionValueIsNotNull(rewardRecyclerView, "rewardRecyclerView");
                                        Animations.setVisible(rewardRecyclerView, true, false);
                                    }
                                } else {
                                    View noInternetLayout = InviteRewardsFragment.this.findCachedViewById(R.id.noInternetLayout);
                                    Intrinsics.checkExpressionValueIsNotNull(noInternetLayout, "noInternetLayout");
                                    noInternetLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ProgressBar loader = (ProgressBar) InviteRewardsFragment.this.findCachedViewById(R.id.loader);
                                Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
                                Animations.setVisible(loader, true, false);
                                RecyclerView rewardRecyclerView = (RecyclerView) InviteRewardsFragment.this.findCachedViewById(R.id.rewardRecyclerView);
                                Intrinsics.checkExpressionValueIsNotNull(rewardRecyclerView, "rewardRecyclerView");
                                Animations.setVisible(rewardRecyclerView, false, false);
                            }
                        }
                    }
                });
        ((InviteViewModel)this.viewModel$delegate.getValue()).details.observe(
                this.getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        InviteDetails it = (InviteDetails) o;
                        // Becomes true once a tier needs more invites than the user has, and stays
                        // true for the rest of the loop.
                        boolean matchingRewards = false;

                        if (it != null) {
                            View noInternetLayout = InviteRewardsFragment.this.findCachedViewById(R.id.noInternetLayout);
                            Intrinsics.checkExpressionValueIsNotNull(noInternetLayout, "noInternetLayout");
                            noInternetLayout.setVisibility(View.GONE);
                            // The locking pass below depends on the order produced by
                            // TierComparator.
                            Iterable tiers = (Iterable) CollectionsKt.sortedWith(it.getTiers(), new TierComparator());
                            // collectionSizeOrDefault returns the size when tiers is a Collection
                            // and 10 otherwise; the value is only the initial capacity.
                            Collection mapping = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(tiers, 10)));

                            Iterator tierIterator = tiers.iterator();

                            while (tierIterator.hasNext()) {
                                InviteTier currentReward = (InviteTier) tierIterator.next();
                                // Every item receives the same invite count, taken from details.
                                InviteRewardListItem listItem = new InviteRewardListItem(currentReward, it.getCount());
                                mapping.add(listItem);
                            }

                            // From here tiers holds InviteRewardListItem objects rather than
                            // InviteTier objects, and the next loop mutates those items in place.
                            tiers = (Iterable)mapping;

                            // Every reward after the first one not yet reached is locked
                            Iterator rewardIterator = tiers.iterator();

                            while (rewardIterator.hasNext()) {
                                Object rewardElement = rewardIterator.next();
                                InviteRewardListItem reward = (InviteRewardListItem) rewardElement;
                                // The lock is set before the check, so the first unreached tier
                                // itself stays unlocked. For example, with 3 invites and tiers
                                // needing 1, 5 and 10 in that order: 1 is unlocked, 5 is unlocked
                                // and sets the flag, and 10 is locked.
                                reward.setLocked(matchingRewards);
                                if (it.getCount() < reward.getRewardTier().getCount()) {
                                    matchingRewards = true;
                                }
                            }

                            // The same ArrayList is passed as the adapter's items; an empty tier
                            // list gives an empty adapter.
                            InviteRewardsFragment.this.adapter.setItems((List)tiers);
                        } else {
                            // A null details value is treated as offline, whatever the state
                            // observer last showed.
                            View noInternetLayout = InviteRewardsFragment.this.findCachedViewById(R.id.noInternetLayout);
                            Intrinsics.checkExpressionValueIsNotNull(noInternetLayout, "noInternetLayout");
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });


        // These settings are applied again on every onViewCreated to the same adapter instance.
        CountryPickerAdapter rewardAdapter = adapter;
        rewardAdapter.wantsSticky = true;
        rewardAdapter.setSelectable(true);
        rewardAdapter.setSwipeEnabled(true);
        Context context = view.getContext();
        // Both swipe backgrounds are resolved through the view's context.
        rewardAdapter.setSwipeBackgrounds(
                context.getDrawable(2131231690),
                view.getContext().getDrawable(2131231691));

        // There is no null check here: if rewardRecyclerView were missing from the layout,
        // setLayoutManager would throw a NullPointerException.
        RecyclerView rewardRecyclerView = (RecyclerView) this.findCachedViewById(R.id.rewardRecyclerView);
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rewardRecyclerView.setAdapter(adapter);
    }

    @Override
    public void clearViewCache() {
        // Unlike a full reset, the map object is kept and reused by the next lookup.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Creates the map on first use, then returns the cached view or finds it under getView() and
     * stores it. It returns null without caching when the fragment has no view. An id that is
     * absent from the layout is stored as null, so each later call repeats findViewById for it.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return (View)null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public String getScreenTitle() {
        // Supplies the title that BaseFragment asks for, taken from the invite_friends string.
        String title = this.getString(R.string.invite_friends);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.invite_friends)");
        return title;
    }

    /**
     * Supplies the host activity's default ViewModel factory to the lazy delegate. requireActivity
     * throws IllegalStateException when the fragment is not attached, so the view model must first
     * be read while attached.
     */
    public static final class ActivityViewModelFactoryProvider extends Lambda
            implements Function0 {

        public final Fragment $this_activityViewModels;

        @Override
        public Object invoke() {
            return this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ActivityViewModelFactoryProvider(Fragment fragment) {
            // Arity 0 matches the no-argument invoke required by Function0.
            super(0);
            this.$this_activityViewModels = fragment;
        }
    }


    /**
     * Supplies the host activity's ViewModelStore, which ties the model's lifetime to the
     * activity; it has the same attachment requirement as the factory provider.
     */
    public static final class ActivityViewModelStoreProvider extends Lambda
            implements Function0 {

        public final Fragment $this_activityViewModels;

        @Override
        public Object invoke() {
            return this.$this_activityViewModels.requireActivity().getViewModelStore();
        }

        public ActivityViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.$this_activityViewModels = fragment;
        }
    }

}
