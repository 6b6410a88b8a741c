/*
 * Binds the fragment_login_email view tree, with a NightmodeScrollView root, to typed fields for a
 * continue button, several text views, a relative layout, a progress bar and a text input.
 * Inflation goes through inflate, which hands the new root to bind. bind looks up all eight
 * children by ID in declaration order and throws a NullPointerException naming the first one it
 * cannot find. Callers read the views straight from the final fields after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_login_email layout.
 */
public final class FragmentLoginEmailBinding implements ViewBinding {
  /**
   * Public, so it can be read directly as well as through getRoot; both give the same object.
   */
  @NonNull
  public final NightmodeScrollView rootView;

  @NonNull
  public final MultiButton fragmentLoginEmailContinueButton;

  @NonNull
  public final NightmodeTextView fragmentLoginEmailFbButton;

  @NonNull
  public final RelativeLayout fragmentLoginEmailFbButtonLayout;

  @NonNull
  public final NightmodeTextView fragmentLoginEmailGoogleButton;

  @NonNull
  public final NightmodeProgressbar fragmentLoginEmailGoogleButtonProgress;

  @NonNull
  public final NightmodeFMTextInput fragmentLoginEmailInputEditText;

  @NonNull
  public final NightmodeTextView fragmentLoginEmailNoAccountButton;

  @NonNull
  public final NightmodeTextView fragmentLoginEmailOrButton;

  /**
   * Stores each view as given without checks; bind is the path that guarantees none is null.
   */
  public FragmentLoginEmailBinding(@NonNull NightmodeScrollView rootView,
      @NonNull MultiButton fragmentLoginEmailContinueButton,
      @NonNull NightmodeTextView fragmentLoginEmailFbButton,
      @NonNull RelativeLayout fragmentLoginEmailFbButtonLayout,
      @NonNull NightmodeTextView fragmentLoginEmailGoogleButton,
      @NonNull NightmodeProgressbar fragmentLoginEmailGoogleButtonProgress,
      @NonNull NightmodeFMTextInput fragmentLoginEmailInputEditText,
      @NonNull NightmodeTextView fragmentLoginEmailNoAccountButton,
      @NonNull NightmodeTextView fragmentLoginEmailOrButton) {
    this.rootView = rootView;
    this.fragmentLoginEmailContinueButton = fragmentLoginEmailContinueButton;
    this.fragmentLoginEmailFbButton = fragmentLoginEmailFbButton;
    this.fragmentLoginEmailFbButtonLayout = fragmentLoginEmailFbButtonLayout;
    this.fragmentLoginEmailGoogleButton = fragmentLoginEmailGoogleButton;
    this.fragmentLoginEmailGoogleButtonProgress = fragmentLoginEmailGoogleButtonProgress;
    this.fragmentLoginEmailInputEditText = fragmentLoginEmailInputEditText;
    this.fragmentLoginEmailNoAccountButton = fragmentLoginEmailNoAccountButton;
    this.fragmentLoginEmailOrButton = fragmentLoginEmailOrButton;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the tree is inflated unattached so parent only lends layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the error path with id still set to the ID
    // that failed, while success returns from inside and skips it. For example, if
    // fragmentLoginEmailGoogleButtonProgress is absent, four lookups succeed, the fifth breaks
    // with id equal to R.id.fragmentLoginEmailGoogleButtonProgress, and the last three views are
    // never searched.
    missingId: {
      id = R.id.fragmentLoginEmailContinueButton;
      MultiButton fragmentLoginEmailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailContinueButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailFbButton;
      NightmodeTextView fragmentLoginEmailFbButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailFbButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailFbButtonLayout;
      RelativeLayout fragmentLoginEmailFbButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailFbButtonLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailGoogleButton;
      NightmodeTextView fragmentLoginEmailGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailGoogleButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailGoogleButtonProgress;
      NightmodeProgressbar fragmentLoginEmailGoogleButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailGoogleButtonProgress == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailInputEditText;
      NightmodeFMTextInput fragmentLoginEmailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailInputEditText == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailNoAccountButton;
      NightmodeTextView fragmentLoginEmailNoAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailNoAccountButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailOrButton;
      NightmodeTextView fragmentLoginEmailOrButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailOrButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NightmodeScrollView; another root type throws
      // ClassCastException here.
      return new FragmentLoginEmailBinding((NightmodeScrollView) rootView,
          fragmentLoginEmailContinueButton, fragmentLoginEmailFbButton,
          fragmentLoginEmailFbButtonLayout, fragmentLoginEmailGoogleButton,
          fragmentLoginEmailGoogleButtonProgress, fragmentLoginEmailInputEditText,
          fragmentLoginEmailNoAccountButton, fragmentLoginEmailOrButton);
    }
    // Converts the failing ID to its full resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
