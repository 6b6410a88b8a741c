/*
 * Holds a single-entry list of report classes, containing only CitsLaneClosed. It is built once in
 * the static initializer when the class loads and is shared through a static field.
 */
package app.main.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public final class LaneClosedReportTypes {
    public static final List<Class<? extends BaseReport>> reportTypes;

    static {
        List<Class<? extends BaseReport>> types;
        types = CollectionsKt.listOf(CitsLaneClosed.class);
        reportTypes = types;
    }
}
