/*
 * Inflates or binds the credit card entry screen: a scroll view root with four text inputs for
 * name, number, CVV and expiry date, a warning text, a CVV info image and a loader button. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then call bind. bind checks seven ids in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The root is cast and the binding built only after all seven
 * are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;

/**
 * View binding for the fragment_parking_add_creditcard layout.
 */
public final class ParkingAddCreditcardBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final LoaderButton addCreditcardButton;

  @NonNull
  public final NightmodeTextView ccNumberWarning;

  @NonNull
  public final NightmodeTextInputEditText ccnameInputView;

  @NonNull
  public final NightmodeTextInputEditText ccnumberInputView;

  @NonNull
  public final ImageView cvvInfoDialog;

  @NonNull
  public final NightmodeTextInputEditText cvvInputView;

  @NonNull
  public final NightmodeTextInputEditText expDateInputView;

  /**
   * The constructor stores its arguments as given; of the code here, only bind checks that each
   * view exists before the binding is built.
   */
  public ParkingAddCreditcardBinding(@NonNull NightmodeScrollView rootView,
      @NonNull LoaderButton addCreditcardButton, @NonNull NightmodeTextView ccNumberWarning,
      @NonNull NightmodeTextInputEditText ccnameInputView,
      @NonNull NightmodeTextInputEditText ccnumberInputView, @NonNull ImageView cvvInfoDialog,
      @NonNull NightmodeTextInputEditText cvvInputView,
      @NonNull NightmodeTextInputEditText expDateInputView) {
    this.rootView = rootView;
    this.addCreditcardButton = addCreditcardButton;
    this.ccNumberWarning = ccNumberWarning;
    this.ccnameInputView = ccnameInputView;
    this.ccnumberInputView = ccnumberInputView;
    this.cvvInfoDialog = cvvInfoDialog;
    this.cvvInputView = cvvInputView;
    this.expDateInputView = expDateInputView;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingAddCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stays detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingAddCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater never attaches the view itself and
    // returns the inflated root rather than the parent; addView attaches it once.
    View root = inflater.inflate(R.layout.fragment_parking_add_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingAddCreditcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null stops the search, so only the earliest missing view in this order is
      // reported; if ccNumberWarning and cvvInputView are both absent, the message names
      // ccNumberWarning.
      id = R.id.addCreditcardButton;
      LoaderButton addCreditcardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCreditcardButton == null) {
        break missingId;
      }

      id = R.id.ccNumberWarning;
      NightmodeTextView ccNumberWarning = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberWarning == null) {
        break missingId;
      }

      id = R.id.ccnameInputView;
      NightmodeTextInputEditText ccnameInputView = ViewBindings.findChildViewById(rootView, id);
      if (ccnameInputView == null) {
        break missingId;
      }

      id = R.id.ccnumberInputView;
      NightmodeTextInputEditText ccnumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (ccnumberInputView == null) {
        break missingId;
      }

      id = R.id.cvvInfoDialog;
      ImageView cvvInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvvInfoDialog == null) {
        break missingId;
      }

      id = R.id.cvvInputView;
      NightmodeTextInputEditText cvvInputView = ViewBindings.findChildViewById(rootView, id);
      if (cvvInputView == null) {
        break missingId;
      }

      id = R.id.expDateInputView;
      NightmodeTextInputEditText expDateInputView = ViewBindings.findChildViewById(rootView, id);
      if (expDateInputView == null) {
        break missingId;
      }

      // The scroll view cast comes last, so a wrong root type throws ClassCastException only after
      // all seven children were found.
      return new ParkingAddCreditcardBinding((NightmodeScrollView) rootView, addCreditcardButton,
          ccNumberWarning, ccnameInputView, ccnumberInputView, cvvInfoDialog, cvvInputView,
          expDateInputView);
    }
    // getResourceName turns the failing id into its full resource name of package, type and entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
