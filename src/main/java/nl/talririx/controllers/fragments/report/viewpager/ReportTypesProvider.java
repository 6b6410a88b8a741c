/*
 * Builds the fixed lists of report types offered on the report pages, with one list per instance
 * chosen by listIndex. The four static instances act as lazy initializers for the first and second
 * page, each in a normal and a wide version. Normal pages hold six types and wide pages eight, and
 * the wide first page takes the first two types of the normal second page.
 */
package nl.talririx.controllers.fragments.report.viewpager;

import java.util.List;

import nl.talririx.fmcore.models.enums.ReportType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportTypesProvider extends Lambda<List<? extends ReportType>> implements Function0<List<? extends ReportType>> {
    public static final ReportTypesProvider firstPage = new ReportTypesProvider(0);
    public static final ReportTypesProvider firstPageWide = new ReportTypesProvider(2);
    public static final ReportTypesProvider secondPage = new ReportTypesProvider(1);
    public static final ReportTypesProvider secondPageWide = new ReportTypesProvider(3);
    /**
     * 0 and 1 select the normal first and second pages, and 2 and 3 select their wide versions;
     * the static fields give these values names.
     */
    public final int listIndex;

    public ReportTypesProvider(int listIndex) {
        super(0);
        this.listIndex = listIndex;
    }

    @Override
    public final List<? extends ReportType> invoke() {
        switch (this.listIndex) {
            case 0:
                return CollectionsKt.listOf(ReportType.SPEED_TRAP, ReportType.SPEED_CAM, ReportType.STATIONARY_VEHICLE, ReportType.ACCIDENT, ReportType.ROADWORKS, ReportType.TRAFFIC_JAM);
            case 1:
                return CollectionsKt.listOf(ReportType.BUMPY_ROAD, ReportType.OBSTACLE, ReportType.ANIMAL_ON_ROAD, ReportType.SLIPPERY_ROAD, ReportType.MAX_SPEED, ReportType.ROAD_ASSIST);
            case 2:
                return CollectionsKt.listOf(ReportType.SPEED_TRAP, ReportType.SPEED_CAM, ReportType.STATIONARY_VEHICLE, ReportType.ACCIDENT, ReportType.ROADWORKS, ReportType.TRAFFIC_JAM, ReportType.BUMPY_ROAD, ReportType.OBSTACLE);
            case 3:
                // The wide second page ends with OTHER four times, so it also has eight entries.
                return CollectionsKt.listOf(ReportType.ANIMAL_ON_ROAD, ReportType.SLIPPERY_ROAD, ReportType.MAX_SPEED, ReportType.ROAD_ASSIST, ReportType.OTHER, ReportType.OTHER, ReportType.OTHER, ReportType.OTHER);
            default:
                throw null;
        }
    }
}
