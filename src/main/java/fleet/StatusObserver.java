/*
 * Runs on each invite-code status: null is skipped; otherwise the loading overlay is hidden first,
 * then the status chooses between moving to the name step and an inline error on the input.
 */
package fleet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import databinding.ActivityBinding;
import databinding.FleetEnterCodeBinding;
import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.features.fleet.onboarding.FleetEnterCodeFragment;
import nl.talririx.features.fleet.onboarding.FleetOnboardingActivity;
import nl.talririx.models.fleet.InviteCodeStatus;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * The code step's answer to the invite-code check: the loading overlay goes away; a valid code
 * moves on to the name step, any other status shows its error under the input.
 */
public final class StatusObserver<T> implements Observer<T> {
    public final FleetEnterCodeFragment fragment;

    public StatusObserver(FleetEnterCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        InviteCodeStatus status = (InviteCodeStatus) value;
        // A null status carries no answer yet, so nothing changes, not even the overlay.
        if (status == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // Only FleetOnboardingActivity's binding is cast to reach the overlay; any other host, or
        // none, leaves it as it is.
        if (activity instanceof FleetOnboardingActivity) {
            ((ActivityBinding) ((BaseViewBindingActivity) activity).getBinding()).loadingOverlay.setVisibility(View.GONE);
        }
        if (status == InviteCodeStatus.VALID) {
            // The action leads to the name step without arguments; the return keeps a valid code
            // from also showing an error.
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fleetPairCompanyFragment_to_fleetEnterNameFragment, null);
            return;
        }
        FleetEnterCodeBinding binding = fragment.getBinding();
        if (binding != null) {
            NightmodeFMTextInput input = binding.input;
            // REVOKED and ALREADY_IN_USE have their own texts; every other non-valid status,
            // UNKNOWN included, gets fleet_code_unknown.
            int message = status == InviteCodeStatus.REVOKED ? R.string.fleet_code_revoked
                    : status == InviteCodeStatus.ALREADY_IN_USE ? R.string.fleet_code_in_use : R.string.fleet_code_unknown;
            input.setErrorText(fragment.getString(message));
            input.showError();
        }
    }
}
