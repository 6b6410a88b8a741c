/*
 * Holds typed references to the close button and description text of the parking disabled layout.
 * inflate creates the layout and passes its root to bind. bind finds both children by id, close
 * button first, and throws a NullPointerException naming the first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_parking_disabled layout.
 */
public final class FragmentParkingDisabledBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final TextView bottomCloseBtn;

  @NonNull
  public final NightmodeTextView descriptionTv;

  public FragmentParkingDisabledBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull TextView bottomCloseBtn, @NonNull NightmodeTextView descriptionTv) {
    this.rootView = rootView;
    this.bottomCloseBtn = bottomCloseBtn;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's own root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingDisabledBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the child not found; success returns
    // from inside the block.
    missingId: {
      id = R.id.bottomCloseBtn;
      TextView bottomCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseBtn == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      NightmodeTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // The root must be a NightmodeRelativeLayout, else the cast throws ClassCastException.
      return new FragmentParkingDisabledBinding((NightmodeRelativeLayout) rootView, bottomCloseBtn,
          descriptionTv);
    }
    // getResourceName turns the int id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
