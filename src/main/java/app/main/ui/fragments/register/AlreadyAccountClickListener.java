package app.main.ui.fragments.register;

import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.controllers.fragments.register.RegisterEmailFragment;

/**
 * The register e-mail step's "I already have an account": the log-in screen takes over from the
 * register screen.
 */
public final class AlreadyAccountClickListener implements View.OnClickListener {
    public final RegisterEmailFragment fragment;

    public AlreadyAccountClickListener(RegisterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class));
        fragment.requireActivity().finish();
    }
}
