package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmx.views.FMXLikeButton;

public final class LikeButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FMXLikeButton likeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final FMXLikeButton secondLikeButton;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Arguments are stored in field order. Three parameters share the ConstraintLayout type, two
   * share FMXLikeButton and two share View, so a swap within any of those groups compiles but
   * binds the wrong view. Swapping the first layout argument also changes what getRoot returns.
   */
  public LikeButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FMXLikeButton likeButton, @NonNull View divider,
      @NonNull ConstraintLayout secondaryLayout, @NonNull FMXLikeButton secondLikeButton,
      @NonNull View secondDivider, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.divider = divider;
    this.secondaryLayout = secondaryLayout;
    this.secondLikeButton = secondLikeButton;
    this.secondDivider = secondDivider;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
