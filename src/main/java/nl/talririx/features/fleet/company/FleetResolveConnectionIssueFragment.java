/*
 * Shows the connection issue screen of the fleet company flow. When hosted by FleetCompanyActivity
 * it hides that activity's toolbar, wires the close button to a ConnectionIssueCloseClickListener,
 * and observes the company LiveData of a FleetResolveConnectionIssueViewModel through a
 * ConnectionIssueCompanyObserver. The view model is lazily scoped to this fragment through
 * OwnerProducer and ViewModelStoreProducer. Views are read through an id-keyed cache that is
 * emptied when the view is destroyed.
 */
package nl.talririx.features.fleet.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.models.fleet.FleetCompany;
import nl.talririx.views.CenteredToolbar;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class FleetResolveConnectionIssueFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public HashMap _$_findViewCache;
    /**
     * The view model is resolved on the first getValue(), in onViewCreated here, not at
     * construction.
     */
    public final Lazy viewModel$delegate;

    public FleetResolveConnectionIssueFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // The owner is this fragment, so the view model is kept in the fragment's own store. The
        // null factory producer selects the fragment's default factory.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FleetResolveConnectionIssueViewModel.class), new ViewModelStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), null);
    }

    // Supplies the view model store of the owner returned by the given producer.
    public static final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Function0 ownerProducer;

        public ViewModelStoreProducer(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public ViewModelStore invoke() {
            // The store is read only when the lazy value is first needed. Reading it from a
            // detached fragment throws.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

    // Supplies the fragment itself as the view model store owner.
    public static final class OwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Fragment invoke() {
            // This always returns the fragment it was built with.
            return this.fragment;
        }
    }

    // Looks up a view inside the fragment's view and caches the result.
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Without a view, null is returned and nothing is stored, so a later call looks again.
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        // A null result is stored too, but the hit check treats it as a miss.
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false; the fragment manager attaches the view to the container.
        return layoutInflater.inflate(2131558630, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied inline, as clearViewCache does, so a recreated view gets fresh
        // lookups.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // With any other host, or none, the activity becomes null and the toolbar step is skipped.
        if (!(activity instanceof FleetCompanyActivity)) {
            activity = null;
        }
        FleetCompanyActivity fleetCompanyActivity = (FleetCompanyActivity) activity;
        if (fleetCompanyActivity != null) {
            // The toolbar is found through the activity's own cache, which searches its content
            // view, not this fragment's view.
            CenteredToolbar centeredToolbar = (CenteredToolbar) fleetCompanyActivity._$_findCachedViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(centeredToolbar, "toolbar");
            // GONE also frees the toolbar's layout space, not just hides it.
            centeredToolbar.setVisibility(View.GONE);
        }
        ((ImageView) findCachedViewById(R.id.closeButton)).setOnClickListener(new ConnectionIssueCloseClickListener(this));
        // Reading the delegate here creates or fetches the view model.
        LiveData<FleetCompany> liveData = ((FleetResolveConnectionIssueViewModel) this.viewModel$delegate.getValue()).company;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle, the observer is removed when the view is destroyed and is
        // added once per view creation.
        liveData.observe(viewLifecycleOwner, new ConnectionIssueCompanyObserver<>(this));
    }
}
