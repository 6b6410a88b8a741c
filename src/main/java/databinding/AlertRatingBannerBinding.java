/*
 * Binds the alert_rating_banner layout: a FrameLayout root with a question text and yes and no
 * MultiButtons inside a LinearLayout container. inflate creates the tree and hands it to bind.
 * bind resolves the four children by id in alphabetical order of their ids and fails on the first
 * one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the alert_rating_banner layout.
 */
public final class AlertRatingBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Of the two buttons, only this field and yesButton are typed as MultiButton, so callers can use
   * that class's API on them directly.
   */
  @NonNull
  public final MultiButton noButton;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingQuestion;

  @NonNull
  public final MultiButton yesButton;

  private AlertRatingBannerBinding(@NonNull FrameLayout rootView, @NonNull MultiButton noButton,
      @NonNull LinearLayout ratingContainer, @NonNull TextView ratingQuestion,
      @NonNull MultiButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.ratingContainer = ratingContainer;
    this.ratingQuestion = ratingQuestion;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRatingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overload without a parent passes null here, giving a root with no parent layout
    // parameters that is not attached.
    View root = inflater.inflate(R.layout.alert_rating_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRatingBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noButton is checked first, so a banner missing both buttons reports noButton.
      id = R.id.noButton;
      MultiButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.ratingQuestion;
      TextView ratingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ratingQuestion == null) {
        break missingId;
      }

      id = R.id.yesButton;
      MultiButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Every field is guaranteed non-null at this point, which matches the @NonNull annotations
      // on the fields.
      return new AlertRatingBannerBinding((FrameLayout) rootView, noButton, ratingContainer,
          ratingQuestion, yesButton);
    }
    // id still holds the failed lookup's id, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
