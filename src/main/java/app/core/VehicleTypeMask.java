/*
 * Checks whether a vehicle type is allowed by an optional bit mask, where each listed type needs
 * its own bits set.
 */
package app.core;

import nl.talririx.fmcore.data.model.vehicle.VehicleType;

public final class VehicleTypeMask {
    public static final boolean matchesVehicleTypeMask(VehicleType vehicleType, Integer num) {
        // No mask means every type matches.
        if (num == null) {
            return true;
        }
        switch (vehicleType) {
            case CAR:
                return (num.intValue() & 1) == 1;
            case TRUCK:
                return (num.intValue() & 2) == 2;
            case MOTORCYCLE:
                return (num.intValue() & 4) == 4;
            case ELECTRIC_CAR:
                // Needs both bit 1 and bit 64: a mask of 1 passes CAR but not ELECTRIC_CAR, while
                // 65 passes both.
                return (num.intValue() & 65) == 65;
            default:
                return false;
        }
    }
}
