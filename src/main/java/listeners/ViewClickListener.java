package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import components.AppComponent;
import nl.talririx.fmcore.data.model.vehicle.VehicleType;
import nl.talririx.views.settings.SettingsNormalLayout;
import vehicle3.VehicleProfileManager;
import viewutils.StringFormatter;

import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.features.onboarding.OnboardingFinishFragment;
import nl.talririx.features.onboarding.OnboardingLoginStartFragment;
import nl.talririx.views.alerts.v2.map.MapAlertView;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 17: the map alert's
 * finish button dismisses the alert on show, as a swipe does (its clickAction). Kind 1: the end
 * screen of the parking sign-up (ParkingEndActivity) starts a session: it opens the parking
 * screen at its location map and closes itself. Kinds 10 and 11: the onboarding finish and log-in
 * steps' buttons (below). Kind 6: the vehicle type row of the C-ITS vehicle settings
 * (SettingsCitsParkingFragment) lets the user pick a vehicle type, which becomes the current
 * vehicle profile (as the my-vehicle settings do); the row then shows the C-ITS type again.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /** The view captured with the target (kinds 10 and 11: the step's root view); null otherwise. */
    public final Object extra;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.extra = null;
    }

    public ViewClickListener(int kind, Object target, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17:
                ((MapAlertView) target).clickAction.run();
                return;
            case 1: {
                android.app.Activity activity = (android.app.Activity) target;
                activity.startActivity(parking.ParkingIntents.INSTANCE.createIntent(activity, "OpenParkingLocationFragment", 0));
                activity.finish();
                return;
            }
            case 10:
                // The onboarding finish step's button completes the onboarding at once (the
                // countdown does it when it runs out).
                ((OnboardingFinishFragment) target).completeOnboarding(((View) extra).getContext());
                return;
            case 11: {
                // The onboarding log-in step's e-mail button opens the log-in screen; whether the
                // user logged in comes back to the step's loginResultLauncher.
                OnboardingLoginStartFragment fragment = (OnboardingLoginStartFragment) target;
                fragment.loginResultLauncher.launch(new Intent(((View) extra).getContext(), LoginActivity.class)
                        .putExtra("backToMainOnBackPress", false));
                return;
            }
            case 6: {
                SettingsNormalLayout row = (SettingsNormalLayout) target;
                Context context = row.getContext();
                VehicleType[] types = VehicleType.values();
                String[] names = new String[types.length];
                for (int i = 0; i < types.length; i++) {
                    names[i] = types[i].name();
                }
                new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
                    VehicleProfileManager.Companion.getInstance(context).switchProfile(VehicleProfileManager.Companion.createDefaultProfile(types[which]));
                    AppComponent vehicle = AppComponent.holder.getInstance(context);
                    vehicle.refresh();
                    row.setValueText(StringFormatter.format(vehicle.vehicleType, vehicle.vehicleSubtype));
                }).show();
                return;
            }
            default:
                return;
        }
    }
}
