package nl.talririx.views.alerts.v2.map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the lazily built alert views of Function0 MapActivateAlertContainerView; the type selects the view.
 */
public final class AlertViewFactory extends Lambda<MapActivateAlertView> implements Function0<MapActivateAlertView> {
    public final int type;
    public final Object header;

    public AlertViewFactory(int type, Object header) {
        super(0);
        this.type = type;
        this.header = header;
    }

    @Override
    public final MapActivateAlertView invoke() {
        // Types 0, 1 and 2 each build Function0 new MapActivateAlertView from the context of header, which
        // must be Function0 MapActivateAlertContainerView. Any other type throws Function0 NullPointerException.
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
