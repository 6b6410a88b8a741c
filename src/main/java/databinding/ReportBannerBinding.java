package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * A root with six child views, built by hand for three layouts; each reader uses its own names and
 * casts the views:
 * the account header (AccountFragment, view_account_header): accountHeaderEmail, accountHeaderName,
 * accountHeaderProLabel, accountHeaderProfilePhoto, accountHeaderScore, headerLayout;
 * the weather warning (WeatherWarningView, view_weather_warning): progressBar, closeButton, icon,
 * weatherRootView, subText, title;
 * the map alert question banner (MapAlertViewBinding, report_banner): bannerLayout, and through
 * bindings.ReportBannerBinding the question views.
 */
public final class ReportBannerBinding extends bindings.ReportBannerBinding {
  @NonNull
  public final View bannerLayout;

  @NonNull
  public final View accountHeaderEmail;

  @NonNull
  public final View accountHeaderName;

  @NonNull
  public final View accountHeaderProLabel;

  @NonNull
  public final View accountHeaderProfilePhoto;

  @NonNull
  public final View accountHeaderScore;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View icon;

  @NonNull
  public final View weatherRootView;

  @NonNull
  public final View subText;

  @NonNull
  public final View title;

  /** The weather popup's title, sub text and icon under the names the main screen reads. */
  @NonNull
  public final View titleText;

  @NonNull
  public final View subtitleText;

  @NonNull
  public final View iconImage;

  public ReportBannerBinding(@NonNull View rootView, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth, @NonNull View sixth) {
    super(rootView, first, second, third);
    this.bannerLayout = rootView;
    this.accountHeaderEmail = first;
    this.progressBar = first;
    this.accountHeaderName = second;
    this.closeButton = second;
    this.accountHeaderProLabel = third;
    this.icon = third;
    this.accountHeaderProfilePhoto = fourth;
    this.weatherRootView = fourth;
    this.accountHeaderScore = fifth;
    this.subText = fifth;
    this.headerLayout = sixth;
    this.title = sixth;
    this.titleText = sixth;
    this.subtitleText = fifth;
    this.iconImage = third;
  }

  /** Binds the account header layout (view_account_header). */
  @NonNull
  public static ReportBannerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.accountHeaderEmail, R.id.accountHeaderName, R.id.accountHeaderProLabel,
        R.id.accountHeaderProfilePhoto, R.id.accountHeaderScore, R.id.headerAccountLinearLayout};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (v[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ReportBannerBinding(rootView, v[0], v[1], v[2], v[3], v[4], v[5]);
  }
}
