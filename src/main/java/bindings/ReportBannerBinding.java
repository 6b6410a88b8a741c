package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The question banner of the map alert (report_banner layout) as MapAlertView reads it from
 * MapAlertViewBinding.questionLayout: the banner root (container), the question text, the speed
 * camera button and the answer buttons. databinding.ReportBannerBinding extends it, so the object
 * MapAlertViewAhead reads as reportBanner is this one.
 */
public class ReportBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final View questionText;

  @NonNull
  public final View speedCamButton;

  @NonNull
  public final View answerButtons;

  public ReportBannerBinding(@NonNull View rootView, @NonNull View questionText,
      @NonNull View speedCamButton, @NonNull View answerButtons) {
    this.rootView = rootView;
    this.container = rootView;
    this.questionText = questionText;
    this.speedCamButton = speedCamButton;
    this.answerButtons = answerButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
