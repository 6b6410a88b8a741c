package reportviews;

import android.view.ViewGroup;

/** The details of a Incident report: the icon, title and road that every report shows. */
public final class IncidentDetailView extends DetailView {
    public IncidentDetailView(ViewGroup parent) {
        super(parent);
    }
}
