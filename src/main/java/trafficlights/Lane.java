package trafficlights;

import nl.talririx.fmcore.models.enums.NavigationDirectionType;

/** One lane of a navigation direction's lane guidance: where it goes and whether it is a lane to take. */
public final class Lane {
    public final NavigationDirectionType type;
    public final boolean active;

    public Lane(NavigationDirectionType type, boolean active) {
        this.type = type;
        this.active = active;
    }
}
