/*
 * A separate Gson TypeToken for the same List<BaseVehicleProfile> type; its type is passed to
 * fromJson when profiles are read.
 */
package vehicle3

import com.google.gson.reflect.TypeToken
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

internal class VehicleProfileListType : TypeToken<List<BaseVehicleProfile>>()
