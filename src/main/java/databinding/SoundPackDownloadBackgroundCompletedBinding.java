/*
 * Binds the dialog_sound_pack_download_background_completed layout: a ConstraintLayout root with
 * five required children. Its constructor is private, so instances come only from bind, reached
 * directly or through one of three inflate overloads. bind checks the children in order, throws
 * naming the first absent ID, and otherwise casts the root and stores the references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the dialog_sound_pack_download_background_completed layout.
 */
public final class SoundPackDownloadBackgroundCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as a plain View, so no particular widget class is required for this child.
   */
  @NonNull
  public final View circleBackground;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding cannot be assembled from arbitrary views. bind's lookups and checks are
   * the only way to build one.
   */
  private SoundPackDownloadBackgroundCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View circleBackground, @NonNull TextView button,
      @NonNull FrameLayout close, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.circleBackground = circleBackground;
    this.button = button;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPackDownloadBackgroundCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPackDownloadBackgroundCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only. addView runs afterwards when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_pack_download_background_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPackDownloadBackgroundCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // This two-argument form always passes false. It uses the parent for layout params and never
    // attaches.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SoundPackDownloadBackgroundCompletedBinding bind(@NonNull View rootView) {
    // Remembers which ID is being resolved so the exception after the labeled block names it.
    int id;
    missingId: {
      // elbeNiaDialogCompletedButton, Close and Title are also looked up by
      // SoundPackDownloadCompletedBinding. A failure message with one of those IDs does not by
      // itself say which binding raised it.
      id = R.id.elbeNiaBackgroundImageCompleted;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedBackgroundCircle;
      View circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedButton;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedClose;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting after all lookups means a wrong root type shows up as ClassCastException, not as a
      // missing view.
      return new SoundPackDownloadBackgroundCompletedBinding((ConstraintLayout) rootView,
          backgroundImage, circleBackground, button, close, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
