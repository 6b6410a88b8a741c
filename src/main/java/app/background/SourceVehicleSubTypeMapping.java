/*
 * Builds, once when the class loads, a table from each SourceVehicleSubType ordinal to a small
 * case number: AMBULANCE 1, FIRE_BRIGADE 2, POLICE 3, CUSTOMS 4, EMERGENCY 5.
 */
package app.background;

import landeto.cits.sdk.core.model.response.generalObjects.SourceVehicleSubType;

public final class SourceVehicleSubTypeMapping {
    /**
     * Indexed by ordinal. Any constant not listed below maps to 0.
     */
    public static final int[] $SwitchMap$landeto$cits$sdk$core$model$response$generalObjects$SourceVehicleSubType;

    static {
        // Sized by the enum's constant count at run time, so every ordinal is a valid index and
        // unlisted slots keep the default 0.
        int[] map = new int[SourceVehicleSubType.values().length];
        // Each entry has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError for that entry only; its slot stays 0 and the later entries still fill
        // in.
        try {
            map[SourceVehicleSubType.AMBULANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[SourceVehicleSubType.FIRE_BRIGADE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[SourceVehicleSubType.POLICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[SourceVehicleSubType.CUSTOMS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[SourceVehicleSubType.EMERGENCY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$landeto$cits$sdk$core$model$response$generalObjects$SourceVehicleSubType = map;
    }
}
