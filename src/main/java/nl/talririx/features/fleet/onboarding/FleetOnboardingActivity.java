/*
 * Hosts the fleet onboarding flow, where a nav host fragment drives the steps and the toolbar's
 * leading icon switches between close and back styles. onCreate sets up the toolbar and stores the
 * nav controller. It copies an oldCompanyId extra into the shared FleetOnboardingViewModel, can
 * skip the welcome step, and registers a back stack listener. updateNavigationIcon picks the icon
 * from the back stack count and from whether the company-added screen is last. From that screen
 * onBackPressed finishes the activity instead of stepping back.
 */
package nl.talririx.features.fleet.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;

import app.shared.features.fleet.onboarding.FleetOnboardingViewModel;
import app.shared.features.fleet.onboarding.NavigationIconClickListener;
import app.shared.util.theme.ThemeState;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.CenteredToolbar;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class FleetOnboardingActivity extends BaseActivity {
    /**
     * Map from view id to view, created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * The first getValue builds the view model from this activity's ViewModelStore and default
     * factory through the two getter functions. Later reads get the same instance from the store.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FleetOnboardingViewModel.class), new ViewModelStoreGetter(this), new DefaultViewModelFactoryGetter(this));
    public NavController navController;
    /**
     * Back stack count that counts as the first step; a count of zero yields a close icon instead
     * of a back icon.
     */
    public static final int DEFAULT_STEP = 0;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final boolean isCompanyAddedShown() {
        FragmentManager childFragmentManager;
        // True only when the nav host and its child manager exist and the fragment CollectionsKt.lastOrNull picks from
        // the child list is a FleetCompanyAddedFragment. Otherwise false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fleetOnboardingNavHostFragment);
        if (fragment != null) {
            childFragmentManager = fragment.getChildFragmentManager();
        } else {
            childFragmentManager = null;
        }
        if (childFragmentManager != null) {
            List<Fragment> fragments = childFragmentManager.getFragments();
            // An empty child list makes lastOrNull return null, and instanceof is false for null,
            // so the result is false.
            return fragments != null && CollectionsKt.lastOrNull(fragments) instanceof FleetCompanyAddedFragment;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        super.onCreate(bundle);
        setContentView(2131558461);
        setSupportActionBar((CenteredToolbar) _$_findCachedViewById(R.id.toolbar));
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbar);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fleetOnboardingNavHostFragment);
        // Throws if the layout holds no nav host fragment, since the toolbar listener and nav
        // controller setup depend on it.
        Intrinsics.checkNotNullExpressionValue(fragment, "fleetOnboardingNavHostFragment");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fleetOnboardingNavHostFr…ment.childFragmentManager");
        // Sets the icon from the nav host's current back stack count, which is zero on a fresh
        // start.
        updateNavigationIcon(childFragmentManager.getBackStackEntryCount());
        // Replaces the icon just chosen by updateNavigationIcon with a close icon in the day or
        // night variant, whatever the back stack count.
        Indicator indicator = ThemeState.isDayMode ? Indicator.CLOSE : Indicator.NIGHTMODE_CLOSE;
        Intrinsics.checkNotNullParameter(indicator, "indicator");
        int ordinal = indicator.ordinal();
        // Ordinals 0 to 5 map to fixed drawable ids; any other ordinal throws
        // NoWhenBranchMatchedException.
        if (ordinal == 0) {
            i = 2131231476;
        } else if (ordinal == 1) {
            i = 2131231338;
        } else if (ordinal == 2) {
            i = 2131231339;
        } else if (ordinal == 3) {
            i = 2131231320;
        } else if (ordinal == 4) {
            i = 2131231384;
        } else if (ordinal == 5) {
            i = 2131231416;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        centeredToolbar.y(i);
        NavigationIconClickListener navigationIconClickListener = new NavigationIconClickListener(this);
        // Handle clicks on the toolbar's navigation button
        centeredToolbar.f();
        centeredToolbar.d.setOnClickListener(navigationIconClickListener);
        // Casts the found fragment to NavHostFragment. navController must be set here, before the
        // skipWelcome branch below uses it.
        this.navController = ((NavHostFragment) fragment).getNavController();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Copied only when the key exists. A key holding null becomes an empty string through
            // getString's default.
            if (extras.containsKey("oldCompanyId")) {
                FleetOnboardingViewModel onboardingViewModel = (FleetOnboardingViewModel) this.viewModel.getValue();
                String string = extras.getString("oldCompanyId", "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(OLD_COMPANY_ID, \"\")");
                // Throws if the lazy view model resolved to null.
                Objects.requireNonNull(onboardingViewModel);
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                onboardingViewModel.oldCompanyId = string;
            }
            // Acts only on the first creation, when skipWelcome is present and true: it goes past the
            // welcome step to the company code. An absent or false extra keeps the normal start.
            if (bundle == null && extras.containsKey("skipWelcome") && extras.getBoolean("skipWelcome")) {
                NavController navController = this.navController;
                if (navController != null) {
                    // Skipping is limited to the first creation, so a recreated activity keeps its
                    // restored step instead of navigating again.
                    navController.navigate(R.id.action_fleetWelcomeFragment_to_fleetPairCompanyFragment);
                } else {
                    // Runs only if navController is null. The call throws, so the throw null after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
        }
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.fleetOnboardingNavHostFragment);
        Intrinsics.checkNotNullExpressionValue(navHostFragment, "fleetOnboardingNavHostFragment");
        // Refresh the navigation icon whenever the nav host's back stack changes
        navHostFragment.getChildFragmentManager().c(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                FleetOnboardingActivity fleetOnboardingActivity = FleetOnboardingActivity.this;
                Fragment hostFragment = fleetOnboardingActivity.getSupportFragmentManager().findFragmentById(R.id.fleetOnboardingNavHostFragment);
                Intrinsics.checkNotNullExpressionValue(hostFragment, "fleetOnboardingNavHostFragment");
                FragmentManager hostChildFragmentManager = hostFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(hostChildFragmentManager, "fleetOnboardingNavHostFr…ment.childFragmentManager");
                fleetOnboardingActivity.updateNavigationIcon(hostChildFragmentManager.getBackStackEntryCount());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On the company-added screen, back closes the whole flow instead of returning to earlier
        // steps.
        if (isCompanyAddedShown()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses close when the count equals DEFAULT_STEP or the company-added screen is last,
     * otherwise back, using the night variant when ThemeState.isDayMode is false. The choice is
     * then turned into a drawable id for the toolbar. For example, count 2 in day mode with
     * another screen last gives BACK.
     */
    public final void updateNavigationIcon(int i) {
        Indicator indicator;
        int i2;
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbar);
        if (isCompanyAddedShown() || i == DEFAULT_STEP) {
            indicator = ThemeState.isDayMode ? Indicator.CLOSE : Indicator.NIGHTMODE_CLOSE;
        } else {
            indicator = ThemeState.isDayMode ? Indicator.BACK : Indicator.NIGHTMODE_BACK;
        }
        Intrinsics.checkNotNullParameter(indicator, "indicator");
        int ordinal = indicator.ordinal();
        // Same ordinal-to-drawable mapping as in onCreate; an ordinal outside 0 to 5 throws
        // NoWhenBranchMatchedException.
        if (ordinal == 0) {
            i2 = 2131231476;
        } else if (ordinal == 1) {
            i2 = 2131231338;
        } else if (ordinal == 2) {
            i2 = 2131231339;
        } else if (ordinal == 3) {
            i2 = 2131231320;
        } else if (ordinal == 4) {
            i2 = 2131231384;
        } else if (ordinal == 5) {
            i2 = 2131231416;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        centeredToolbar.y(i2);
    }
}
