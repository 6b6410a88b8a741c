/*
 * A screen that turns on parking for the account. Either its continue button or a pending request
 * flagged in AppConfig when the screen resumes dispatches an EnableParkingRequest through the
 * parking component, and a ParkingStatusObserver follows the view model's status.
 * EnableParkingViewModel is kept in this fragment's own store, so it survives view recreation
 * while the fragment lives. The screen also sets a region-dependent description, opens an external
 * info page and reports the registration step to analytics.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import app.contracts.AppConfig;
import app.core.config.DeviceHelper;
import app.core.controllers.parking.onboarding.logic.register.EnableParkingRequest;
import app.core.controllers.parking.onboarding.logic.register.EnableParkingViewModel;
import app.core.controllers.parking.onboarding.logic.register.ParkingStatusObserver;
import app.core.sdk.parking.ParkingComponent;
import app.core.services.parking.CommandDispatcher;
import app.core.services.parking.ComponentProvider;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import a1.ViewFinder;

public final class ParkingOnboardingEnableParkingFragment extends BaseFragment {
    public static final int ZERO = 0;
    public HashMap _$_findViewCache;
    /**
     * OwnerViewModelStoreProvider with FragmentProvider points the store at this fragment; no
     * factory producer is given.
     */
    public final Lazy viewModelLazy = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EnableParkingViewModel.class), new OwnerViewModelStoreProvider(new FragmentProvider(this)), null);

    public ParkingOnboardingEnableParkingFragment() {
    }

    public final EnableParkingViewModel getViewModel() {
        return (EnableParkingViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches view lookups by id and returns null while no view exists. onDestroyView empties the
     * cache, so views from an old layout are not reused.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.parking_enable_action);
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated unattached; the framework adds the view to the container.
        View inflate = layoutInflater.inflate(2131558687, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        // getContext is null when the fragment is not attached, and in that case the pending flag
        // is left for a later resume.
        if (context != null) {
            // A pending enable request is carried out once, then the flag is reset
            FeatureChecker featureChecker = AppConfig.parkingFeature;
            if (featureChecker.isEnabled(context)) {
                enableParking(context);
                featureChecker.setEnabled(context, false);
            }
        }
    }

    /**
     * Shows the loading state, then hands the parking component an EnableParkingRequest that wraps
     * the view model. The component is cast to CommandDispatcher, so it must implement that type.
     * The view model given to the request is the same one whose status this screen observes.
     */
    public final void enableParking(Context context) {
        ((MultiButton) _$_findCachedViewById(R.id.continueButton)).showLoading();
        EnableParkingViewModel viewModel = getViewModel();
        ParkingComponent component = ComponentProvider.getComponent(context);
        EnableParkingRequest enableParkingRequest = new EnableParkingRequest(viewModel);
        ((CommandDispatcher) component).dispatch(enableParkingRequest);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((MultiButton) _$_findCachedViewById(R.id.continueButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ParkingOnboardingEnableParkingFragment parkingOnboardingEnableParkingFragment = ParkingOnboardingEnableParkingFragment.this;
                // Uses the context of the view passed to onViewCreated, not the context of the
                // clicked button.
                Context context = view.getContext();
                int zero = ParkingOnboardingEnableParkingFragment.ZERO;
                parkingOnboardingEnableParkingFragment.enableParking(context);
            }
        });
        // The status is reset before observing because LiveData gives a new observer its latest
        // value and this view model outlives the view. Without the reset, a status from an earlier
        // view would be replayed.
        getViewModel().status.setValue(null);
        getViewModel().status.observe(getViewLifecycleOwner(), new ParkingStatusObserver<>(this));
        NightmodeTextView nightmodeTextView = (NightmodeTextView) _$_findCachedViewById(R.id.descriptionTv);
        Context requireContext = requireContext();
        // A region value of 1 selects one description string, and every other value selects the
        // other.
        nightmodeTextView.setText(DeviceHelper.getRegion(requireContext) == 1 ? getString(2131953080) : getString(2131953079));
        ((NightmodeTextView) _$_findCachedViewById(R.id.knowMoreTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the info link to whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parking-service.example/"));
                ParkingOnboardingEnableParkingFragment.this.requireContext().startActivity(intent);
            }
        });
        // Reports the first registration step each time the view is created.
        Analytics.trackEvent("parkeren registreren", new StringParam("stap", "1 registreren"));
    }
}
