/*
 * Builds the fleet welcome screen from its layout and attaches click handlers to its three buttons
 * once the view exists. The binding is built only when every required child view is found;
 * otherwise construction fails with the name of the first view that is missing. When the host
 * activity is a FleetOnboardingActivity, both onViewCreated and onResume make that activity's
 * header view invisible. This keeps the header hidden after first display and after each return to
 * the foreground.
 */
package nl.talririx.features.fleet.onboarding;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import base.BaseBindingFragment;

import databinding.ActivityBinding;
import databinding.FleetWelcomeBinding;

import listeners.ClickListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ActionClickListener;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import navigation.ActivityNavigator;

/**
 * Fragment displaying a Welcome screen for the fleet.
 */
public final class FleetWelcomeFragment extends BaseBindingFragment<FleetWelcomeBinding> {
    /**
     * Checks the children in a fixed order and sets missingId before each lookup. When a lookup
     * returns null, missingId names exactly that view; for example, if connectFleetButton is found
     * but finishButton is not, the error names finishButton.
     */
    @Override
    public final FleetWelcomeBinding setBinding(@NonNull LayoutInflater layoutInflater, ViewGroup ignored) {
        // The container argument is ignored and no parent is passed, so the inflated root gets no
        // layout params from a parent.
        View view = layoutInflater.inflate(R.layout.fragment_fleet_welcome, null, false);
        int missingId = R.id.connectFleetButton;
        MultiButton connectFleetButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.connectFleetButton);
        if (connectFleetButton != null) {
            missingId = R.id.finishButton;
            ImageView finishButton = (ImageView) ViewFinder.findChildViewById(view, R.id.finishButton);
            if (finishButton != null) {
                missingId = R.id.fleetBanner;
                // fleetBanner, fleetDescription and fleetTitle are only checked for presence; the
                // binding keeps no reference to them.
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.fleetBanner) != null) {
                    missingId = R.id.fleetDescription;
                    if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.fleetDescription) != null) {
                        missingId = R.id.fleetTitle;
                        if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.fleetTitle) != null) {
                            missingId = R.id.moreInfoButton;
                            MultiButton moreInfoButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.moreInfoButton);
                            if (moreInfoButton != null) {
                                // The inflated root is cast to NightmodeConstraintLayout, so a
                                // layout whose root is another type fails here with a
                                // ClassCastException.
                                return new FleetWelcomeBinding(finishButton, connectFleetButton, moreInfoButton,
                                        (NightmodeConstraintLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the full package, type and
        // entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FleetWelcomeBinding binding = getBinding();
        // With no binding no listeners are attached, but the header is still hidden below.
        if (binding != null) {
            // onClick: finishButton
            {
                final View clickTarget = binding.finishButton;
                if (clickTarget != null)
                    clickTarget.setOnClickListener(new ClickListener(this, 1));
            }
            // onClick: moreInfoButton
            {
                final View clickTarget = binding.moreInfoButton;
                if (clickTarget != null)
                    clickTarget.setOnClickListener(new ActionClickListener(3));
            }
            // onClick: connectFleetButton
            {
                final View clickTarget = binding.connectFleetButton;
                if (clickTarget != null)
                    clickTarget.setOnClickListener(new ActivityNavigator(this, 25));
            }
        }

        FragmentActivity activity = getActivity();
        // getActivity() is null when the fragment is detached, and instanceof is false for null,
        // so the header change is skipped both when detached and under any other host.
        FleetOnboardingActivity fleetOnboardingActivity = activity instanceof FleetOnboardingActivity ? (FleetOnboardingActivity) activity : null;
        if (fleetOnboardingActivity != null) {
            ((ActivityBinding) fleetOnboardingActivity.getBinding()).headerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the hide on every resume, not only when the view is first created.
        FragmentActivity activity = getActivity();
        FleetOnboardingActivity fleetOnboardingActivity;
        if (activity instanceof FleetOnboardingActivity) {
            fleetOnboardingActivity = (FleetOnboardingActivity) activity;
        } else {
            fleetOnboardingActivity = null;
        }

        if (fleetOnboardingActivity != null) {
            ((ActivityBinding) fleetOnboardingActivity.getBinding()).headerView.setVisibility(View.INVISIBLE);
        }
    }
}
