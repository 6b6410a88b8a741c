/*
 * Binds the fragment_register_start layout. The inflate overloads inflate it and pass the root to
 * bind, which finds five required children and wraps them, with the NightmodeScrollView root, in a
 * holder of final fields. Every field but the close view carries a fragmentOnboardingEnd prefix.
 * bind resolves each field from the R.id constant of the same name, so the field names match the
 * layout's ids. A missing child fails binding with a NullPointerException naming the first absent
 * id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_register_start layout.
 */
public final class RegisterEmailStartBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final TextView fragmentOnboardingEndEmail;

  @NonNull
  public final NightmodeTextView fragmentOnboardingEndFacebookButton;

  @NonNull
  public final NightmodeTextView fragmentOnboardingEndGoogleButton;

  /**
   * A plain ProgressBar, bound separately from the Google button text view it is named after. bind
   * requires both.
   */
  @NonNull
  public final ProgressBar fragmentOnboardingEndGoogleButtonProgress;

  @NonNull
  public final NightmodeImageView fragmentRegisterStartClose;

  public RegisterEmailStartBinding(@NonNull NightmodeScrollView rootView,
      @NonNull TextView fragmentOnboardingEndEmail,
      @NonNull NightmodeTextView fragmentOnboardingEndFacebookButton,
      @NonNull NightmodeTextView fragmentOnboardingEndGoogleButton,
      @NonNull ProgressBar fragmentOnboardingEndGoogleButtonProgress,
      @NonNull NightmodeImageView fragmentRegisterStartClose) {
    this.rootView = rootView;
    this.fragmentOnboardingEndEmail = fragmentOnboardingEndEmail;
    this.fragmentOnboardingEndFacebookButton = fragmentOnboardingEndFacebookButton;
    this.fragmentOnboardingEndGoogleButton = fragmentOnboardingEndGoogleButton;
    this.fragmentOnboardingEndGoogleButtonProgress = fragmentOnboardingEndGoogleButtonProgress;
    this.fragmentRegisterStartClose = fragmentRegisterStartClose;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterEmailStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's XML layout params are not applied, since there is no
    // parent to generate them, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterEmailStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false. Attaching happens in the next step, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_register_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterEmailStartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the view
    // that was not found. The order here therefore decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.fragmentOnboardingEndEmail;
      TextView fragmentOnboardingEndEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingEndEmail == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingEndFacebookButton;
      NightmodeTextView fragmentOnboardingEndFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingEndFacebookButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingEndGoogleButton;
      NightmodeTextView fragmentOnboardingEndGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingEndGoogleButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingEndGoogleButtonProgress;
      ProgressBar fragmentOnboardingEndGoogleButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingEndGoogleButtonProgress == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterStartClose;
      NightmodeImageView fragmentRegisterStartClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterStartClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NightmodeScrollView.
      return new RegisterEmailStartBinding((NightmodeScrollView) rootView,
          fragmentOnboardingEndEmail, fragmentOnboardingEndFacebookButton,
          fragmentOnboardingEndGoogleButton, fragmentOnboardingEndGoogleButtonProgress,
          fragmentRegisterStartClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
