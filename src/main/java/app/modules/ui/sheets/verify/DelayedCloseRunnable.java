package app.modules.ui.sheets.verify;

import nl.talririx.controllers.bottomsheets.report.VerifyReportBottomSheet;

/** Closes the verify sheet once its result has been shown; a sheet no longer added is left alone. */
public final class DelayedCloseRunnable implements Runnable {
    private final VerifyReportBottomSheet sheet;

    public DelayedCloseRunnable(VerifyReportBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        if (sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }
}
