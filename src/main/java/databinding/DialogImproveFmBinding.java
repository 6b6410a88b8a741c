/*
 * Binds the dialog_improve_fm layout, whose ConstraintLayout root holds back and close controls, a
 * privacy text, a continue MultiButton, three extra-information texts, a fade view and two
 * ConstraintLayout Groups. inflate creates the tree and calls bind. bind checks the ten children
 * in a fixed order and builds the binding only if every one is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the dialog_improve_fm layout.
 */
public final class DialogImproveFmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView checkPrivacy;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final MultiButton continueBottom;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references.
   * Toggling this field shows or hides several views at once rather than a single widget.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final TextView extraInformation;

  @NonNull
  public final TextView extraInformation2;

  @NonNull
  public final TextView extraInformation3;

  /**
   * The second Group, so the dialog can switch between the default set of views and the
   * extra-information set by changing the two groups' visibility.
   */
  @NonNull
  public final Group extraInformationGroup;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View fade;

  private DialogImproveFmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView checkPrivacy, @NonNull TextView closeButton,
      @NonNull MultiButton continueBottom, @NonNull Group defaultGroup,
      @NonNull TextView extraInformation, @NonNull TextView extraInformation2,
      @NonNull TextView extraInformation3, @NonNull Group extraInformationGroup,
      @NonNull View fade) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkPrivacy = checkPrivacy;
    this.closeButton = closeButton;
    this.continueBottom = continueBottom;
    this.defaultGroup = defaultGroup;
    this.extraInformation = extraInformation;
    this.extraInformation2 = extraInformation2;
    this.extraInformation3 = extraInformation3;
    this.extraInformationGroup = extraInformationGroup;
    this.fade = fade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImproveFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImproveFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails on the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_improve_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImproveFmBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the thrown message can name the first absent view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkPrivacy;
      TextView checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueBottom;
      MultiButton continueBottom = ViewBindings.findChildViewById(rootView, id);
      if (continueBottom == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      // Group is a View subclass, so it is found by id like any widget. If the view under this id
      // is not a Group, the assignment throws ClassCastException.
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.extraInformation;
      TextView extraInformation = ViewBindings.findChildViewById(rootView, id);
      if (extraInformation == null) {
        break missingId;
      }

      id = R.id.extraInformation2;
      TextView extraInformation2 = ViewBindings.findChildViewById(rootView, id);
      if (extraInformation2 == null) {
        break missingId;
      }

      id = R.id.extraInformation3;
      TextView extraInformation3 = ViewBindings.findChildViewById(rootView, id);
      if (extraInformation3 == null) {
        break missingId;
      }

      id = R.id.extraInformationGroup;
      Group extraInformationGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraInformationGroup == null) {
        break missingId;
      }

      id = R.id.fade;
      // Any View matches here, so this lookup fails only if the id is absent, not on type.
      View fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor's parameters. Reordering either
      // one would assign views to the wrong fields, since several share the TextView type.
      return new DialogImproveFmBinding((ConstraintLayout) rootView, backButton, checkPrivacy,
          closeButton, continueBottom, defaultGroup, extraInformation, extraInformation2,
          extraInformation3, extraInformationGroup, fade);
    }
    // For example, if the layout lacked extraInformation3, the first seven lookups succeed, id
    // holds extraInformation3, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
