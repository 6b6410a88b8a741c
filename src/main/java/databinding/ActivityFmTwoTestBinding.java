/*
 * Binds the activity_fm_two_test layout onto the shared EditFormBinding shape, passing its button,
 * two spinners and four text inputs to the superclass constructor in form order. bind looks the
 * seven views up one by one in a fixed order and constructs the binding only when all are present.
 * The first missing view ends the search and is reported by resource name. The getters return the
 * superclass fields under the screen's own names, so both sets of names reach the same view
 * objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.EditFormBinding;
import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeSpinner;

/**
 * View binding for the activity_fm_two_test layout (the BLE display test screen). It is the form
 * that DisplayTestClickListener reads as EditFormBinding: the screen's names displayType, poi and
 * buttonSend are that form's firstSpinner, secondSpinner and saveButton; the four inputs are its
 * first to fourth values.
 */
public final class ActivityFmTwoTestBinding extends EditFormBinding {
  /** The screen's name for the form's saveButton. */
  @NonNull
  public MultiButton getButtonSend() {
    return saveButton;
  }

  /** The screen's name for the form's firstSpinner. */
  @NonNull
  public NightmodeSpinner getDisplayType() {
    return firstSpinner;
  }

  /** The screen's name for the form's secondSpinner. */
  @NonNull
  public NightmodeSpinner getPoi() {
    return secondSpinner;
  }

  /**
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private ActivityFmTwoTestBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull MultiButton buttonSend, @NonNull NightmodeSpinner displayType,
      @NonNull NightmodeSpinner poi, @NonNull NightmodeEditText firstInput,
      @NonNull NightmodeEditText secondInput, @NonNull NightmodeEditText thirdInput,
      @NonNull NightmodeEditText fourthInput) {
    super(rootView, buttonSend, displayType, poi, firstInput, secondInput, thirdInput, fourthInput);
  }

  @NonNull
  public static ActivityFmTwoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFmTwoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so parent only contributes layout parameters. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_fm_two_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFmTwoTestBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just searched. For
    // example, if buttonSend and displayType are found but poi is not, the message names the poi
    // resource and none of the four inputs is looked up.
    missingId: {
      id = R.id.buttonSend;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this id throws ClassCastException instead of breaking out.
      MultiButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.displayType;
      NightmodeSpinner displayType = ViewBindings.findChildViewById(rootView, id);
      if (displayType == null) {
        break missingId;
      }

      id = R.id.poi;
      NightmodeSpinner poi = ViewBindings.findChildViewById(rootView, id);
      if (poi == null) {
        break missingId;
      }

      id = R.id.firstInput;
      NightmodeEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      NightmodeEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      NightmodeEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      NightmodeEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The root cast assumes a
      // NightmodeLinearLayout root.
      return new ActivityFmTwoTestBinding((NightmodeLinearLayout) rootView, buttonSend, displayType,
          poi, firstInput, secondInput, thirdInput, fourthInput);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // view is signalled as a NullPointerException, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
