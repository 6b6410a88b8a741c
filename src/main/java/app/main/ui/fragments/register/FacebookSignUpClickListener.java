package app.main.ui.fragments.register;

import android.view.View;
import android.widget.Toast;

import nl.talririx.R;
import nl.talririx.controllers.fragments.register.RegisterEmailFragment;

/**
 * The register e-mail step's Facebook button: signing up with Facebook is no longer offered, and
 * the button says so.
 */
public final class FacebookSignUpClickListener implements View.OnClickListener {
    public final RegisterEmailFragment fragment;

    public FacebookSignUpClickListener(RegisterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        showNotOffered(view);
    }

    /** Facebook sign-in is no longer offered: says so in a long toast. */
    public static void showNotOffered(View view) {
        Toast.makeText(view.getContext(), R.string.drawer_facebook_migration_text, Toast.LENGTH_LONG).show();
    }
}
