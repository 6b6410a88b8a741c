/*
 * Binds the whats_new_dialog layout. The inflate overloads create the view tree and pass its root
 * to bind, which finds eight children by ID. bind stores them, together with the
 * NightmodeConstraintLayout root, in final fields. getRoot returns the root with its concrete
 * type, so callers can use it without a cast. A missing child or a root of another type makes bind
 * throw instead of returning a binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the whats_new_dialog layout.
 */
public final class WhatsNewDialogBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView closeButton;

  @NonNull
  public final ConstraintLayout confettiLayout;

  @NonNull
  public final MultiButton continueBottom;

  @NonNull
  public final NightmodeTextView description;

  @NonNull
  public final NightmodeImageView image;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final NightmodeTextView title;

  /**
   * Public constructor: assigns the views as given, with no lookup. bind is the path that checks
   * each one first.
   */
  public WhatsNewDialogBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView closeButton, @NonNull ConstraintLayout confettiLayout,
      @NonNull MultiButton continueBottom, @NonNull NightmodeTextView description,
      @NonNull NightmodeImageView image, @NonNull ProgressBar loader, @NonNull TextView subtitle,
      @NonNull NightmodeTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confettiLayout = confettiLayout;
    this.continueBottom = continueBottom;
    this.description = description;
    this.image = image;
    this.loader = loader;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. When attachToParent is
    // true, the root is added to the parent afterwards, before the lookups, so that parent must be
    // non-null.
    View root = inflater.inflate(R.layout.whats_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the exception below. The return inside is the
    // only way bind produces a binding.
    missingId: {
      // id is set before each search, so after a break it holds the ID that was not found.
      // closeButton is checked first and title last.
      id = R.id.closeButton;
      NightmodeTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.continueBottom;
      MultiButton continueBottom = ViewBindings.findChildViewById(rootView, id);
      if (continueBottom == null) {
        break missingId;
      }

      id = R.id.description;
      NightmodeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      NightmodeImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      NightmodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. rootView must itself be a NightmodeConstraintLayout,
      // or this cast throws ClassCastException.
      return new WhatsNewDialogBinding((NightmodeConstraintLayout) rootView, closeButton,
          confettiLayout, continueBottom, description, image, loader, subtitle, title);
    }
    // The thrown NullPointerException carries the resource's full name. For example, the message
    // ends in :id/loader when only the loader view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
