/*
 * Hosts the parking-registration flow inside a navigation host fragment, whose child back stack
 * drives a toolbar icon: close on the first screen, back deeper in. onCreate must run first,
 * because it sets navController, which onBackPressed and confirmAndDismiss read and throw on when
 * it is unset. A back press either finishes into ParkingActivity or MainDrawerActivity, pops one
 * step, or, on one fixed destination, shows a ConfirmationDialog built from ConfirmDialogAction
 * and DismissDialogAction. Toolbar views are looked up through a per-activity view cache.
 */
package nl.talririx.controllers.activities.parking.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import rx.Subscription;

import app.shared.common.AppConfig;
import app.shared.ui.fragments.parking.register.payment.verification.PaymentVerificationDirections;
import app.shared.ui.controllers.parking.register.ToolbarClickListener;
import app.shared.ui.controllers.parking.register.BackStackChangeListener;
import app.shared.ui.controllers.parking.register.NavDestinationListener;
import app.shared.ui.controllers.parking.register.NightmodeSubscriber;
import app.shared.ui.components.dialogs.ConfirmationDialog;
import app.util.NavControllerKt;
import app.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R$id;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.parking.ParkingActivity;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.CenteredToolbar;
import nl.talririx.views.ProgressToolbar;

import helpers.android.extensions.navigation.ui.NavigationUtils;

public final class ParkingRegisterActivity extends BaseActivity {
    /**
     * Back stack count of the child fragment manager that marks the flow's first screen; both
     * setToolbarIndicator and onBackPressed compare against it.
     */
    public static final int defaultIndex;
    public String[] progressLabels;
    /**
     * Null until onCreate assigns it. Every read checks for null and throws an
     * uninitialized-property exception instead of continuing.
     */
    public NavController navController;
    /**
     * Created lazily by _$_findCachedViewById and maps view ids to the views found in this
     * activity.
     */
    public HashMap _$_findViewCache;

    static {
        defaultIndex = 0;
    }

    /**
     * Called by both ConfirmDialogAction variants. It navigates along a fixed action, then writes
     * an empty string to the stored parking-register setting for this activity, and only then
     * dismisses the dialog, so the dialog stays open if navigation throws.
     */
    public static final void confirmAndDismiss(ParkingRegisterActivity activity, ConfirmationDialog dialog) {
        NavController controller = activity.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        controller.navigate(2131362067);
        AppConfig.parkingRegisterSetting.setValue(activity, "");
        dialog.dismiss();
    }

    public final void setToolbarIndicator(int backstackCount) {
        Toolbar toolbar = (CenteredToolbar) this._$_findCachedViewById(R$id.progressToolbar);
        Indicator indicator;
        // A count equal to defaultIndex gives CLOSE and any other count gives BACK. For example, a
        // count of 0 gives CLOSE and a count of 2 gives BACK.
        if (backstackCount == defaultIndex) {
            indicator = Indicator.CLOSE;
        } else {
            indicator = Indicator.BACK;
        }

        Intrinsics.checkParameterIsNotNull(indicator, "indicator");
        int icon = 2131231416;
        // Maps the indicator's ordinal to a drawable. Ordinals 0 to 4 each pick their own icon,
        // ordinal 5 keeps the initial value, and any other ordinal throws
        // NoWhenBranchMatchedException.
        switch (indicator.ordinal()) {
            case 0:
                icon = 2131231476;
                break;
            case 1:
                icon = 2131231338;
                break;
            case 2:
                icon = 2131231339;
                break;
            case 3:
                icon = 2131231320;
                break;
            case 4:
                icon = 2131231384;
                break;
            case 5:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        toolbar.setNavigationIcon(icon);
    }

    @Override
    public void onBackPressed() {
        Fragment navHostFragment = this.getSupportFragmentManager().findFragmentById(R$id.navHostRegisterParkingFragment);
        Intrinsics.checkExpressionValueIsNotNull(navHostFragment, "navHostRegisterParkingFragment");
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "navHostRegisterParkingFr\u2026ment.childFragmentManager");
        boolean isFirstDestination = false;
        // Number of entries in the nav host's child back stack. A value of 0 means the user is on
        // the flow's first screen, so back leaves the activity.
        int backstack = childFragmentManager.getBackStackEntryCount();
        Integer destinationId = null;

        Intent intent;
        if (backstack == defaultIndex) {
            this.setToolbarIndicator(defaultIndex);
            // finish only schedules the close, so the lines after it still run and launch the next
            // activity.
            this.finish();
            NavController controller = this.navController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }

            NavDestination destination = controller.getCurrentDestination();
            if (destination != null) {
                destinationId = destination.getId();
            }

            // Three fixed destination ids send the user to ParkingActivity. Any other id, or no
            // current destination, goes to MainDrawerActivity.
            if (destinationId != null && destinationId == 2131363634) {
                isFirstDestination = true;
            }

            if (!isFirstDestination && (destinationId == null || destinationId != 2131363656) && (destinationId == null || destinationId != 2131363669)) {
                intent = new Intent(this, MainDrawerActivity.class);
                this.startActivity(intent);
            } else {
                intent = new Intent(this, ParkingActivity.class);
                this.startActivity(intent);
            }
        } else {
            NavController controller = this.navController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }

