/*
 * Shows a notice that the parking transaction cost changed. setBinding inflates the layout and
 * throws unless every expected view is present. onViewCreated then fills the message with the
 * stored cost, wires the finish button and clears the stored cost-changed flag. onResume sets the
 * activity title from getPageTitle each time the fragment resumes.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseBindingFragment;

import databinding.ParkingTransactionCostChangedBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import settings.AppSettings;

import androidx.viewbinding.ViewBinding;

import text.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import clickhandlers.BackgroundCompletedClickListener;

/**
 * A Fragment that tells the user that the cost
 * of a parking transaction has changed.
 */
public final class ParkingTransactionCostChangedFragment extends BaseBindingFragment {

  public ParkingTransactionCostChangedFragment() {
  }

  @Override
  public void onResume() {
    super.onResume();

    // getActivity is null when the fragment is not attached, and in that case the title is left
    // unchanged.
    Activity activity = getActivity();

    if (activity != null) {
      activity.setTitle(getPageTitle());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    ParkingTransactionCostChangedBinding parkingSuccessFragmentBinding = (ParkingTransactionCostChangedBinding) getBinding();

    if (parkingSuccessFragmentBinding != null) {
      TextView textView = parkingSuccessFragmentBinding.messageView;
      if (textView != null) {
        // The stored cost is an integer divided by 100 as a float, so a stored 150 reaches the
        // formatter as 1.5. The null checks skip the text when there is no binding or message
        // view.
        textView.setText(TextFormatter.format(view.getContext(),
            R.string.parking_transaction_cost_changed_message,
            new Object[]{(float) AppSettings.transactionCost.getInt(view.getContext()) / 100}));
      }
    }

    ParkingTransactionCostChangedBinding binding = (ParkingTransactionCostChangedBinding) getBinding();
    if (binding != null) {
      View view2 = binding.finishButton;
      if (view2 != null) {
        view2.setOnClickListener(new BackgroundCompletedClickListener(this, 11));
      }
    }
    // The flag is cleared as soon as the notice has been filled in, not when the finish button is
    // pressed, so it is reset even if the user leaves without tapping finish.
    AppSettings.transactionCostChanged.setBoolean(view.getContext(), false);
  }

  @Override
  public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    View view = layoutInflater.inflate(R.layout.fragment_parking_transaction_cost_changed, null, false);
    // Remembers the id of the view that is looked up, for the error message
    int id = R.id.finishButton;
    // Each required view is looked up in turn, and id is moved forward before each lookup so a
    // missing view is reported by its own name. For example, if parkingSignAndPig is absent, id
    // still holds parkingSignAndPig when the checks fall through to the throw.
    TextView finishButton = (TextView) ViewFinder.findChildViewById(view, R.id.finishButton);
    if (finishButton != null) {
      id = R.id.parkingSignAndPig;
      if ((ImageView) ViewFinder.findChildViewById(view, R.id.parkingSignAndPig) != null) {
        id = R.id.parkingTransactionCostChangedMessage;
        NightmodeTextView messageView = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.parkingTransactionCostChangedMessage);
        if (messageView != null) {
          id = R.id.parkingTransactionCostChangedNote;
          if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.parkingTransactionCostChangedNote) != null) {
            id = R.id.parkingTransactionCostChangedTitle;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.parkingTransactionCostChangedTitle) != null) {
              // Only the root, finish button and message view are kept in the binding; the sign
              // image, note and title are checked for presence only.
              return new ParkingTransactionCostChangedBinding((NightmodeConstraintLayout) view, finishButton, messageView);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public String getPageTitle() {
    String string = getString(R.string.transaction_cost_changed);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.transaction_cost_changed)");
    return string;
  }
}
