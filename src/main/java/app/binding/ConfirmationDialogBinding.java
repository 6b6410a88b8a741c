package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final MultiButton confirmButton;

  @NonNull
  public final MultiButton negativeButton;

  @NonNull
  public final NightmodeTextView messageText;

  @NonNull
  public final NightmodeTextView titleText;

  public ConfirmationDialogBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull TextView closeText, @NonNull MultiButton confirmButton,
      @NonNull MultiButton negativeButton, @NonNull NightmodeTextView messageText,
      @NonNull NightmodeTextView titleText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.confirmButton = confirmButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false leaves the root detached, so the caller must add getRoot
   * to a dialog or window itself. The cast assumes the layout's top element is a
   * NightmodeLinearLayout.
   */
  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_confirmation, null, false);
    NightmodeLinearLayout rootLayout = (NightmodeLinearLayout) root;
    TextView closeText;
    MultiButton confirmButton;
    MultiButton negativeButton;
    NightmodeTextView messageText;
    NightmodeTextView titleText;
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it holds the missing ID. For example, if the close text is
    // found but the confirm button is absent, id becomes R.id.informationDialogConfirm, the lookup
    // returns null, and the break reports that ID.
    missingId: {
      id = R.id.informationDialogClose;
      closeText = (TextView) ViewBindings.findChildViewById(root, id);
      if (closeText == null) {
        break missingId;
      }
      id = R.id.informationDialogConfirm;
      confirmButton = (MultiButton) ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.informationDialogConfirmNegative;
      negativeButton = (MultiButton) ViewBindings.findChildViewById(root, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.informationDialogText;
      messageText = (NightmodeTextView) ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.informationDialogTitle;
      titleText = (NightmodeTextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      return new ConfirmationDialogBinding(rootLayout, closeText, confirmButton,
          negativeButton, messageText, titleText);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