            NavDestination destination = controller.getCurrentDestination();
            // Only one fixed destination asks for confirmation. On any other destination, or when
            // there is none, the default back handling pops one step.
            if (destination == null || destination.getId() != 2131363669) {
                super.onBackPressed();
                return;
            }

            AppConfig appConfig = AppConfig.INSTANCE;
            // With parking permission, the dialog uses one pair of strings and pairs
            // ConfirmDialogAction variant 1 with dismissAlt. Without it, the dialog uses a
            // different pair with variant 0 and dismissPlain. Both confirm paths end in
            // confirmAndDismiss.
            if (AppConfig.parkingPermission.hasPermission(this)) {
                ConfirmationDialog dialog = new ConfirmationDialog(this, getString(2131954266), getString(2131954235), false, getString(2131953492), getString(2131953951), new ConfirmDialogAction(1, this), DismissDialogAction.dismissAlt, false, 264);
                dialog.show();
            } else {
                ConfirmationDialog dialog = new ConfirmationDialog(this, getString(2131952095), getString(2131954234), false, getString(2131953492), getString(2131953951), new ConfirmDialogAction(0, this), DismissDialogAction.dismissPlain, false, 264);
                dialog.show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the first _$_findCachedViewById call, since the cache
        // stores whatever findViewById returns, including null.
        this.setContentView(2131558482);
        this.setSupportActionBar((CenteredToolbar) this._$_findCachedViewById(R$id.progressToolbar));
        Toolbar toolbar = (CenteredToolbar) this._$_findCachedViewById(R$id.progressToolbar);
        ToolbarClickListener clickListener = new ToolbarClickListener(this);
        toolbar.setNavigationOnClickListener(clickListener);
        Fragment navHostFragment = this.getSupportFragmentManager().findFragmentById(R$id.navHostRegisterParkingFragment);
        Intrinsics.checkExpressionValueIsNotNull(navHostFragment, "navHostRegisterParkingFragment");
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "navHostRegisterParkingFr\u2026ment.childFragmentManager");
        // Sets the initial icon from the current back stack depth. The listener registered next
        // receives the later back stack changes.
        this.setToolbarIndicator(childFragmentManager.getBackStackEntryCount());
        Fragment registerHostFragment = this.getSupportFragmentManager().findFragmentById(R$id.navHostRegisterParkingFragment);
        Intrinsics.checkExpressionValueIsNotNull(registerHostFragment, "navHostRegisterParkingFragment");
        FragmentManager registerChildManager = registerHostFragment.getChildFragmentManager();
        registerChildManager.addOnBackStackChangedListener(new BackStackChangeListener(this));
        // Three step labels. The loop below writes indices 0 to 2 into the three progress text
        // views, so an extra label would be kept in steps but never shown.
        this.progressLabels = new String[]{this.getString(2131953685), this.getString(2131953254), this.getString(2131952775)};
        ProgressToolbar progressToolbar = (ProgressToolbar) this._$_findCachedViewById(R$id.progressToolbarLayout);
        String[] labels = this.progressLabels;
        if (labels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        Intrinsics.checkParameterIsNotNull(labels, "value");
        // Only refresh the step labels when they changed
        if (labels.length != 0 && !Arrays.equals(labels, progressToolbar.steps)) {
            // Storing the array before the texts lets a later call with equal contents skip this
            // block through the Arrays.equals check.
            progressToolbar.steps = labels;
            int index = 0;
            for (String label : labels) {
                if (index == 0) {
                    TextView firstText = (TextView) progressToolbar._$_findCachedViewById(R$id.firstProgressText);
                    Intrinsics.checkExpressionValueIsNotNull(firstText, "firstProgressText");
                    firstText.setText(label);
                } else if (index == 1) {
                    TextView secondText = (TextView) progressToolbar._$_findCachedViewById(R$id.secondProgressText);
                    Intrinsics.checkExpressionValueIsNotNull(secondText, "secondProgressText");
                    secondText.setText(label);
                } else if (index == 2) {
                    TextView thirdText = (TextView) progressToolbar._$_findCachedViewById(R$id.thirdProgressText);
                    Intrinsics.checkExpressionValueIsNotNull(thirdText, "thirdProgressText");
                    thirdText.setText(label);
                }
                index++;
            }
            progressToolbar.updateSteps();
        }

        progressToolbar = (ProgressToolbar) this._$_findCachedViewById(R$id.progressToolbarLayout);
        int color = this.getColor(2131100055);
        ((CenteredToolbar) progressToolbar._$_findCachedViewById(R$id.progressToolbar)).setTitleColor(color);
        // navController is assigned here, before any listener or navigation below reads it.
        NavController controller = NavigationUtils.findNavController(this, 2131363454);
        this.navController = controller;
        NavigationUtils.setupWithNavController(this, controller);
        controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // Registered before the deep-link navigation below, so this listener also sees the
        // destination changes that navigation causes.
        controller.addOnDestinationChangedListener(new NavDestinationListener(this));
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // A payment id in the launch extras that passes StringUtils.hasText opens payment
        // verification directly. A missing key, a null value or a value failing that check leaves
        // the flow at its start destination.
        if (extras != null && extras.containsKey("action_payment_verification")) {
            String paymentId = extras.getString("action_payment_verification");
            if (paymentId != null && StringUtils.hasText(paymentId)) {
                NavController paymentController = this.navController;
                if (paymentController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                // The fixed action runs first, and the verification directions are applied
                // afterwards from the destination that action reaches.
                paymentController.navigate(2131361997);
                paymentController = this.navController;
                if (paymentController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                Intrinsics.checkExpressionValueIsNotNull(paymentId, "paymentId");
                Intrinsics.checkParameterIsNotNull(paymentId, "paymentId");
                NavControllerKt.navigateSafely(paymentController, new PaymentVerificationDirections(paymentId));
            }
        }

        // Subscribes to the night-mode bus with a subscriber bound to this activity. The resulting
        // Subscription is handed to the base activity's addSubscription.
        Subscription nightmodeSubscription = NightmodeBus.getBusNightmodeActive().a(new NightmodeSubscriber<>(this));
        Intrinsics.checkExpressionValueIsNotNull(nightmodeSubscription, "busNightmodeActive.subsc\u2026color.fm_white)\n        }");
        this.addSubscription(nightmodeSubscription);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        CenteredToolbar toolbar = (CenteredToolbar) this._$_findCachedViewById(R$id.progressToolbar);
        // Resolves the id through the toolbar's resources, so the centered title shows the same
        // text that was passed to the superclass title.
        CharSequence title = toolbar.getResources().getString(titleId);
        toolbar.setCenteredTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        CenteredToolbar toolbar = (CenteredToolbar) this._$_findCachedViewById(R$id.progressToolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "progressToolbar");
        // Sets the centered toolbar title explicitly, in addition to the superclass title.
        toolbar.setCenteredTitle(title);
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A view found once is returned from the map afterwards. A null result is stored too, but
        // the next call still runs findViewById again, because get returns null in both cases.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache but keeps the map, so later lookups call findViewById again.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
