/*
 * Handles a tap on the avoidance dialog's close button. It logs the closing with the report id,
 * sends a "denied" analytics event with the same four parameters the dialog uses for its other
 * outcomes, stops the dialog's countdown and then calls getOnAvoidCallback. It reads the dialog's
 * report, travelTime and autoCloseTimer fields directly.
 */
package nl.talririx.controllers.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import shared.app.core.reports.ReportMapper;
import text.Analytics;
import logging2.AppLogger;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class CloseAvoidanceDialogListener
  implements View.OnClickListener
{
  public final NightmodeTextView closeButton;
  public final AvoidanceMapDialog dialog;
  
  public CloseAvoidanceDialogListener(NightmodeTextView paramNightmodeTextView, AvoidanceMapDialog paramAvoidanceMapDialog)
  {
    closeButton = paramNightmodeTextView;
    dialog = paramAvoidanceMapDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The context comes from the button view, so it does not depend on the dialog still being
    // attached.
    Context localContext = closeButton.getContext();
    Object localObject2 = new StringBuilder();
    ((StringBuilder)localObject2).append("User closed avoidance dialog [avoid_id = ");
    Object localObject1 = dialog.report;
    if (localObject1 != null) {
      // A missing report appends the text "null", giving "[avoid_id = null]".
      localObject1 = ((BaseReport)localObject1).getId();
    } else {
      localObject1 = null;
    }
    ((StringBuilder)localObject2).append(localObject1);
    ((StringBuilder)localObject2).append(']');
    localObject2 = ((StringBuilder)localObject2).toString();
    localObject1 = dialog.report;
    AppLogger.i(localContext, (String)localObject2, localObject1 != null ? ReportMapper.map((BaseReport)localObject1) : null);
    StringParam[] localArrayOfStringParam = new StringParam[4];
    localArrayOfStringParam[0] = new StringParam("state", "denied");
    localObject2 = new StringBuilder();
    ((StringBuilder)localObject2).append(dialog.travelTime);
    ((StringBuilder)localObject2).append(" min");
    localArrayOfStringParam[1] = new StringParam("extra travel time", ((StringBuilder)localObject2).toString());
    // Elapsed seconds are 0 if shownAtMillis was never set; a null travelTime above is written as
    // "null min".
    localObject2 = new StringBuilder();
    ((StringBuilder)localObject2).append(AvoidanceMapDialog.getElapsedSeconds(dialog));
    ((StringBuilder)localObject2).append(" seconden");
    localArrayOfStringParam[2] = new StringParam("click time", ((StringBuilder)localObject2).toString());
    // instanceof is false for a null report, so that case is also categorised as "traffic jam".
    boolean bool = dialog.report instanceof Incident;
    Object localObject3 = "incident";
    if (!bool) {
      localObject3 = "traffic jam";
    }
    localArrayOfStringParam[3] = new StringParam("category", (String)localObject3);
    Analytics.trackEvent("avoidance pop up", localArrayOfStringParam);
    CountDownTimer localCountDownTimer = dialog.autoCloseTimer;
    // Cancelling here keeps the timer's onFinish from also recording an "ignored" event after this
    // denial.
    if (localCountDownTimer != null) {
      localCountDownTimer.cancel();
    }
    AvoidanceMapDialog.getOnAvoidCallback(dialog);
    throw null;
  }
}
