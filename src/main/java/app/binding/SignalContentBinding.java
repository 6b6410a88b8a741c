package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/** The views of the large signal (layout signal_large) that the signal's reset shows again. */
public final class SignalContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView maxSpeedTextView;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView title;

  private SignalContentBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull TextView distance, @NonNull FrameLayout iconContainer,
      @NonNull TextView maxSpeedTextView, @NonNull ImageView reportIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.distance = distance;
    this.iconContainer = iconContainer;
    this.maxSpeedTextView = maxSpeedTextView;
    this.reportIcon = reportIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalContentBinding bind(@NonNull View rootView) {
    int id = R.id.backgroundView;
    View backgroundView = ViewBindings.findChildViewById(rootView, id);
    if (backgroundView != null) {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance != null) {
        id = R.id.iconContainer;
        FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
        if (iconContainer != null) {
          id = R.id.maxSpeedTextView;
          TextView maxSpeedTextView = ViewBindings.findChildViewById(rootView, id);
          if (maxSpeedTextView != null) {
            id = R.id.reportIcon;
            ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
            if (reportIcon != null) {
              id = R.id.title;
              TextView title = ViewBindings.findChildViewById(rootView, id);
              if (title != null) {
                return new SignalContentBinding((ConstraintLayout) rootView, backgroundView,
                    distance, iconContainer, maxSpeedTextView, reportIcon, title);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
