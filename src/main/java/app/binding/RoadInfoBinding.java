package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.RoadView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.HmpView;

public final class RoadInfoBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * roadLayout has the same type as rootView, so swapping the first and third constructor
   * arguments would still compile. getRoot always returns whichever view came first.
   */
  @NonNull
  public final NightmodeConstraintLayout roadLayout;

  @NonNull
  public final HmpView hmpIndicator;

  @NonNull
  public final NightmodeTextView speedText;

  @NonNull
  public final RoadView roadView;

  public RoadInfoBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull NightmodeConstraintLayout roadLayout,
      @NonNull HmpView hmpIndicator, @NonNull NightmodeTextView speedText,
      @NonNull RoadView roadView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.roadLayout = roadLayout;
    this.hmpIndicator = hmpIndicator;
    this.speedText = speedText;
    this.roadView = roadView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
