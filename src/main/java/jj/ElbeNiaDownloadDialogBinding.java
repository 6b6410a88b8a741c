/*
 * Holds typed references to the eight children of the download dialog, including its progress bar,
 * so the dialog's code can update them without lookups. inflate creates the layout and passes its
 * root to bind. bind finds the children in field order and returns a binding only if all are
 * present. Otherwise it throws, naming the first missing id.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.SimpleProgressBar;

/**
 * View binding for the dialog_sound_pack_background_download layout.
 */
public final class ElbeNiaDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each id here carries Download in its name, as with elbeNiaBackgroundImageDownload, which keeps
   * it apart from the purchase dialog's ids.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View circleBackground;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView description;

  /**
   * The view under this id must be a SimpleProgressBar or a subclass.
   */
  @NonNull
  public final SimpleProgressBar progressBar;

  /**
   * This field holds the view with id elbeNiaDialogDownloadStatusText. It is typed as plain View,
   * so no cast limits what that view is.
   */
  @NonNull
  public final View retryButton;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private; only bind creates instances.
   */
  private ElbeNiaDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View circleBackground,
      @NonNull TextView actionButton, @NonNull View closeButton, @NonNull TextView description,
      @NonNull SimpleProgressBar progressBar, @NonNull View retryButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.circleBackground = circleBackground;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.description = description;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElbeNiaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElbeNiaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root itself, which bind needs
    // for its lookups and its root cast.
    View root = inflater.inflate(R.layout.dialog_sound_pack_background_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElbeNiaDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fixes attachToParent to false, so parent only informs the root's layout params.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ElbeNiaDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elbeNiaBackgroundImageDownload;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadBackgroundCircle;
      View circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadClose;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If the progress bar is missing, id holds R.id.elbeNiaDialogDownloadProgressBar at the
      // break and the exception names it. The views already found are discarded.
      id = R.id.elbeNiaDialogDownloadProgressBar;
      SimpleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadStatusText;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDownloadTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructor arguments follow field order, and rootView must be a ConstraintLayout for this
      // cast.
      return new ElbeNiaDownloadDialogBinding((ConstraintLayout) rootView, backgroundImage,
          circleBackground, actionButton, closeButton, description, progressBar, retryButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
