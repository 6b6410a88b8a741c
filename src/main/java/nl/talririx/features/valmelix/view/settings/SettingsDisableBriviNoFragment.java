/*
 * Builds a settings page with two lists of BriviNo entries, disabled and recently past, each
 * paired with a StateFlow of a SettingsDisabledBriviNoViewModel. The constructor ties that view
 * model to this fragment: a FragmentProvider yields the fragment, ViewModelStoreOwnerProvider
 * casts it to an owner, and one Lazy of that owner is shared by the store, extras and factory
 * providers. setBinding inflates the layout and checks six required views. onViewCreated then
 * gives each RecyclerView a linear layout and its adapter, and starts one lifecycle-bound
 * collector per flow.
 */
package nl.talririx.features.valmelix.view.settings;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertUtils;

import lifecycleflow.LifecycleFlowCollector;

import adapters.DeviceListAdapter;

import settingspages.DisabledCountiesCollector;
import base.BaseBindingFragment;
import settingspages.RecentlyPastCountiesCollector;

import bindings.FragmentSettingsDisableBorderCrossingBinding;

import kotlin.Lazy;

import kotlinx.coroutines.flow.StateFlow;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsHeaderLayout;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
* This fragment shows the disabled border crossings
* */
public final class SettingsDisableBriviNoFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX;
    public final ViewModelLazy viewModel;
    /**
     * Both adapters are created once with the fragment and kept across view recreations;
     * onViewCreated only attaches them to the new lists.
     */
    public final DeviceListAdapter disabledAdapter;
    public final DeviceListAdapter recentlyPastAdapter;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_disable_valmelix, (ViewGroup) null, false);
        // i holds the ID being looked up, so the exception names the first missing view; e.g. with
        // both separators and the disabled list present but the disabled header absent, the
        // message names disabledCountiesHeader.
        int i = R.id.bottomSeparator;
        View findView = ViewFinder.findView(inflate, R.id.bottomSeparator);
        if (findView != null) {
            i = R.id.bottomSeparator2;
            View findView2 = ViewFinder.findView(inflate, R.id.bottomSeparator2);
            if (findView2 != null) {
                i = R.id.disabledCounties;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.disabledCounties);
                if (recyclerView != null) {
                    i = R.id.disabledCountiesHeader;
                    // Both headers must exist or setBinding throws, even though only the root, the
                    // two separators and the two lists are passed to the binding.
                    SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) ViewFinder.findView(inflate, R.id.disabledCountiesHeader);
                    if (settingsHeaderLayout != null) {
                        i = R.id.recentlyPastCounties;
                        RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findView(inflate, R.id.recentlyPastCounties);
                        if (recyclerView2 != null) {
                            i = R.id.recentlyPastCountiesHeader;
                            SettingsHeaderLayout settingsHeaderLayout2 = (SettingsHeaderLayout) ViewFinder.findView(inflate, R.id.recentlyPastCountiesHeader);
                            if (settingsHeaderLayout2 != null) {
                                // The layout root must be a NestedScrollView, or this cast throws
                                // ClassCastException.
                                return new FragmentSettingsDisableBorderCrossingBinding((NestedScrollView) inflate, findView, findView2, recyclerView, recyclerView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the numeric ID is turned into its resource
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SettingsDisableBriviNoFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // This one Lazy owner is shared by all three providers below, so store, extras and factory
        // come from the same owner, here this fragment; the store provider therefore returns this
        // fragment's own ViewModelStore, not the activity's.
        Lazy lazy = AlertUtils.lazy(new ViewModelStoreOwnerProvider(fragmentProvider));
        // ViewModelFactoryProvider also receives the fragment itself, whose default factory it
        // falls back to when the owner supplies none.
        this.viewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(SettingsDisabledBriviNoViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), new ViewModelFactoryProvider(this, lazy));
        this.disabledAdapter = new DeviceListAdapter();
        this.recentlyPastAdapter = new DeviceListAdapter();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // getBinding may return null; then neither list gets a layout manager or adapter, while
        // the flow collection set up below still runs.
        FragmentSettingsDisableBorderCrossingBinding fragmentSettingsDisableBriviNoBinding = (FragmentSettingsDisableBorderCrossingBinding) getBinding();
        RecyclerView recyclerView = fragmentSettingsDisableBriviNoBinding != null ? fragmentSettingsDisableBriviNoBinding.disabledCounties : null;
        if (recyclerView != null) {
            // With a maximum of 0, this list's recycled view pool keeps no views of type 110, so
            // such rows are never reused from the pool.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(110, 0);
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(this.disabledAdapter);
        }
        FragmentSettingsDisableBorderCrossingBinding fragmentSettingsDisableBriviNoBinding2 = (FragmentSettingsDisableBorderCrossingBinding) getBinding();
        RecyclerView recyclerView2 = fragmentSettingsDisableBriviNoBinding2 != null ? fragmentSettingsDisableBriviNoBinding2.recentlyPastCounties : null;
        if (recyclerView2 != null) {
            // Same pool limit for the recently-past list, which has a pool of its own.
            recyclerView2.getRecycledViewPool().setMaxRecycledViews(110, 0);
            recyclerView2.getContext();
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
            recyclerView2.setAdapter(this.recentlyPastAdapter);
        }
        StateFlow stateFlow = getViewModel().disabledCountries;
        // The view's lifecycle, not the fragment's, is handed to the collector, so each recreated
        // view gets its own collectors tied to that view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        DisabledCountiesCollector disabledCountiesCollector = new DisabledCountiesCollector(this, null);
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // The collector object is built here and not stored in any field; the same steps repeat
        // below for the recently-past flow with its own collector.
        new LifecycleFlowCollector<>(lifecycle, stateFlow, disabledCountiesCollector);
        StateFlow stateFlow2 = getViewModel().recentlyPastCountries;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        RecentlyPastCountiesCollector recentlyPastCountiesCollector = new RecentlyPastCountiesCollector(this, null);
        Lifecycle lifecycle2 = viewLifecycleOwner2.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle2, "lifecycleOwner.lifecycle");
        new LifecycleFlowCollector<>(lifecycle2, stateFlow2, recentlyPastCountiesCollector);
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.disabled_countries);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.disabled_countries)");
        return string;
    }

    public final SettingsDisabledBriviNoViewModel getViewModel() {
        // The lazy resolves the view model on the first call and returns that same instance on
        // later calls.
        return (SettingsDisabledBriviNoViewModel) this.viewModel.getValue();
    }
}
