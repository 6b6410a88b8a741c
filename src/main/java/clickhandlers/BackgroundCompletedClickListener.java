package clickhandlers;

import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import about.FirstTestAlertAction;

import bindings.RegisterBinding;

import kotlin.text.StringsKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.register.RegisterFragment;

/**
 * R8-merged click listener. kind 21: the register form's button signs up with the entered e-mail
 * (trimmed, as the button's check reads it) and password. kind 25: the favourites list's add button.
 * kind 11: the parking cost-changed notice's finish button goes back to the screen before it.
 * kind 16: the credit card screen's CVV info button (its context) shows the card picture.
 * kind 29: the force-speaker settings page's do-not-disturb row (its fragment) opens the system
 * page for do-not-disturb access while the app lacks it.
 * kind 28: the overlay settings page's switch (its fragment) is the overlay listener's switch action
 * (OverlayClickListener 2).
 */
public final class BackgroundCompletedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackgroundCompletedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 21: {
                RegisterFragment fragment = (RegisterFragment) this.target;
                RegisterBinding binding = (RegisterBinding) fragment.getBinding();
                if (binding != null) {
                    fragment.getViewModel().register(StringsKt.trim(binding.emailInput.getInputText()).toString(), binding.passwordInput.getInputText());
                }
                return;
            }
            case 15:
                // The register payment step's "later": the flow ends at the parking end screen.
                ((ParkingOnboardingSelectPaymentFragment) this.target).openParkingEnd();
                return;
            case 11:
                NavHostFragment.findNavController((Fragment) this.target).navigateUp();
                return;
            case 25:
                // The favourites list's add button opens the favourite search to add a favourite.
                NavHostFragment.findNavController((Fragment) this.target).navigate(R.id.action_favoritesFragment_to_favoriteDestinationSearchFragment);
                return;
            case 7:
                // The Android Auto debug page's "Test" button shows the first test alert on the car
                // screen (as the about screen's "Test Alert 1" does).
                new FirstTestAlertAction(view.getContext(), 0).invoke();
                return;
            case 16: {
                android.content.Context context = (android.content.Context) this.target;
                android.widget.ImageView picture = new android.widget.ImageView(context);
                picture.setImageResource(R.drawable.credit_card);
                new androidx.appcompat.app.AlertDialog.Builder(context).setView(picture).setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            case 29: {
                androidx.fragment.app.FragmentActivity activity = ((Fragment) this.target).getActivity();
                if (activity != null) {
                    android.app.NotificationManager manager = (android.app.NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    settings.general.DndPermissionKt.onClickPermission(activity, manager != null && manager.isNotificationPolicyAccessGranted());
                }
                return;
            }
            case 28:
                new nl.talririx.controllers.fragments.settings.advanced.general.OverlayClickListener(2, this.target).onClick(view);
                return;
            default:
                // No other kind is created.
                return;
        }
    }
}
