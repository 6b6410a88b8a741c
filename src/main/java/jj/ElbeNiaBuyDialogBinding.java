/*
 * Collects the purchase dialog's background image, circle, buy button, close control, description
 * and title as typed fields. The inflate overloads inflate the dialog layout and pass its root to
 * bind. bind looks up each child by its elbeNia id and builds the holder only when every one is
 * found; otherwise it throws.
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

/**
 * View binding for the dialog_sound_pack_buy_background layout.
 */
public final class ElbeNiaBuyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids. This field comes from elbeNiaBackgroundImage,
   * circleBackground from elbeNiaDialogBackgroundCircle, and so on, so search the layout by id,
   * not by field name.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View circleBackground;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, where every field is checked to
   * be non-null.
   */
  private ElbeNiaBuyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View circleBackground,
      @NonNull TextView buyButton, @NonNull View closeButton, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.circleBackground = circleBackground;
    this.buyButton = buyButton;
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElbeNiaBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; this equals the three-argument form with null
    // and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElbeNiaBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sound_pack_buy_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This form always passes false, so parent only supplies layout params and never receives the
   * view.
   */
  @NonNull
  public static ElbeNiaBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ElbeNiaBuyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elbeNiaBackgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogBackgroundCircle;
      View circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogButton;
      // buyButton and description are typed TextView. The views under these ids must be TextViews
      // or subclasses, or the assignment throws ClassCastException.
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogClose;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's root must be one.
      return new ElbeNiaBuyDialogBinding((ConstraintLayout) rootView, backgroundImage,
          circleBackground, buyButton, closeButton, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
