package registerhandlers;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import bindings.RegisterBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;
import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.controllers.fragments.register.RegisterFragment;
import nl.talririx.controllers.fragments.register.RegisterViewModel;
import viewutils.Confetti;

/**
 * Shows the password's strength (RegisterViewModel.formState) on the register form, as the
 * password step of the e-mail flow does: below 5 characters the divider only; scores 0-1 a quarter
 * of the green bar with the wrong icon, 2 three quarters (ok), 3-4 the full bar (good); a
 * super-secure password the rainbow bar with the confetti of the register screen.
 */
public final class FormStateCollector implements Function2<Object, Object, Object> {
    public final RegisterFragment fragment;

    public FormStateCollector(RegisterFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RegisterBinding binding = (RegisterBinding) fragment.getBinding();
        if (binding == null) {
            return Unit.INSTANCE;
        }
        int strength = (Integer) value;
        boolean none = strength == RegisterViewModel.NO_STRENGTH;
        boolean superSecure = strength == RegisterViewModel.SUPER_SECURE;
        int icon;
        int progress;
        if (none) {
            icon = 0;
            progress = 0;
        } else if (strength <= 1) {
            icon = R.drawable.ic_validation_wrong;
            progress = 25;
        } else if (strength == 2) {
            icon = R.drawable.ic_validation_ok;
            progress = 75;
        } else if (superSecure) {
            icon = R.drawable.ic_validation_super;
            progress = 100;
        } else {
            icon = R.drawable.ic_validation_good;
            progress = 100;
        }
        // The divider shows only while no strength is shown.
        binding.dividerBinding.getRoot().setVisibility(none ? View.VISIBLE : View.GONE);
        ImageView endIcon = binding.passwordInput.findViewById(R.id.endIcon);
        if (endIcon != null) {
            endIcon.setVisibility(none ? View.GONE : View.VISIBLE);
            endIcon.setImageResource(icon);
        }
        binding.greenProgressbar.setProgress(progress);
        binding.greenProgressbar.setVisibility(none || superSecure ? View.GONE : View.VISIBLE);
        binding.rainbowProgressBar.setVisibility(superSecure ? View.VISIBLE : View.GONE);
        Drawable background = binding.rainbowProgressBar.getBackground();
        FragmentActivity activity = fragment.getActivity();
        RegisterActivity registerActivity = activity instanceof RegisterActivity ? (RegisterActivity) activity : null;
        if (superSecure) {
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }
            Confetti confetti = registerActivity != null ? registerActivity.getConfettiController() : null;
            if (confetti != null) {
                confetti.start();
                registerActivity.setConfettiActive(true);
            }
        } else {
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
            }
            if (registerActivity != null) {
                registerActivity.stopConfetti();
            }
        }
        return Unit.INSTANCE;
    }
}
