/*
 * Forwards a tap on the verify sheet's negative button to that sheet as a false answer.
 */
package app.modules.ui.sheets.verify;

import android.view.View;

import nl.talririx.controllers.bottomsheets.report.VerifyReportBottomSheet;

/** The negative answer button of the verify sheet. */
public final class NegativeClickListener implements View.OnClickListener {
    private final VerifyReportBottomSheet sheet;

    public NegativeClickListener(VerifyReportBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet does the submitting; passing true here would make both buttons give the same
        // answer.
        sheet.submitVerification(false);
    }
}
