/*
 * Binds the ahead layout. inflate creates it and hands the root to bind, which delegates to
 * databinding.AheadBinding.bind. findViews gives subclasses and this package the shared lookup of
 * all eleven child views. The root doubles as container and aheadLayout, so three fields point to
 * one view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the ahead layout: the info part of the map alert (MapAlertView reads it as
 * MapAlertViewBinding.infoLayout, MapAlertViewAhead as databinding.AheadBinding, which extends
 * this class, so one object serves both). Readers cast most views.
 */
public class AheadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final View aheadLayout;

  @NonNull
  public final View countText;

  @NonNull
  public final View extraText;

  @NonNull
  public final View iconContainer;

  @NonNull
  public final View laneClosedIcon;

  @NonNull
  public final ImageView largeIcon;

  @NonNull
  public final View parallelIcon;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView speedAdviceText;

  @NonNull
  public final View subtitleText;

  @NonNull
  public final View textContainer;

  @NonNull
  public final View titleText;

  public AheadBinding(@NonNull View rootView, @NonNull View countText, @NonNull View extraText,
      @NonNull View iconContainer, @NonNull View laneClosedIcon, @NonNull ImageView largeIcon,
      @NonNull View parallelIcon, @NonNull ImageView reportIcon,
      @NonNull TextView speedAdviceText, @NonNull View subtitleText, @NonNull View textContainer,
      @NonNull View titleText) {
    this.rootView = rootView;
    // container and aheadLayout are never looked up; both alias rootView, so readers get the root
    // under either name.
    this.container = rootView;
    this.aheadLayout = rootView;
    this.countText = countText;
    this.extraText = extraText;
    this.iconContainer = iconContainer;
    this.laneClosedIcon = laneClosedIcon;
    this.largeIcon = largeIcon;
    this.parallelIcon = parallelIcon;
    this.reportIcon = reportIcon;
    this.speedAdviceText = speedAdviceText;
    this.subtitleText = subtitleText;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ahead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AheadBinding bind(@NonNull View rootView) {
    // The returned object is whatever databinding.AheadBinding.bind builds, typed here as this
    // class.
    return databinding.AheadBinding.bind(rootView);
  }

  /** Finds the views of the ahead layout; the NullPointerException names the first one missing. */
  @NonNull
  protected static View[] findViews(@NonNull View rootView) {
    // The id order matches the constructor parameters after rootView, so views[i] fills the
    // (i+1)th slot; for example views[4] is largeIcon, the fifth. Reordering one list without the
    // other swaps views.
    int[] ids = {R.id.countText, R.id.extraText, R.id.iconContainer, R.id.laneClosedIcon,
        R.id.largeIcon, R.id.parallelIcon, R.id.reportIcon, R.id.speedAdviceText,
        R.id.subtitleText, R.id.textContainer, R.id.titleText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id, so later ids are never looked up; the array is
      // returned only when all eleven are found.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return views;
  }
}
