/*
 * ArrayList of roads whose contains and remove match elements by roadName instead of object
 * equality; matches does the same for a bare name. A null or non-road argument gets false from
 * contains and plain ArrayList behaviour from remove.
 */
package app.roads;

import java.util.ArrayList;
import java.util.List;

import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

public final class RoadList<T extends BaseRoad> extends ArrayList<T> {

    @Override
    public boolean contains(Object item) {
        if (item == null || !(item instanceof BaseRoad)) return Boolean.FALSE;
        // Names are collected into a list so that List.contains compares with equals, which also
        // makes a null search name match an element whose roadName is null.
        List<String> roadNames = new ArrayList<>();
        for (T road : this) roadNames.add(road.roadName);
        return roadNames.contains(((BaseRoad) item).roadName);
    }

    /** Whether a road of this list carries the given road name (a report's road). */
    public boolean matches(String roadName) {
        if (roadName == null) return false;
        for (T road : this) {
            if (roadName.equals(road.roadName)) return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object item) {
        // Null and non-road items fall back to ArrayList.remove, which compares by equals.
        if (item == null || !(item instanceof BaseRoad)) return super.remove(item);

        for (T road : this) {
            if (road.roadName.equals(((BaseRoad) item).roadName)) {
                // Returning right after the removal ends the loop before the iterator sees the
                // modified list; a null roadName on an element checked before a match throws
                // NullPointerException.
                return super.remove(road);
            }
        }

        // No name matched, so removal falls back to equals on the item itself.
        return super.remove(item);
    }
}
