/*
 * Asks for fine location permission during onboarding and then moves on. Tapping the continue
 * button requests the permission through the permission helper. The callback records the outcome
 * in analytics and the log, pushes it onto the sign-in subject held by the shared Rx bus, and
 * navigates to the account profile screen on tablets or to the login screen otherwise. Views come
 * from a lazily built id-to-view cache that is cleared when the view is destroyed.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import shared.core.app.BackgroundSupport;
import logging2.AppLogger;
import app.util.NavControllerKt;
import shared.app.core.events.buses.RxBus;
import shared.app.core.events.buses.SignInSubject;
import app.notification.PermissionHelper;
import text.Analytics;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.navigation.fragment.NavHostFragment;

public final class OnboardingLocationPermissionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558658, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared here so views of the destroyed hierarchy are not returned after the
        // view is rebuilt.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView descriptionText = (NightmodeTextView)getCachedView(R.id.locationPermissionDescriptionText);
        // The description is a formatted string resource filled with the app name as its format
        // argument.
        descriptionText.setText(this.getString(2131953029, this.getString(nl.talririx.R.string.app_name)));

        ((MultiButton)getCachedView(R.id.continueButton)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity activity = OnboardingLocationPermissionFragment.this.getActivity();

                // Without an attached activity the tap is ignored, since the permission request
                // needs one.
                if (activity != null) {
                    PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                    FragmentActivity safeActivity = activity;

                    // Reports the permission result and continues to the next onboarding screen
                    final class PermissionResultCallback extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
                        PermissionResultCallback() {
                            // The argument 2 gives the Kotlin Lambda base class the callback's
                            // arity of two parameters.
                            super(2);
                        }

                        @Override
                        public Unit invoke(String permission, Boolean permissionResult) {
                            // The Boolean result is unboxed here, so the callback expects a
                            // non-null grant result.
                            boolean hasPermission = permissionResult;

                            Analytics.trackEvent("onboarding - location permission", new StringParam("location", String.valueOf(hasPermission)));
                            AppLogger.defaultTag().info("[PERMISSIONS] " + permission + " permission accepted: " + hasPermission);
                            // The bus value is cast to SignInSubject, and the grant result is
                            // emitted through its subject, so subscribers receive true or false.
                            SignInSubject signInSubject = (SignInSubject) RxBus.bus.getValue();
                            signInSubject.subject.onNext(hasPermission);
                            // Tablets go to the profile screen, other devices to the login screen;
                            // no arguments bundle is passed either way.
                            if (BackgroundSupport.isTablet()) {
                                NavControllerKt.navigateSafely(NavHostFragment.findNavController(OnboardingLocationPermissionFragment.this), R.id.accountProfileFragment, null);
                            } else {
                                NavControllerKt.navigateSafely(NavHostFragment.findNavController(OnboardingLocationPermissionFragment.this), R.id.accountLoginFragment, null);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // Only fine location is requested, and the callback above runs with the
                    // result.
                    PermissionHelper.requestPermissions(safeActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionResultCallback());
                }

            }
        }));
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Memoised lookup: returns null and caches nothing without a root view; a null lookup result
     * is stored but still reads as a miss, so it is retried.
     */
    public View getCachedView(int resId) {
        if(viewCache == null) viewCache = new HashMap();

        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = getView();
            if (view == null) {
                view = null;
            } else {
                view = view.findViewById(resId);
                viewCache.put(resId, view);
            }
        }

        return view;
    }
    /**
     * Created lazily by getCachedView; keys are boxed resource ids.
     */
    public HashMap viewCache;
}
