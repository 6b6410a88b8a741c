/*
 * Wraps the inflated main_tab_bar layout and holds three tab TextViews and three ImageViews that
 * bind finds by id. The constructor also sets tvRoad, tvCar and tvMap to reportsTab, dashboardTab
 * and mapTab, so both names reach one view. The private constructor is called only from bind,
 * which throws naming the first missing id rather than returning a partial binding.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the main_tab_bar layout.
 */
public final class MainTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashboardTab;

  @NonNull
  public final TextView mapTab;

  @NonNull
  public final TextView reportsTab;

  @NonNull
  public final ImageView ivRoad;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivMap;

  /** The labels of the reports (road), dashboard (car) and map tabs. */
  @Nullable
  public final TextView tvRoad;

  @Nullable
  public final TextView tvCar;

  @Nullable
  public final TextView tvMap;

  /**
   * Three TextViews, then three ImageViews, all positional: swapping same-typed arguments such as
   * mapTab and reportsTab compiles but mislabels both the tabs and their aliases.
   */
  private MainTabBarBinding(@NonNull LinearLayout rootView, @NonNull TextView dashboardTab,
      @NonNull TextView mapTab, @NonNull TextView reportsTab, @NonNull ImageView ivRoad,
      @NonNull ImageView ivCar, @NonNull ImageView ivMap) {
    this.rootView = rootView;
    this.dashboardTab = dashboardTab;
    this.mapTab = mapTab;
    this.reportsTab = reportsTab;
    this.ivRoad = ivRoad;
    this.ivCar = ivCar;
    this.ivMap = ivMap;
    this.tvRoad = reportsTab;
    this.tvCar = dashboardTab;
    this.tvMap = mapTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in inflate, so root is always the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.main_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dashboardTab, mapTab, reportsTab, ivRoad, ivCar, ivMap, and id is updated before
    // each. If ivCar is missing, the checks stop there, the message names ivCar, and ivMap is
    // never looked up.
    missingId: {
      id = R.id.dashboardTab;
      TextView dashboardTab = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTab == null) {
        break missingId;
      }

      id = R.id.mapTab;
      TextView mapTab = ViewBindings.findChildViewById(rootView, id);
      if (mapTab == null) {
        break missingId;
      }

      id = R.id.reportsTab;
      TextView reportsTab = ViewBindings.findChildViewById(rootView, id);
      if (reportsTab == null) {
        break missingId;
      }

      id = R.id.ivRoad;
      ImageView ivRoad = ViewBindings.findChildViewById(rootView, id);
      if (ivRoad == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      return new MainTabBarBinding((LinearLayout) rootView, dashboardTab, mapTab, reportsTab,
          ivRoad, ivCar, ivMap);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
