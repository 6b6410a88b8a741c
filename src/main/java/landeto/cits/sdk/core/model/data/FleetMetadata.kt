package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.interfaces.CITSLogger
import com.google.gson.Gson

/**
 * Only label can change after creation or be null; type defaults to 0 when omitted.
 */
data class FleetMetadata(

    //region Properties

    val type: Int = 0,
    var label: String?,
    val vehicleParameters: VehicleParameters,
    val driverParameters: DriverParameters,
    val adr: ADR

    //endregion
    ) {

    //region Data Classes

    data class VehicleParameters(

        /*
         Le poids du véhicule.
         */
        val weight: Float,
        /*
        La hauteur du véhicule
         */
        val height: Float,
        /*
        La largeur du véhicule
         */
        val width: Float,
        /*
        Le nombre d'essieux du véhicule.
         */
        val axles: Int,
        /*
        La classe EURO du véhicule.
         */
        val euroClass: Int,
        /*
        L'immatriculation du véhicule.
         */
        val licensePlate: String,
        /*
        Le nom du constructeur du véhicule.
         */
        val make: String,
        /*
        Le modèle exact du véhicule.
         */
        val model: String,
        /*
        Le coût kilométrique du véhicule.
         */
        val costPerKM: Float,
        /*
        Le kilométrage du véhicule.
         */
        val odometer: Int
    )

    data class DriverParameters(

        /*
        Le prénom du conducteur.
         */
        val firstName: String,
        /*
        Le nom de famille du conducteur.
         */
        val lastName: String,
        /*
        Le numéro de téléphone du conducteur.
         */
        val phoneNumber: String,
        /*
        Le code de langue préféré du conducteur.
         */
        val languageCode: String

    )

    data class ADR(

        /*
        Le code de danger du chargement ADR.
         */
        val dangerCode: String,
        /*
        Le code UN du chargement ADR.
         */
        val unNumber: String

    )

    //endregion

    //region Methods

    fun getJsonString() : String? {
        /**
         * Any serialization failure is logged and returned as null, so callers must handle a
         * missing string rather than an exception.
         */
        return try  {
            // Gson takes the JSON keys from the property names, so renaming a property changes the
            // output; a null label is left out because Gson skips nulls by default.
            Gson().toJson(this)
        } catch (e: Exception) {
            CITSLogger.logError( TAG, "Error creating fleet metadata JSON string" )
            null
        }
    }

    //endregion

    //region Constants

    companion object {

        private const val TAG = "FleetMetaData"

    }

    //endregion

}
