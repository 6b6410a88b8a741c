package alerts;

import java.util.ArrayList;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import coroutines.Continuation2;

public interface ReportProcessor<T extends BaseReport> {
    /**
     * reports is a raw ArrayList, so elements are not checked against T at compile time.
     */
    Object process(ArrayList reports, Continuation2 continuation);
}
