/*
 * Pairs a report with the Google Maps marker drawn for it; setAlpha writes straight to the held
 * Marker.
 */
package nl.talririx.models.data.markers;

import com.google.android.gms.maps.model.Marker;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class ReportMarker {
    private BaseReport mBaseReport;
    private Marker mMarker;

    public ReportMarker(BaseReport report, Marker marker) {
        mMarker = marker;
        mBaseReport = report;
    }

    public BaseReport getBaseReport() {
        return mBaseReport;
    }

    public Marker getMarker() {
        return mMarker;
    }

    /**
     * Throws NullPointerException if this object was built with a null marker.
     */
    public void setAlpha(float alpha) {
        mMarker.setAlpha(alpha);
    }
}
