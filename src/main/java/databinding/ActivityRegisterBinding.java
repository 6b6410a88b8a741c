/*
 * Wraps the activity_register view tree: a ConstraintLayout root, a child ConstraintLayout with id
 * confetti and a NightmodeToolbar with id toolbarRegister. bind looks up confetti first and the
 * toolbar second. It builds the binding through the private constructor only when both are found;
 * otherwise a NullPointerException names the first missing id.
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
import nl.talririx.views.nightmode.NightmodeToolbar;

/**
 * View binding for the activity_register layout.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child distinct from the root; getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout confetti;

  @NonNull
  public final NightmodeToolbar toolbarRegister;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout confetti, @NonNull NightmodeToolbar toolbarRegister) {
    this.rootView = rootView;
    this.confetti = confetti;
    this.toolbarRegister = toolbarRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. The addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confetti;
      ConstraintLayout confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      // Searched only after confetti was found. If both are absent, only confetti is named.
      id = R.id.toolbarRegister;
      NightmodeToolbar toolbarRegister = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegister == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, confetti, toolbarRegister);
    }
    // The leftover id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
