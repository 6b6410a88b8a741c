/*
 * Shows the pro onboarding flow inside a navigation host with a transparent status bar and a black
 * navigation bar. Intent extras can swap the first screen for the vehicle or icon step. The back
 * button is disabled.
 */
package nl.talririx.controllers.activities.pro;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import databinding.ProOnboardingBinding;

import nl.talririx.R;

import settings.AppSettings;

import androidx.navigation.NavController;

public final class ProOnboardingActivity extends Hilt_ProOnboardingActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets this AppSettings flag to true on every creation, before any navigation takes place.
        AppSettings.INSTANCE.setFlag(this, true);
        setTransparentStatusBar();
        setStatusBarDarkMode(false);

        getWindow().setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // "open_vehicle" is checked first, so when both extras are true the vehicle step wins.
            // Popping the current destination before navigating puts the chosen step in place of
            // the first screen instead of above it.
            if (args.getBoolean("open_vehicle", false)) {
                NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
                navController.popBackStack();
                navController.navigate(R.id.proOnboardingVehicleFragment);
            } else if (args.getBoolean("skip_first_screen", false)) {
                NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
                navController.popBackStack();
                navController.navigate(R.id.proOnboardingIconFragment);
            }
        }
        getDelegate().applyDayNight();
    }

    /**
     * Left empty and without a super call, so a system back press neither pops onboarding
     * fragments nor finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        // don't go back
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // If inflation returns no root, a NullPointerException labelled "rootView" is thrown
        // instead of building a binding around null.
        View view = getLayoutInflater().inflate(R.layout.activity_pro_onboarding, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProOnboardingBinding((LinearLayout) view, 0);
    }
}
