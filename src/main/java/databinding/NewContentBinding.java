/*
 * Binds a layout of three included parts, intro, progress content and rating banner, and wraps
 * each part in its own binding. inflate adds the layout straight to the parent and binds the
 * parent, so the parent becomes the root. bind finds each container by id and passes it to that
 * part's bind in turn.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the new_content layout.
 */
public final class NewContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertIntroBinding intro;

  @NonNull
  public final AlertProgressContentBinding progressContent;

  @NonNull
  public final AlertRatingBannerBinding ratingBanner;

  private NewContentBinding(@NonNull View rootView, @NonNull AlertIntroBinding intro,
      @NonNull AlertProgressContentBinding progressContent,
      @NonNull AlertRatingBannerBinding ratingBanner) {
    this.rootView = rootView;
    this.intro = intro;
    this.progressContent = progressContent;
    this.ratingBanner = ratingBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the views are added to the parent and the parent
    // then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.new_content, parent);
    return bind(parent);
  }

  @NonNull
  public static NewContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intro;
      View introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so if it throws, a missing
      // progressContent or ratingBanner is never reported.
      AlertIntroBinding intro = AlertIntroBinding.bind(introView);

      id = R.id.progressContent;
      View progressContentView = ViewBindings.findChildViewById(rootView, id);
      if (progressContentView == null) {
        break missingId;
      }
      AlertProgressContentBinding progressContent = AlertProgressContentBinding.bind(progressContentView);

      id = R.id.ratingBanner;
      View ratingBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBannerView == null) {
        break missingId;
      }
      AlertRatingBannerBinding ratingBanner = AlertRatingBannerBinding.bind(ratingBannerView);

      return new NewContentBinding(rootView, intro, progressContent, ratingBanner);
    }
    // Only a missing intro, progressContent or ratingBanner reaches this line; id names the last
    // one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
