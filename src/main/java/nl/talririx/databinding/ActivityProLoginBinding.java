/*
 * Binds the activity_pro_login layout: seven child views are found by id under a ConstraintLayout
 * root and stored as public final fields. inflate creates the tree from the layout resource and
 * hands it to bind, which is also the entry point for an already inflated view. Lookups run in a
 * fixed order and stop at the first absent id; the thrown NullPointerException names that id's
 * resource, so only one missing view is reported per call.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the activity_pro_login layout.
 */
public final class ActivityProLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButtonBackground;

  @NonNull
  public final NightmodeTextView googleButton;

  @NonNull
  public final ProgressBar googleProgress;

  @NonNull
  public final BlueGradientButton openEmailButton;

  @NonNull
  public final ImageView proAccountImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ComposeView toastView;

  /**
   * Stores the resolved views; it is private, so instances only come from bind.
   */
  private ActivityProLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButtonBackground, @NonNull NightmodeTextView googleButton,
      @NonNull ProgressBar googleProgress, @NonNull BlueGradientButton openEmailButton,
      @NonNull ImageView proAccountImage, @NonNull TextView title, @NonNull ComposeView toastView) {
    this.rootView = rootView;
    this.closeButtonBackground = closeButtonBackground;
    this.googleButton = googleButton;
    this.googleProgress = googleProgress;
    this.openEmailButton = openEmailButton;
    this.proAccountImage = proAccountImage;
    this.title = title;
    this.toastView = toastView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only, and the view is added to parent below just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pro_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name it.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      id = R.id.closeButtonBackground;
      ImageView closeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBackground == null) {
        break missingId;
      }

      id = R.id.googleButton;
      NightmodeTextView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.googleProgress;
      ProgressBar googleProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleProgress == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      BlueGradientButton openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      id = R.id.proAccountImage;
      ImageView proAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (proAccountImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toastView;
      ComposeView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs a ConstraintLayout root or
      // it throws ClassCastException.
      return new ActivityProLoginBinding((ConstraintLayout) rootView, closeButtonBackground,
          googleButton, googleProgress, openEmailButton, proAccountImage, title, toastView);
    }
    // Runs only after a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
