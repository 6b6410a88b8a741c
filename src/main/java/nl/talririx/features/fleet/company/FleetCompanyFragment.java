/*
 * Shows a fleet company. The view model is obtained lazily and scoped to this fragment through
 * OwnerProducer and ViewModelStoreProducer, with the default factory and the fragment's default
 * creation extras. Each time the view is created, the fragment observes the view model's company
 * LiveData on the view lifecycle through a FleetCompanyObserver, then asks the view model's
 * repository to refresh. updateConstraints moves one child inside the companyFragment
 * ConstraintLayout, and every view access goes through the same id-keyed cache that onDestroyView
 * empties.
 */
package nl.talririx.features.fleet.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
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
import nl.talririx.data.fleet.FleetRepository;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.models.fleet.FleetCompany;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class FleetCompanyFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public HashMap _$_findViewCache;
    /**
     * The view model is created or fetched on the first getValue() call, not in the constructor.
     */
    public final Lazy viewModel$delegate;

    public FleetCompanyFragment() {
        // The owner is this fragment, so the view model lives in the fragment's own store and
        // outlives view recreation but not the fragment. The null factory producer means the
        // fragment's default factory is used.
        OwnerProducer ownerProducer = new OwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FleetCompanyViewModel.class), new ViewModelStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), null);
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
            // This runs only when the lazy value is first read. Reading a fragment's
            // ViewModelStore while it is detached throws, so getViewModel must be called while
            // attached.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            // Throws a NullPointerException naming the expression if the store is null.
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
            // The same fragment instance is returned on every call, which keeps the store lookup
            // stable.
            return this.fragment;
        }
    }

    // Re-anchors the top of view 2131362493: below 2131362754 when true, else to the top of 2131362489.
    public final void updateConstraints(boolean attachBelow) {
        // clone copies every current constraint of the layout, so only the top anchor changes and
        // all other constraints are kept. The view must exist, since the lookup returns null
        // otherwise.
        ConstraintSet constraintSet = new ConstraintSet();
        int i = R.id.companyFragment;
        constraintSet.clone((NightmodeConstraintLayout) findCachedViewById(i));
        if (attachBelow) {
            // 3 and 4 are ConstraintSet.TOP and BOTTOM. With true, the view's top attaches to the
            // bottom of 2131362754; with false, it attaches to the top of 2131362489.
            constraintSet.connect(2131362493, 3, 2131362754, 4);
        } else {
            constraintSet.connect(2131362493, 3, 2131362489, 3);
        }
        // The edited set takes effect only once it is written back to the same layout.
        constraintSet.applyTo((NightmodeConstraintLayout) findCachedViewById(i));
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
        // With no view (before onCreateView or after onDestroyView), null is returned and nothing
        // is cached.
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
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
    public String getScreenTitle() {
        // The title comes from a string resource. The check throws if getString returns null.
        String string = getString(2131952500);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fm_fleet_short)");
        return string;
    }

    public final FleetCompanyViewModel getViewModel() {
        return (FleetCompanyViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558627, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This does the same as clearViewCache, so views from the destroyed hierarchy are not
        // reused.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The first getViewModel() call here creates the view model if no earlier access did.
        LiveData<FleetCompany> liveData = getViewModel().company;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Binding to the view lifecycle removes the observer in onDestroyView, so recreating the
        // view does not stack duplicate observers.
        liveData.observe(viewLifecycleOwner, new FleetCompanyObserver<>(this));
        // The refresh is requested after the observer is registered, each time the view is
        // created.
        getViewModel().fleetRepository.refresh(null, true);
    }
}
