package reportviews;

import android.view.ViewGroup;

/** The details of a GalbeZo report: the icon, title and road that every report shows. */
public final class GalbeZoDetailView extends DetailView {
    public GalbeZoDetailView(ViewGroup parent) {
        super(parent);
    }
}
