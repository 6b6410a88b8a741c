/*
 * Gives typed access to the view_parking_pin_composable layout: inflate builds the view tree, and
 * bind finds its single ComposeView child, longPressPopOut, and keeps it with the ConstraintLayout
 * root. Both inflate overloads end in bind, so a layout without that ID fails when the binding is
 * created rather than on a later access.
 */
package nl.talririx.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.parking.R;

public final class ViewParkingPinComposableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView longPressPopOut;

  private ViewParkingPinComposableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView longPressPopOut) {
    this.rootView = rootView;
    this.longPressPopOut = longPressPopOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingPinComposableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParkingPinComposableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when asked, the root is added afterwards, and a null parent
    // with attachToParent true then throws NullPointerException.
    View root = inflater.inflate(R.layout.view_parking_pin_composable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParkingPinComposableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.longPressPopOut;
      ComposeView longPressPopOut = ViewBindings.findChildViewById(rootView, id);
      if (longPressPopOut == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ViewParkingPinComposableBinding((ConstraintLayout) rootView, longPressPopOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
