/*
 * Holds typed references to the views of the fragment_account_change_password layout. Under a
 * scroll view root sit three password fields (current, new, new again), each with its input layout
 * and a cancel image, plus a continue button, a profile image and a progress bar. Both inflate
 * overloads create the layout and hand its root to bind. bind looks up each view by id and either
 * builds the binding or throws, naming the first id it could not find. Once built, the binding
 * only holds these references and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;

/**
 * View binding for the fragment_account_change_password layout.
 */
public final class AccountChangePasswordBinding implements ViewBinding {
  /**
   * The root is public here as well as returned by getRoot(); both give the same scroll view.
   */
  @NonNull
  public final NightmodeScrollView rootView;

  /**
   * Field names drop the accountChangePassword prefix of their view ids (continueButton is
   * R.id.accountChangePasswordContinueButton); only accountChangePasswordProfile keeps it.
   */
  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeImageView currentCancel;

  @NonNull
  public final NightmodeTextInputEditText currentInputEditText;

  @NonNull
  public final NightmodeTextInputLayout currentLayout;

  @NonNull
  public final NightmodeImageView newAgainCancel;

  @NonNull
  public final NightmodeTextInputEditText newAgainInputEditText;

  @NonNull
  public final NightmodeTextInputLayout newAgainLayout;

  @NonNull
  public final NightmodeImageView newCancel;

  @NonNull
  public final NightmodeTextInputEditText newInputEditText;

  @NonNull
  public final NightmodeTextInputLayout newLayout;

  @NonNull
  public final NightmodeCircleImageView accountChangePasswordProfile;

  @NonNull
  public final ProgressBar progress;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists
   * before calling this.
   */
  public AccountChangePasswordBinding(@NonNull NightmodeScrollView rootView,
      @NonNull MultiButton continueButton, @NonNull NightmodeImageView currentCancel,
      @NonNull NightmodeTextInputEditText currentInputEditText,
      @NonNull NightmodeTextInputLayout currentLayout, @NonNull NightmodeImageView newAgainCancel,
      @NonNull NightmodeTextInputEditText newAgainInputEditText,
      @NonNull NightmodeTextInputLayout newAgainLayout, @NonNull NightmodeImageView newCancel,
      @NonNull NightmodeTextInputEditText newInputEditText,
      @NonNull NightmodeTextInputLayout newLayout,
      @NonNull NightmodeCircleImageView accountChangePasswordProfile,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.currentCancel = currentCancel;
    this.currentInputEditText = currentInputEditText;
    this.currentLayout = currentLayout;
    this.newAgainCancel = newAgainCancel;
    this.newAgainInputEditText = newAgainInputEditText;
    this.newAgainLayout = newAgainLayout;
    this.newCancel = newCancel;
    this.newInputEditText = newInputEditText;
    this.newLayout = newLayout;
    this.accountChangePasswordProfile = accountChangePasswordProfile;
    this.progress = progress;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static AccountChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_account_change_password, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in the order of the constructor's parameters and stops at the first one
   * missing.
   */
  @NonNull
  public static AccountChangePasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Every successful path returns inside this labelled block; any break skips the return and
    // falls through to the exception below.
    missingId: {
      id = R.id.accountChangePasswordContinueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordCurrentCancel;
      NightmodeImageView currentCancel = ViewBindings.findChildViewById(rootView, id);
      if (currentCancel == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordCurrentInputEditText;
      NightmodeTextInputEditText currentInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentInputEditText == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordCurrentLayout;
      NightmodeTextInputLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewAgainCancel;
      NightmodeImageView newAgainCancel = ViewBindings.findChildViewById(rootView, id);
      if (newAgainCancel == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewAgainInputEditText;
      NightmodeTextInputEditText newAgainInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newAgainInputEditText == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewAgainLayout;
      NightmodeTextInputLayout newAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAgainLayout == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewCancel;
      NightmodeImageView newCancel = ViewBindings.findChildViewById(rootView, id);
      if (newCancel == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewInputEditText;
      NightmodeTextInputEditText newInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newInputEditText == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordNewLayout;
      NightmodeTextInputLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordProfile;
      NightmodeCircleImageView accountChangePasswordProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountChangePasswordProfile == null) {
        break missingId;
      }

      id = R.id.accountChangePasswordProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NightmodeScrollView; another root type would throw
      // ClassCastException.
      return new AccountChangePasswordBinding((NightmodeScrollView) rootView, continueButton,
          currentCancel, currentInputEditText, currentLayout, newAgainCancel, newAgainInputEditText,
          newAgainLayout, newCancel, newInputEditText, newLayout, accountChangePasswordProfile,
          progress);
    }
    // Example: if every view up to newAgainCancel is found but newAgainInputEditText is not, id
    // holds R.id.accountChangePasswordNewAgainInputEditText and the message names it in
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
