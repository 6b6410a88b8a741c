/*
 * Holds a ConstraintLayout root with an HmpView, a RoadView and a road-type TextView, all set once
 * through the constructor. The object does no view lookup of its own, so whoever builds it must
 * already have these four views; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.RoadView;
import nl.talririx.views.HmpView;

public final class RoadInfoBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HmpView hmpView;

  @NonNull
  public final RoadView roadStar;

  @NonNull
  public final TextView roadType;

  public RoadInfoBinding3(@NonNull ConstraintLayout rootView, @NonNull HmpView hmpView,
      @NonNull RoadView roadStar, @NonNull TextView roadType) {
    this.rootView = rootView;
    this.hmpView = hmpView;
    this.roadStar = roadStar;
    this.roadType = roadType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
