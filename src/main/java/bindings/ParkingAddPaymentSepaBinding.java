/*
 * Binds the fragment_parking_add_payment_sepa layout. The inflate overloads inflate it and
 * delegate to bind, which looks up seven required children in field order and wraps them, with the
 * ConstraintLayout root, in a holder of final fields. The first child that cannot be found ends
 * the search and is named in a NullPointerException. A layout change that drops or renames any of
 * these ids therefore fails at binding time. getRoot exposes the otherwise private root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.SepaFormatTextView;

/**
 * View binding for the fragment_parking_add_payment_sepa layout.
 */
public final class ParkingAddPaymentSepaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePaymentMethod;

  @NonNull
  public final TextView ibanVerified;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final TextView removePaymentMethod;

  @NonNull
  public final FrameLayout sepaContainer;

  @NonNull
  public final SepaFormatTextView sepaNumber;

  /**
   * Bound as a plain View, so a view of any type under view1 is accepted.
   */
  @NonNull
  public final View view1;

  public ParkingAddPaymentSepaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePaymentMethod, @NonNull TextView ibanVerified,
      @NonNull LinearLayout loaderContainer, @NonNull TextView removePaymentMethod,
      @NonNull FrameLayout sepaContainer, @NonNull SepaFormatTextView sepaNumber,
      @NonNull View view1) {
    this.rootView = rootView;
    this.changePaymentMethod = changePaymentMethod;
    this.ibanVerified = ibanVerified;
    this.loaderContainer = loaderContainer;
    this.removePaymentMethod = removePaymentMethod;
    this.sepaContainer = sepaContainer;
    this.sepaNumber = sepaNumber;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingAddPaymentSepaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingAddPaymentSepaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_add_payment_sepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingAddPaymentSepaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changePaymentMethod;
      TextView changePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethod == null) {
        break missingId;
      }

      id = R.id.ibanVerified;
      TextView ibanVerified = ViewBindings.findChildViewById(rootView, id);
      if (ibanVerified == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      // This is the same id as the loader in ParkingAddPaymentKpnBinding, but it is typed
      // LinearLayout here. A view of another type under this id fails the assignment with
      // ClassCastException rather than taking the missing-view path.
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.removePaymentMethod;
      TextView removePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (removePaymentMethod == null) {
        break missingId;
      }

      id = R.id.sepaContainer;
      FrameLayout sepaContainer = ViewBindings.findChildViewById(rootView, id);
      if (sepaContainer == null) {
        break missingId;
      }

      id = R.id.sepaNumber;
      // SepaFormatTextView is required by type. A different view class under sepaNumber fails with
      // ClassCastException at this assignment.
      SepaFormatTextView sepaNumber = ViewBindings.findChildViewById(rootView, id);
      if (sepaNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root cast fails if the inflated root is
      // not a ConstraintLayout.
      return new ParkingAddPaymentSepaBinding((ConstraintLayout) rootView, changePaymentMethod,
          ibanVerified, loaderContainer, removePaymentMethod, sepaContainer, sepaNumber, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
