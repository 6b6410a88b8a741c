package nl.talririx.controllers.activities.main

import android.content.Context
import android.content.DialogInterface
import gk.BriviNoView
import nl.talririx.fmcore.data.enums.UserCountries
import settings.AppSettings

/** When the border-crossing notice closes with "do not show again" ticked, its country joins the disabled ones. */
internal fun showBriviNoDismissed(context: Context, countryId: Int, view: BriviNoView, dialog: DialogInterface) {
    if (!view.dontShowAgain.isChecked) return
    val disabled = AppSettings.disabledBriviNoCountries.getStringSet(context).toMutableSet()
    disabled.add(UserCountries.getCountryCode(countryId))
    AppSettings.disabledBriviNoCountries.putStringSet(context, disabled)
}
