/*
 * Forwards a tap on the verify sheet's positive button to that sheet as a true answer.
 */
package app.modules.ui.sheets.verify;

import android.view.View;

import nl.talririx.controllers.bottomsheets.report.VerifyReportBottomSheet;

/** The positive answer button of the verify sheet. */
public final class PositiveClickListener implements View.OnClickListener {
    private final VerifyReportBottomSheet sheet;

    public PositiveClickListener(VerifyReportBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Only this argument differs from the negative button's listener; the sheet handles
        // everything after the answer.
        sheet.submitVerification(true);
    }
}
