/*
 * Captures the generic type List<BaseVehicleProfile> as a Gson TypeToken, so the element type
 * survives erasure.
 */
package vehicle3

import com.google.gson.reflect.TypeToken
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

internal class VehicleProfileAdapterType : TypeToken<List<BaseVehicleProfile>>()
