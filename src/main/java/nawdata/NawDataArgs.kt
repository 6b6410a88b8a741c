package nawdata

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The payment NAW step's arguments: the name and address to start the form with (each null when
 * not given) and the chosen country (UserCountries; -1 when none is given).
 */
data class NawDataArgs(
    val firstName: String? = null,
    val lastName: String? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val city: String? = null,
    val selectedCountry: Int = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NawDataArgs {
            bundle.setClassLoader(NawDataArgs::class.java.classLoader)
            return NawDataArgs(
                bundle.getString("firstName"),
                bundle.getString("lastName"),
                bundle.getString("streetName"),
                bundle.getString("houseNumber"),
                bundle.getString("city"),
                if (bundle.containsKey("selectedCountry")) bundle.getInt("selectedCountry") else -1,
            )
        }
    }
}
