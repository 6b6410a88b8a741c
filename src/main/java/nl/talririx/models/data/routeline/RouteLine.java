/*
 * Holds the Google Maps polyline options for one route line, together with a flag saying whether
 * that route is selected.
 */
package nl.talririx.models.data.routeline;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class RouteLine {
    public List<PolylineOptions> polylineOptionsList;
    public boolean isSelected;

    public RouteLine(List<PolylineOptions> polylineOptionsList, boolean isSelected) {
        this.polylineOptionsList = polylineOptionsList;
        this.isSelected = isSelected;
    }
}
