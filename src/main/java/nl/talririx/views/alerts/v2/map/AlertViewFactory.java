package nl.talririx.views.alerts.v2.map;

import q1.t.b.a;
import q1.t.c.l;

/**
 * Creates the lazily built alert views of a MapActivateAlertContainerView; the type selects the view.
 */
public final class AlertViewFactory extends l implements a<MapActivateAlertView> {
    public final int type;
    public final Object header;

    public AlertViewFactory(int i, Object obj) {
        super(0);
        this.type = i;
        this.header = obj;
    }

    @Override
    public final MapActivateAlertView invoke() {
        // Types 0, 1 and 2 each build a new MapActivateAlertView from the context of header, which
        // must be a MapActivateAlertContainerView. Any other type throws a NullPointerException.
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                return new MapActivateAlertView(((MapActivateAlertContainerView) this.header).getContext());
            }
            return new MapActivateAlertView(((MapActivateAlertContainerView) this.header).getContext());
        }
        return new MapActivateAlertView(((MapActivateAlertContainerView) this.header).getContext());
    }
}
