package app.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.views.button.MultiButton;

/**
 * A {@link View.OnClickListener} that passes the dialog to the supplied callback on click. Afterwards
 * it optionally dismisses the dialog and optionally starts the loading animation of the button.
 */
public final class DialogButtonClickListener implements View.OnClickListener {

  public final Function1<Dialog, Unit> callback;

  public final Dialog dialog;

  public final boolean dismissOnClick;

  public final boolean notifyButtonOnClick;

  public final MultiButton multiButton;

  public DialogButtonClickListener(
      Function1<Dialog, Unit> callback,
      Dialog dialog,
      boolean dismissOnClick,
      boolean notifyButtonOnClick,
      MultiButton multiButton) {
    this.callback = callback;
    this.dialog = dialog;
    this.dismissOnClick = dismissOnClick;
    this.notifyButtonOnClick = notifyButtonOnClick;
    this.multiButton = multiButton;
  }

  @Override
  public final void onClick(View v) {
    callback.invoke(dialog);
    if (dismissOnClick) {
      dialog.dismiss();
    }
    if (notifyButtonOnClick) {
      multiButton.startLoadingAnimation();
    }
  }
}
