package converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * Reads the stored list of vehicle profiles: each element becomes the profile class of its
 * "vehicleType" (motorcycle, truck, or a car profile for every other type).
 */
object ProfileDeserializer : JsonDeserializer<List<BaseVehicleProfile>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<BaseVehicleProfile> =
        json.asJsonArray.map { element ->
            val type = element.asJsonObject.get("vehicleType")?.asString
            val profileClass = when (type) {
                VehicleType.MOTORCYCLE.name -> MotorcycleVehicleProfile::class.java
                VehicleType.TRUCK.name -> TruckVehicleProfile::class.java
                else -> CarVehicleProfile::class.java
            }
            context.deserialize<BaseVehicleProfile>(element, profileClass)
        }
}
