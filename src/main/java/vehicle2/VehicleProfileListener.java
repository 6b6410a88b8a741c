/*
 * Callback interface that receives the new BaseVehicleProfile when a vehicle profile changes.
 */
package vehicle2;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;

public interface VehicleProfileListener {

    void onProfileChanged(BaseVehicleProfile profile);
}
