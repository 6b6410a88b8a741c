/*
 * Hosts the parking login flow around its own navigation host fragment and a NightmodeToolbar.
 * onCreate sets up the toolbar and its click listener, sets the icons from the host's child
 * back-stack count, registers LoginBackStackListener and a night-mode subscription, and then
 * assigns navController and passes it to NavigationUtils.setupActionBar. A back press finishes the
 * activity when the child back stack is empty and uses the superclass handling otherwise. Titles
 * go both to the framework and to the toolbar.
 */
package nl.talririx.controllers.activities.parking.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.core.ui.screens.parking.login.LoginBackStackListener;
import app.core.ui.screens.parking.login.LoginNightmodeObserver;
import app.core.ui.screens.parking.login.LoginToolbarClickListener;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.nightmode.NightmodeToolbar;

import rx.Subscription;

import shared.helpers.android.ui.PreferenceHelper;

import support.navigation.ui.activity.helpers.NavigationUtils;

public final class ParkingLoginActivity extends BaseActivity {
    public static final int initialFlag = 0;
    /**
     * Lazily created view cache keyed by the view id; it stays null until the first lookup.
     */
    public HashMap _$_findViewCache;
    public NavController navController;

    /**
     * Returns the cached view or looks it up and stores it; a stored null is treated as a miss, so
     * missing ids are looked up again on each call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // No-op before the first lookup, because the map is created lazily.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Unlike ParkingActivity, sets two icons: a night-mode variant through
     * setNightmodeNavigationIcon, then a day variant through setDayNavigationIcon. Only whether i
     * is zero matters.
     */
    public final void updateToolbarIndicators(int i) {
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.parkingLoginToolbar);
        // Default for the day icon, kept when the CLOSE or BACK ordinal is 5; i3 needs no default,
        // since every branch below either assigns it or throws.
        int i2 = 2131231416;
        int i3;
        // Night mode icon first, then the regular icon; close on an empty back stack, back otherwise
        if (i == 0) {
            Indicator indicator = Indicator.NIGHTMODE_CLOSE;
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            // Ordinals 0 to 5 map to icon ids; any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = indicator.ordinal();
            if (ordinal == 0) {
                i3 = 2131231476;
            } else if (ordinal == 1) {
                i3 = 2131231338;
            } else if (ordinal == 2) {
                i3 = 2131231339;
            } else if (ordinal == 3) {
                i3 = 2131231320;
            } else if (ordinal == 4) {
                i3 = 2131231384;
            } else if (ordinal == 5) {
                i3 = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Indicator indicator2 = Indicator.NIGHTMODE_BACK;
            Intrinsics.checkNotNullParameter(indicator2, "indicator");
            int ordinal2 = indicator2.ordinal();
            if (ordinal2 == 0) {
                i3 = 2131231476;
            } else if (ordinal2 == 1) {
                i3 = 2131231338;
            } else if (ordinal2 == 2) {
                i3 = 2131231339;
            } else if (ordinal2 == 3) {
                i3 = 2131231320;
            } else if (ordinal2 == 4) {
                i3 = 2131231384;
            } else if (ordinal2 == 5) {
                i3 = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        nightmodeToolbar.setNightmodeNavigationIcon(i3);
        // Second pass over the same count for the day icon; here ordinal 5 assigns nothing and
        // keeps the default set above.
        if (i == 0) {
            Indicator indicator3 = Indicator.CLOSE;
            Intrinsics.checkNotNullParameter(indicator3, "indicator");
            int ordinal3 = indicator3.ordinal();
            if (ordinal3 == 0) {
                i2 = 2131231476;
            } else if (ordinal3 == 1) {
                i2 = 2131231338;
            } else if (ordinal3 == 2) {
                i2 = 2131231339;
            } else if (ordinal3 == 3) {
                i2 = 2131231320;
            } else if (ordinal3 == 4) {
                i2 = 2131231384;
            } else if (ordinal3 != 5) {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Indicator indicator4 = Indicator.BACK;
            Intrinsics.checkNotNullParameter(indicator4, "indicator");
            int ordinal4 = indicator4.ordinal();
            if (ordinal4 == 0) {
                i2 = 2131231476;
            } else if (ordinal4 == 1) {
                i2 = 2131231338;
            } else if (ordinal4 == 2) {
                i2 = 2131231339;
            } else if (ordinal4 == 3) {
                i2 = 2131231320;
            } else if (ordinal4 == 4) {
                i2 = 2131231384;
            } else if (ordinal4 != 5) {
                throw new NoWhenBranchMatchedException();
            }
        }
        nightmodeToolbar.setDayNavigationIcon(i2);
    }

    /**
     * With an empty child back stack, sets the icons for a count of 0 and closes the activity;
     * unlike ParkingActivity, nothing is navigated or confirmed first.
     */
    @Override
    public void onBackPressed() {
        if (PreferenceHelper.getChildBackStackCount(getSupportFragmentManager(), R.id.navHostLoginParkingFragment, "navHostLoginParkingFragment", "navHostLoginParkingFragment.childFragmentManager") == 0) {
            updateToolbarIndicators(0);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The toolbar becomes the support action bar before navController is found, so setupActionBar
     * at the end runs with the toolbar already installed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Fragment navHostFragment;
        super.onCreate(bundle);
        setContentView(2131558480);
        int i = R.id.parkingLoginToolbar;
        setSupportActionBar((NightmodeToolbar) _$_findCachedViewById(i));
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(i);
        LoginToolbarClickListener loginToolbarClickListener = new LoginToolbarClickListener(this);
        nightmodeToolbar.f();
        nightmodeToolbar.d_4.setOnClickListener(loginToolbarClickListener);
        navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostLoginParkingFragment);
        Intrinsics.checkNotNullExpressionValue(navHostFragment, "navHostLoginParkingFragment");
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "navHostLoginParkingFragment.childFragmentManager");
        // The initial icons come from the current back-stack count instead of assuming 0.
        updateToolbarIndicators(childFragmentManager.getBackStackEntryCount());
        Fragment navHostFragment2 = getSupportFragmentManager().findFragmentById(R.id.navHostLoginParkingFragment);
        Intrinsics.checkNotNullExpressionValue(navHostFragment2, "navHostLoginParkingFragment");
        navHostFragment2.getChildFragmentManager().addOnBackStackChangedListener(new LoginBackStackListener(this));
        // Subscribed before navController is assigned; LoginNightmodeObserver receives this
        // activity and the subscription is passed to addSubscription.
        Subscription subscription = NightmodeBus.getBusNightmodeActive().subscribe(new LoginNightmodeObserver<>(this));
        Intrinsics.checkNotNullExpressionValue(subscription, "busNightmodeActive.subsc\u2026color.fm_white)\n        }");
        addSubscription(subscription);
        this.navController = NavigationUtils.findNavController(this, 2131363449);
        NavController navController2 = this.navController;
        if (navController2 != null) {
            NavigationUtils.setupActionBar(this, navController2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Calls super first so the framework keeps the title, then passes the same text to the
        // toolbar's C method.
        super.setTitle(charSequence);
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.parkingLoginToolbar);
        Intrinsics.checkNotNullExpressionValue(nightmodeToolbar, "parkingLoginToolbar");
        nightmodeToolbar.C(charSequence);
    }

    @Override
    public void setTitle(int i) {
        super.setTitle(i);
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.parkingLoginToolbar);
        // getText keeps any styled spans in the resource, unlike the getString path in
        // ParkingActivity.
        nightmodeToolbar.C(nightmodeToolbar.getContext().getText(i));
    }
}
