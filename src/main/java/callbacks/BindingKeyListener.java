package callbacks;

import android.view.KeyEvent;
import android.view.View;

import databinding.AccountChangePasswordBinding;

/**
 * The enter key on the change-password form's last field: it presses the continue button when the
 * button is enabled (the form is valid), as a tap would.
 */
public final class BindingKeyListener implements View.OnKeyListener {
    public final AccountChangePasswordBinding binding;

    public BindingKeyListener(AccountChangePasswordBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (binding.continueButton.isEnabled()) {
            binding.continueButton.performClick();
        }
        return true;
    }
}
