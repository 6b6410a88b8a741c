/*
 * Hosts the parking flow around a navigation host fragment. onCreate sets up the toolbar, a
 * back-stack listener and a night-mode subscription, assigns navController, and then picks a start
 * screen from the launching intent's action, a stored redirect flag and the intent extras.
 * navController is the state shared by every navigating method, so onCreate must assign it before
 * any of them run, and each use throws an uninitialized-property error when it is still unset. The
 * toolbar's navigation icon is recomputed from the host's child back-stack count. onBackPressed
 * either leaves the flow, goes back from the walk-through screen (with or without a confirmation
 * dialog), or defers to the default handling.
 */
package nl.talririx.controllers.activities.parking;

import app.util.NavControllerKt;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import app.core.DisplayUtils;
import app.contracts.AppConfig;
import shared.core.app.BackgroundSupport;
import app.core.ui.navigation.parking.directions.PaymentMethodNavAction;
import app.drararex.main.BackStackChangeListener;
import app.core.ui.screens.parking.NightmodeObserver;
import app.core.ui.screens.parking.ToolbarClickListener;
import app.dialogs6.ConfirmationDialog;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.models.enums.Indicator;
import nl.talririx.models.enums.LicensePlateState;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.views.CenteredToolbar;

import rx.Subscription;

import shared.helpers.android.ui.PreferenceHelper;

import support.navigation.ui.activity.helpers.NavigationUtils;

