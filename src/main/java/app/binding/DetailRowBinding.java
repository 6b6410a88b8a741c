/*
 * Maps a LinearLayout row to named fields: a title, a RelativeLayout detail area and a value text,
 * with timerText as a second name for the title view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView valueText;

  /** titleText, the session time, under the name the parking timer writes to. */
  @NonNull
  public final TextView timerText;

  public DetailRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull RelativeLayout detailLayout,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.detailLayout = detailLayout;
    this.valueText = valueText;
    // No separate view is passed for timerText; it is the same object as titleText. Text set
    // through either name shows in one view, and passing a different title argument changes both
    // fields.
    this.timerText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
