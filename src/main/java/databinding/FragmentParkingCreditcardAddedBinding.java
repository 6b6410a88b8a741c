/*
 * Binds the fragment_parking_creditcard_added layout, rooted in a NightmodeScrollView, to three
 * TextView fields. inflate creates the tree, and bind checks for changePaymentMethod, creditCardId
 * and removePaymentMethod in that order. It throws a NullPointerException naming the first missing
 * ID; when all three exist it casts the root and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_parking_creditcard_added layout.
 */
public final class FragmentParkingCreditcardAddedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as NightmodeScrollView.
   */
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final TextView changePaymentMethod;

  @NonNull
  public final TextView creditCardId;

  @NonNull
  public final TextView removePaymentMethod;

  public FragmentParkingCreditcardAddedBinding(@NonNull NightmodeScrollView rootView,
      @NonNull TextView changePaymentMethod, @NonNull TextView creditCardId,
      @NonNull TextView removePaymentMethod) {
    this.rootView = rootView;
    this.changePaymentMethod = changePaymentMethod;
    this.creditCardId = creditCardId;
    this.removePaymentMethod = removePaymentMethod;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingCreditcardAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingCreditcardAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind then
    // casts; addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_parking_creditcard_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingCreditcardAddedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last searched, so if creditCardId is absent the error names it and
    // removePaymentMethod is skipped.
    missingId: {
      id = R.id.changePaymentMethod;
      TextView changePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethod == null) {
        break missingId;
      }

      id = R.id.creditCardId;
      TextView creditCardId = ViewBindings.findChildViewById(rootView, id);
      if (creditCardId == null) {
        break missingId;
      }

      id = R.id.removePaymentMethod;
      TextView removePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (removePaymentMethod == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NightmodeScrollView.
      return new FragmentParkingCreditcardAddedBinding((NightmodeScrollView) rootView,
          changePaymentMethod, creditCardId, removePaymentMethod);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
