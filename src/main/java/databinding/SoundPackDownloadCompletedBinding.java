/*
 * Binds the dialog_sound_pack_download_completed layout to a ConstraintLayout root with six
 * required children. inflate produces the tree and calls bind. bind resolves each child in order
 * and throws for the first absent one. It then casts the root and stores it both as rootView and
 * as layout. Most fields use short names, but the icon container keeps its full ID name.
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
import nl.talririx.views.CircleBackgroundImageView;

/**
 * View binding for the dialog_sound_pack_download_completed layout.
 */
public final class SoundPackDownloadCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself: bind passes the cast root here and as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView button;

  @NonNull
  public final CircleBackgroundImageView circleBackground;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout elbeNiaDialogCompletedIconContainer;

  @NonNull
  public final TextView title;

  /**
   * layout is the seventh parameter, after the icon container. Callers passing arguments by
   * position must match this order, not the field order.
   */
  public SoundPackDownloadCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull CircleBackgroundImageView circleBackground,
      @NonNull FrameLayout close, @NonNull ImageView icon,
      @NonNull FrameLayout elbeNiaDialogCompletedIconContainer, @NonNull ConstraintLayout layout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.circleBackground = circleBackground;
    this.close = close;
    this.icon = icon;
    this.elbeNiaDialogCompletedIconContainer = elbeNiaDialogCompletedIconContainer;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPackDownloadCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPackDownloadCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only on request. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_sound_pack_download_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPackDownloadCompletedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.elbeNiaDialogCompletedButton;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This ID, elbeNiaDialogCompletedCircleBackground, is distinct from the
      // elbeNiaDialogCompletedBackgroundCircle looked up by the background-completed binding, and
      // here it must resolve to a CircleBackgroundImageView.
      id = R.id.elbeNiaDialogCompletedCircleBackground;
      CircleBackgroundImageView circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedClose;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedIconContainer;
      FrameLayout elbeNiaDialogCompletedIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (elbeNiaDialogCompletedIconContainer == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCompletedTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both casts run after every child was found. A root of another type surfaces as
      // ClassCastException.
      return new SoundPackDownloadCompletedBinding((ConstraintLayout) rootView, button,
          circleBackground, close, icon, elbeNiaDialogCompletedIconContainer,
          (ConstraintLayout) rootView, title);
    }
    // Produces a name of the form package:id/entry. For example, an absent icon gives a message
    // ending in id/elbeNiaDialogCompletedIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
