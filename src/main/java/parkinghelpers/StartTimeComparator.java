package parkinghelpers;

import java.util.Comparator;

import nl.talririx.services.parking.model.common.Parking4411Session;

/** Orders parking sessions newest first, by their start time. */
public final class StartTimeComparator implements Comparator<Parking4411Session> {
    @Override
    public int compare(Parking4411Session first, Parking4411Session second) {
        return second.getTimeStart().compareTo(first.getTimeStart());
    }
}