public final class ParkingActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    /**
     * Assigned in onCreate. Every use checks it and throws through Intrinsics.throwUninitializedPropertyAccessException if it is still
     * unset.
     */
    public NavController navController;
    public LicensePlateState licensePlateState = LicensePlateState.NONE_AVAILABLE;
    /**
     * Lazily created view cache keyed by the view id boxed as an Integer; it stays null until the
     * first lookup and can hold null values.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the cached view for id i, or looks it up with findViewById and stores the result. A
     * null lookup result is stored too, but because a null from get is treated as a miss, such ids
     * are looked up again on every call.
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
        // Empties the cache but keeps the map; does nothing when no lookup has happened yet,
        // because the map is only created on first use.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Must run after onCreate has set navController, otherwise it throws before the payment method
     * is even read.
     */
    public final void navigateToPaymentMethod() {
        NavController navController2 = this.navController;
        if (navController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // Both null and a zero-length string count as no stored method in the choice below.
        String customerPaymentMethod = Parking4411Api.INSTANCE.getCustomerPaymentMethod(this);
        // Without a stored payment method the plain action is used, otherwise the payment method directions
        NavControllerKt.navigateSafely(navController2,
                customerPaymentMethod == null || customerPaymentMethod.length() == 0
                        ? new ActionOnlyNavDirections(R.id.action_parking_location_to_payment_method)
                        : new PaymentMethodNavAction(null));
    }

    /**
     * Takes a back-stack entry count: onCreate passes the host's current count and onBackPressed
     * passes 0 just before leaving. Only zero versus non-zero matters.
     */
    public final void updateToolbarIndicator(int i) {
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbarParking);
        // Fallback icon id, kept when the indicator's ordinal is 5, since that case assigns
        // nothing.
        int i2 = 2131231416;
        // Close icon when the back stack is empty, back icon otherwise
        if (i == 0) {
            Indicator indicator = Indicator.CLOSE;
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            // Maps the indicator's ordinal to an icon id; an ordinal outside 0 to 5 reaches the
            // default and throws NoWhenBranchMatchedException.
            switch (indicator.ordinal()) {
                case 0:
                    i2 = 2131231476;
                    break;
                case 1:
                    i2 = 2131231338;
                    break;
                case 2:
                    i2 = 2131231339;
                    break;
                case 3:
                    i2 = 2131231320;
                    break;
                case 4:
                    i2 = 2131231384;
                    break;
                case 5:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            Indicator indicator2 = Indicator.BACK;
            Intrinsics.checkNotNullParameter(indicator2, "indicator");
            // Same ordinal-to-icon table as the CLOSE branch, applied to Indicator.BACK.
            switch (indicator2.ordinal()) {
                case 0:
                    i2 = 2131231476;
                    break;
                case 1:
                    i2 = 2131231338;
                    break;
                case 2:
                    i2 = 2131231339;
                    break;
                case 3:
                    i2 = 2131231320;
                    break;
                case 4:
                    i2 = 2131231384;
                    break;
                case 5:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        centeredToolbar.y(i2);
    }

    /**
     * Three outcomes, checked in order: an empty child back stack leaves the flow, the
     * walk-through screen goes back through action_parking_back, and any other screen gets the
     * superclass handling.
     */
    @Override
    public void onBackPressed() {
        // Zero entries in the host's child fragment manager means there is nothing left to pop
        // inside the host.
        if (PreferenceHelper.getChildBackStackCount(getSupportFragmentManager(), R.id.navHostParkingFragment, "navHostParkingFragment", "navHostParkingFragment.childFragmentManager") == 0) {
            updateToolbarIndicator(0);
            NavController navController2 = this.navController;
            if (navController2 != null) {
                // finish is called right after the navigation call, so the activity closes on the
                // same press.
                NavControllerKt.navigateSafely(navController2, new ActionOnlyNavDirections(R.id.action_parking_main));
                finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        NavController navController3 = this.navController;
        if (navController3 != null) {
            NavDestination d = navController3.getCurrentDestination();
            boolean z3 = true;
            // z3 is true only when a current destination exists and its id is the walk-through
            // fragment; a null destination counts as not being on it.
            if (d == null || d.getId() != R.id.parkingWalkThroughFragment) {
                z3 = false;
            }
            if (z3) {
                AppConfig appConfig = AppConfig.INSTANCE;
                // When the skip flag is set, the direct path below navigates back without the
                // dialog and without clearing parkingStoredValue.
                if (!AppConfig.skipParkingBackConfirmation.get(this)) {
                    // Confirm action of the dialog: navigates back, overwrites parkingStoredValue
                    // with an empty string, then dismisses. It reads navController through the
                    // outer activity at the moment the action runs.
                    final class confirmBackDialog extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
                        public confirmBackDialog() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(ConfirmationDialog confirmationDialog) {
                            Intrinsics.checkNotNullParameter(confirmationDialog, "dialog");
                            ParkingActivity activity = ParkingActivity.this;
                            NavController navController = activity.navController;
                            if (navController != null) {
                                PreferenceHelper.navigateTo(R.id.action_parking_back, navController);
                                AppConfig.parkingStoredValue.set(activity, "");
                                confirmationDialog.dismiss();
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    }

                    // confirmBackDialog is passed before DismissDialogAction.instance, so the
                    // shared dismiss-only handler serves as the other action each time the dialog
                    // is shown.
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, getString(2131952095), getString(2131954234), false, getString(2131953492), getString(2131953951), new confirmBackDialog(), DismissDialogAction.instance, false, 264);
                    confirmationDialog.show();
                    // Returning here leaves any navigation to the dialog; nothing moves until one
                    // of its actions runs.
                    return;
                }
                NavController navController4 = this.navController;
                if (navController4 != null) {
                    PreferenceHelper.navigateTo(R.id.action_parking_back, navController4);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // Any other destination, with a non-empty back stack, uses the superclass back
            // handling.
            super.onBackPressed();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    /**
     * Always returns false, which reports the item as unhandled so normal menu processing
     * continues; the toolbar's own click listener is attached in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        return false;
    }

    /**
     * Order matters: the layout is set before the toolbar is looked up, and navController is
     * assigned before any of the intent-driven navigation below runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Fragment navHostFragment;
        super.onCreate(bundle);
        // When parking is disabled the activity finishes and returns at once, leaving
        // navController unset.
        if (!BackgroundSupport.isParkingEnabled()) {
            finish();
            return;
        }
        setContentView(2131558477);
        int i = R.id.toolbarParking;
        setSupportActionBar((CenteredToolbar) _$_findCachedViewById(i));
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(i);
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this);
        // The toolbar's f method is called before its d_4 field is given ToolbarClickListener.
        centeredToolbar.f();
        centeredToolbar.d_4.setOnClickListener(toolbarClickListener);
        navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostParkingFragment);
        Intrinsics.checkNotNullExpressionValue(navHostFragment, "navHostParkingFragment");
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "navHostParkingFragment.childFragmentManager");
        // Uses the host's current count rather than assuming 0, so the icon matches whatever back
        // stack the host already has.
        updateToolbarIndicator(childFragmentManager.getBackStackEntryCount());
        Fragment navHostFragment2 = getSupportFragmentManager().findFragmentById(R.id.navHostParkingFragment);
        Intrinsics.checkNotNullExpressionValue(navHostFragment2, "navHostParkingFragment");
        // The host is looked up a second time to register BackStackChangeListener, which receives
        // this activity.
        navHostFragment2.getChildFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));
        // The only assignment of navController; every later use relies on this line having run.
        this.navController = NavigationUtils.findNavController(this, 2131363451);
        // A null bundle means there is no saved state, so a recreated activity does not repeat the
        // launch navigation.
        if (bundle == null) {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            String action = intent.getAction();
            // Opens the screen requested by the launching intent action
            if (action != null) {
                // The hash code is compared first and equals then confirms the exact string, so an
                // unrelated action with a colliding hash is ignored. Unknown actions do nothing.
                int hashCode = action.hashCode();
                if (hashCode != 358413050) {
                    if (hashCode != 1083051827) {
                        if (hashCode == 1199728222 && action.equals("OpenParkingWalkThroughFragment")) {
                            NavController navController2 = this.navController;
                            if (navController2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            NavOptions navOptions = new NavOptions(false, -1, false, -1, -1, -1, -1);
                            navController2.navigate(2131362038, new Bundle(), navOptions);
                        }
                    } else if (action.equals("OpenParkingLocationFragment")) {
                        // Delegates to navigateToPaymentMethod, which chooses between the plain
                        // action and the payment method directions.
                        navigateToPaymentMethod();
                    }
                } else if (action.equals("OpenParkingDisabledFragment")) {
                    CenteredToolbar centeredToolbar2 = (CenteredToolbar) _$_findCachedViewById(R.id.toolbarParking);
                    Intrinsics.checkNotNullExpressionValue(centeredToolbar2, "toolbarParking");
                    // 8 is View.GONE, so the toolbar is hidden and takes no space while the
                    // disabled screen is shown.
                    centeredToolbar2.setVisibility(8);
                    NavController navController2 = this.navController;
                    if (navController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    navController2.navigate(2131362031, new Bundle(), null);
                }
            }
        }
        AppConfig appConfig = AppConfig.INSTANCE;
        // Unlike the intent action, this check sits outside the bundle check, so while the flag is
        // set the redirect runs on every creation, including recreation, after any intent
        // navigation above.
        if (AppConfig.parkingRedirectOnStart.get(this)) {
            NavController navController3 = this.navController;
            if (navController3 != null) {
                navController3.navigate(2131362037, new Bundle(), null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        }
        // Only on first creation, one extra is handled; the verification-select key takes precedence over
        // verification-added. A missing or non-string value gives null, which skips the
        // navigation.
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras = intent2.getExtras();
        if (extras != null && bundle == null) {
            if (extras.containsKey("action_payment_verification_select")) {
                String string = extras.getString("action_payment_verification_select");
                if (string != null && DisplayUtils.BaseReportDataBus.isTrue(string)) {
                    NavController navController4 = this.navController;
                    if (navController4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    PreferenceHelper.navigateTo(R.id.action_parking_location_to_payment_method, navController4);
                    NavController navController5 = this.navController;
                    if (navController5 != null) {
                        PreferenceHelper.navigateTo(R.id.action_parking_payment_method_to_payment_method_verification, navController5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
            } else if (extras.containsKey("action_payment_verification_added")) {
                String string2 = extras.getString("action_payment_verification_added");
                if (string2 != null && DisplayUtils.BaseReportDataBus.isTrue(string2)) {
                    NavController navController6 = this.navController;
                    if (navController6 != null) {
                        PreferenceHelper.navigateTo(R.id.action_parking_payment_method_to_add_payment_method, navController6);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
            }
        }
        // NightmodeObserver receives this activity; the subscription is passed to addSubscription
        // rather than kept in a field here.
        Subscription subscription = NightmodeBus.getBusNightmodeActive().subscribe(new NightmodeObserver<>(this));
        Intrinsics.checkNotNullExpressionValue(subscription, "busNightmodeActive.subsc\u2026color.fm_white)\n        }");
        addSubscription(subscription);
    }

    /**
     * Overrides without calling super, so the text reaches only the toolbar's C method and not the
     * framework title.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbarParking);
        Intrinsics.checkNotNullExpressionValue(centeredToolbar, "toolbarParking");
        centeredToolbar.C(charSequence);
    }

    /**
     * Resolves the id with getString, which drops any styling in the resource, then follows the
     * same toolbar path as the CharSequence overload.
     */
    @Override
    public void setTitle(int i) {
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbarParking);
        centeredToolbar.C(centeredToolbar.getResources().getString(i));
    }
}
