package reportviews;

import android.view.ViewGroup;

/** The details of a PoliceHotspot report: the icon, title and road that every report shows. */
public final class PoliceHotspotDetailView extends DetailView {
    public PoliceHotspotDetailView(ViewGroup parent) {
        super(parent);
    }
}
