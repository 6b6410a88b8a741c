package defaults

import nl.talririx.fmcore.data.enums.UserCountries

/** Defaults of the compose menu (app.menu2.MenuScreen) while its LiveData has not emitted. */
object MenuDefaults {
    /** The country the statistics rows show before the view model's country is read. */
    val ICON: Int get() = UserCountries.defaultCountry()
}
