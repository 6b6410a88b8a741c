/*
 * Binds the fragment_parking_add_kpn layout, whose root must be a ConstraintLayout and which
 * requires only one child, loaderContainer. The inflate overloads inflate the layout and delegate
 * to bind, which throws a NullPointerException naming loaderContainer when it is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_parking_add_kpn layout.
 */
public final class ParkingAddPaymentKpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loaderContainer;

  public ParkingAddPaymentKpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loaderContainer) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingAddPaymentKpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingAddPaymentKpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_add_kpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingAddPaymentKpnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loaderContainer;
      // findChildViewById is generic, so the type check happens on this assignment. If the view
      // under this id is not a ConstraintLayout, a ClassCastException is thrown here rather than
      // the missing-view exception. ParkingAddPaymentSepaBinding reads the same id as a
      // LinearLayout, so each layout decides the type.
      ConstraintLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      return new ParkingAddPaymentKpnBinding((ConstraintLayout) rootView, loaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
