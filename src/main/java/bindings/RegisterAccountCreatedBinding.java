/*
 * Binds the fragment_register_account_created layout, whose root must be a NightmodeScrollView, to
 * its two required NightmodeTextView children. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the complete-profile view first and the profile-later view
 * second, and the first one absent is named in the thrown NullPointerException. The fields are
 * final, and getRoot returns the scroll view root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_register_account_created layout.
 */
public final class RegisterAccountCreatedBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final NightmodeTextView registerAccountCreatedCompleteProfile;

  @NonNull
  public final NightmodeTextView registerAccountCreatedProfileLater;

  public RegisterAccountCreatedBinding(@NonNull NightmodeScrollView rootView,
      @NonNull NightmodeTextView registerAccountCreatedCompleteProfile,
      @NonNull NightmodeTextView registerAccountCreatedProfileLater) {
    this.rootView = rootView;
    this.registerAccountCreatedCompleteProfile = registerAccountCreatedCompleteProfile;
    this.registerAccountCreatedProfileLater = registerAccountCreatedProfileLater;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate. The parent only supplies layout params, and the
    // root is added to it below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_register_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAccountCreatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.registerAccountCreatedCompleteProfile;
      NightmodeTextView registerAccountCreatedCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountCreatedCompleteProfile == null) {
        break missingId;
      }

      id = R.id.registerAccountCreatedProfileLater;
      NightmodeTextView registerAccountCreatedProfileLater = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountCreatedProfileLater == null) {
        break missingId;
      }

      // The cast to NightmodeScrollView throws ClassCastException when bind is given a root of
      // another type, even if both child views were found.
      return new RegisterAccountCreatedBinding((NightmodeScrollView) rootView,
          registerAccountCreatedCompleteProfile, registerAccountCreatedProfileLater);
    }
    // Resolves the failing id to its full resource name for the message. id is always the last one
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
