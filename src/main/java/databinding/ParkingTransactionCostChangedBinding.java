/*
 * Binds the fragment_parking_transaction_cost_changed layout to a finish TextView and a
 * NightmodeTextView for the message. inflate builds the tree and calls bind, which finds both
 * views under the root by id and wraps them. If either is absent, bind throws a
 * NullPointerException naming that id.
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
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_parking_transaction_cost_changed layout.
 */
public final class ParkingTransactionCostChangedBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final NightmodeTextView messageView;

  public ParkingTransactionCostChangedBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull TextView finishButton, @NonNull NightmodeTextView messageView) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTransactionCostChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTransactionCostChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, then adds the root by hand, so the
    // returned holder always wraps this layout's root.
    View root = inflater.inflate(R.layout.fragment_parking_transaction_cost_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTransactionCostChangedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finishButton;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // messageView is read from R.id.parkingTransactionCostChangedMessage, not from an id
      // matching the field name; a rename in the layout must be mirrored here.
      id = R.id.parkingTransactionCostChangedMessage;
      NightmodeTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ParkingTransactionCostChangedBinding((NightmodeConstraintLayout) rootView,
          finishButton, messageView);
    }
    // With finishButton found but the message view absent, id holds
    // parkingTransactionCostChangedMessage, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
