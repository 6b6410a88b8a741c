/*
 * Binds the fragment_register layout. inflate delegates to bind, which finds six required views
 * plus the root of an included divider layout, wraps the divider in its own DividerBinding, and
 * builds a holder of final fields rooted at a NightmodeConstraintLayout. Lookups run in field
 * order and stop at the first missing id, which is named in a NullPointerException. The ids here
 * are snake_case while the fields are camelCase, so a renamed id must be changed in the matching
 * lookup below.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.RainbowProgressBar;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_register layout.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final ImageView buttonOverlay;

  /**
   * Nested binding for the divider included in this layout, created in bind from the view found
   * under divider_view.
   */
  @NonNull
  public final DividerBinding dividerBinding;

  @NonNull
  public final NightmodeFMTextInput emailInput;

  @NonNull
  public final ProgressBar greenProgressbar;

  @NonNull
  public final NightmodeFMTextInput passwordInput;

  @NonNull
  public final RainbowProgressBar rainbowProgressBar;

  public RegisterBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull MultiButton button,
      @NonNull ImageView buttonOverlay, @NonNull DividerBinding dividerBinding,
      @NonNull NightmodeFMTextInput emailInput, @NonNull ProgressBar greenProgressbar,
      @NonNull NightmodeFMTextInput passwordInput, @NonNull RainbowProgressBar rainbowProgressBar) {
    this.rootView = rootView;
    this.button = button;
    this.buttonOverlay = buttonOverlay;
    this.dividerBinding = dividerBinding;
    this.emailInput = emailInput;
    this.greenProgressbar = greenProgressbar;
    this.passwordInput = passwordInput;
    this.rainbowProgressBar = rainbowProgressBar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MultiButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_overlay;
      ImageView buttonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlay == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Looked up as a plain View because only its presence is checked here. The typed binding
      // comes from DividerBinding.bind in the next step.
      View dividerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (dividerBindingView == null) {
        break missingId;
      }
      // Called only after the divider view is known to exist, so a missing divider is reported as
      // divider_view. Any exception DividerBinding.bind throws propagates out of this method and
      // skips the remaining lookups.
      DividerBinding dividerBinding = DividerBinding.bind(dividerBindingView);

      id = R.id.email_input;
      NightmodeFMTextInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.green_progressbar;
      ProgressBar greenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (greenProgressbar == null) {
        break missingId;
      }

      id = R.id.password_input;
      NightmodeFMTextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.rainbow_progressbar;
      RainbowProgressBar rainbowProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rainbowProgressBar == null) {
        break missingId;
      }

      // All lookups succeeded. The root cast fails with ClassCastException if the layout root is
      // not a NightmodeConstraintLayout.
      return new RegisterBinding((NightmodeConstraintLayout) rootView, button, buttonOverlay,
          dividerBinding, emailInput, greenProgressbar, passwordInput, rainbowProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
