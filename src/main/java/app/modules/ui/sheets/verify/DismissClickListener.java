package app.modules.ui.sheets.verify;

import android.view.View;

import nl.talririx.controllers.bottomsheets.report.VerifyReportBottomSheet;

/** The area outside the verify sheet's buttons: closes the sheet. */
public final class DismissClickListener implements View.OnClickListener {
    private final VerifyReportBottomSheet sheet;

    public DismissClickListener(VerifyReportBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismissAllowingStateLoss();
    }
}
