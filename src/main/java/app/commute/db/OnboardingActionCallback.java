/*
 * Wraps a target as a no-argument Kotlin function whose invoke runs one action chosen by kind. The
 * target is cast to that kind's type first, so a mismatch throws ClassCastException. Kinds 0, 6
 * and the default return computed values: a commute DAO, the confetti stop result and a distance.
 * Kind 1 returns null, and the others return Unit. Kind 8 wraps another function so that a
 * dismissal is logged before it runs.
 */
package app.commute.db;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import ixtavik.CommuteInformationDao;

import app.core.AppPrefs;
import app.map.incidents.TestRouteViewModel;
import app.notification.SoftInputHelper;
import app.prefs.PreferenceValue;
import app.util.DimensionKt;
import app.util.GeoUtilsKt;
import app.binding.FormScrollBinding;
import logging2.AppLogger;
import settings.advanced.ExtraSettingsViewModel;

import kotlin.Unit;

import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity;
import nl.talririx.features.quaranix.data.database.CommuteInformationDatabase_Impl;
import nl.talririx.features.onboarding.composables.OnboardingActivity;
import nl.talririx.views.TriggerRunnableEditText;
import nl.talririx.whatsnew.controllers.WhatsNewDialog;

import databinding.WhatsNewDialogBinding;
import kotlin.jvm.functions.Function0;

import app.route2.RoutePart;

public final class OnboardingActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target comes before the kind. Kinds 0 to 8 have their own case, and any other value
     * takes the default.
     */
    public OnboardingActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return new CommuteInformationDao((CommuteInformationDatabase_Impl) obj);
            case 1:
                int editTextStability = TriggerRunnableEditText.stability;
                // Unlike the other actions, this one returns null rather than Unit.
                SoftInputHelper.showKeyboard((TriggerRunnableEditText) obj);
                return null;
            case 2:
                BaseCreateProfileViewBindingActivity baseCreateProfileViewBindingActivity = (BaseCreateProfileViewBindingActivity) obj;
                // This is only a null check, since the intent below needs the activity as its
                // context.
                baseCreateProfileViewBindingActivity.getClass();
                Intent intent = new Intent(baseCreateProfileViewBindingActivity, OnboardingActivity.class);
                intent.putExtra("extra_navigate_to", "navigate_to_register");
                // The intent is launched through the activity's result launcher, so the onboarding
                // screen's result comes back to this activity.
                baseCreateProfileViewBindingActivity.resultLauncher.launch(intent);
                return Unit.INSTANCE;
            case 3:
                PreferenceValue lockedRouteProvider = AppPrefs.extraLockedRouteProvider;
                ExtraSettingsViewModel extraSettingsViewModel = (ExtraSettingsViewModel) obj;
                // The flag is cleared before the refresh so the view model reloads the new value.
                lockedRouteProvider.putBoolean2(extraSettingsViewModel.context, false);
                extraSettingsViewModel.refresh();
                return Unit.INSTANCE;
            case 4:
                FormScrollBinding formScrollBinding = (FormScrollBinding) obj;
                View view = formScrollBinding.formLayout;
                // The label gets 32 dp above and 16 dp below only when the form is taller than its
                // scroll view, so the form must scroll. Otherwise its padding is left as it was.
                if (formScrollBinding.secondScrollView.getMeasuredHeight() < view.getMeasuredHeight()) {
                    int dpToPxInt = DimensionKt.dpToPxInt(32);
                    int dpToPxInt2 = DimensionKt.dpToPxInt(16);
                    formScrollBinding.labelText.setPadding(0, dpToPxInt, 0, dpToPxInt2);
                }
                return Unit.INSTANCE;
            case 5:
                Toast.makeText((Context) obj, "Create account", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 6:
                return WhatsNewDialog.stopConfetti((WhatsNewDialogBinding) obj);
            case 7:
                TestRouteViewModel testRouteViewModel = (TestRouteViewModel) obj;
                testRouteViewModel.setRoute(new LatLng(51.966023964928894d, 4.588909397441454d), new LatLng(51.97890424374842d, 4.617878400176501d));
                return Unit.INSTANCE;
            case 8:
                AppLogger.logStubLabeled("ParkingOnboardingBottomSheet", "onDismiss");
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                RoutePart routePart = (RoutePart) obj;
                // Returns the distance from the part's start to its end, narrowed to float and
                // boxed.
                return Float.valueOf((float) GeoUtilsKt.distanceBetween(routePart.start, routePart.end));
        }
    }
}
