/*
 * Binds the fragment_onboarding_login_start layout to typed fields for two MultiButtons and a
 * NightmodeTextView under a ConstraintLayout root. inflate produces the view tree and passes it to
 * bind. bind requires all three children, searched as email_button, google_button then
 * skip_login_button, and otherwise throws a NullPointerException with the missing ID's resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_onboarding_login_start layout.
 */
public final class FragmentOnboardingLoginStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiButton emailButton;

  @NonNull
  public final MultiButton googleButton;

  @NonNull
  public final NightmodeTextView skipLoginButton;

  public FragmentOnboardingLoginStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton emailButton, @NonNull MultiButton googleButton,
      @NonNull NightmodeTextView skipLoginButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.googleButton = googleButton;
    this.skipLoginButton = skipLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true, inflate would return
    // parent, and bind's cast and lookups would apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_onboarding_login_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginStartBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failing lookup, e.g. R.id.skip_login_button when the first two
    // buttons exist but that text view does not.
    missingId: {
      id = R.id.email_button;
      MultiButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      MultiButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.skip_login_button;
      NightmodeTextView skipLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (skipLoginButton == null) {
        break missingId;
      }

      return new FragmentOnboardingLoginStartBinding((ConstraintLayout) rootView, emailButton,
          googleButton, skipLoginButton);
    }
    // Only reached by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
