/*
 * Binds the map alert layout, which is inflated straight into a parent, and wraps four child
 * containers in their own bindings. inflate adds the views to the parent and then binds the
 * parent, so the parent becomes the root. bind finds the advice, ahead, detail and question
 * containers in that order. It binds each container as soon as it is found, so if a nested bind
 * throws, the later containers are never checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ReportContentBinding;

import nl.talririx.R;

/**
 * View binding for the map_alert_view layout (a merge layout inflated into MapAlertViewAhead).
 * MapAlertViewAhead reads its parts as mapAlert, ahead and reportBanner; MapAlertView reads the
 * same parts as detailLayout, infoLayout and questionLayout, and the advice card as adviceLayout.
 * Readers cast each part to its binding.
 */
public final class MapAlertViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewBinding mapAlert;

  @NonNull
  public final ViewBinding detailLayout;

  @NonNull
  public final ViewBinding ahead;

  @NonNull
  public final ViewBinding infoLayout;

  @NonNull
  public final ViewBinding reportBanner;

  @NonNull
  public final ViewBinding questionLayout;

  @NonNull
  public final ViewBinding adviceLayout;

  /**
   * Each of three parts is stored under two names that point at the same object: mapAlert and
   * detailLayout, ahead and infoLayout, reportBanner and questionLayout.
   */
  private MapAlertViewBinding(@NonNull View rootView, @NonNull MapAlertBinding mapAlert,
      @NonNull AheadBinding ahead, @NonNull ReportBannerBinding reportBanner,
      @NonNull ReportContentBinding adviceLayout) {
    this.rootView = rootView;
    this.mapAlert = mapAlert;
    this.detailLayout = mapAlert;
    this.ahead = ahead;
    this.infoLayout = ahead;
    this.reportBanner = reportBanner;
    this.questionLayout = reportBanner;
    this.adviceLayout = adviceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because inflate(resource, root) adds the views
    // to that parent and the parent then serves as the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_alert_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MapAlertViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapAlertAdvice;
      View adviceView = ViewBindings.findChildViewById(rootView, id);
      if (adviceView == null) {
        break missingId;
      }
      ReportContentBinding adviceLayout = ReportContentBinding.bind(adviceView);

      id = R.id.mapAlertAhead;
      View aheadView = ViewBindings.findChildViewById(rootView, id);
      if (aheadView == null) {
        break missingId;
      }
      AheadBinding ahead = AheadBinding.bind(aheadView);

      id = R.id.mapAlertDetail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      MapAlertBinding mapAlert = MapAlertBinding.bind(detailView);

      id = R.id.mapAlertQuestion;
      View questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }
      // The constructor call below takes v[0] to v[5] by position, so questionText must stay first
      // and questionIcon last; reordering this array changes which view fills which parameter.
      int[] ids = {R.id.questionText, R.id.speedCamButton, R.id.answerButtons,
          R.id.answerYesButton, R.id.answerNoButton, R.id.questionIcon};
      View[] v = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
        // id is updated before each child lookup, so a failed lookup leaves id naming that child;
        // a missing answerNoButton, for example, stops the loop at i = 4.
        id = ids[i];
        v[i] = ViewBindings.findChildViewById(questionView, id);
        if (v[i] == null) {
          break missingId;
        }
      }
      ReportBannerBinding reportBanner =
          new ReportBannerBinding(questionView, v[0], v[1], v[2], v[3], v[4], v[5]);

      return new MapAlertViewBinding(rootView, mapAlert, ahead, reportBanner, adviceLayout);
    }
    // This line is reached only through a break; id holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
