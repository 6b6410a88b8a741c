/*
 * Contract for a source of one BaseReport subtype that can be started, stopped and asked for its
 * report list.
 */
package alerts;

import java.util.List;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public interface ReportLoader<T extends BaseReport> {
    List<T> getReports();

    void start();

    void stop();
}
