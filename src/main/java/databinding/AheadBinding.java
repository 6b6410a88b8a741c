package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The ahead binding as MapAlertViewAhead names it (it reads aheadLayout). It is the same binding as
 * bindings.AheadBinding, which MapAlertView casts the same object to.
 */
public final class AheadBinding extends bindings.AheadBinding {
  private AheadBinding(@NonNull View rootView, @NonNull View[] v) {
    super(rootView, v[0], v[1], v[2], v[3], (ImageView) v[4], v[5], (ImageView) v[6],
        (TextView) v[7], v[8], v[9], v[10]);
  }

  @NonNull
  public static AheadBinding bind(@NonNull View rootView) {
    return new AheadBinding(rootView, findViews(rootView));
  }
}
