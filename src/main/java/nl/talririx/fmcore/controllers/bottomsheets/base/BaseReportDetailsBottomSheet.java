package nl.talririx.fmcore.controllers.bottomsheets.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class BaseReportDetailsBottomSheet extends BaseBottomSheet {

    public BaseReport report;
    public Function1<? super Integer, Unit> resultListener;

    /**
     * onCleanup runs after the base teardown each time the view is destroyed; subclasses override
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }

    @Override
    public void onCleanup() {
    }
}
