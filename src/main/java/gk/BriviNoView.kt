package gk

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * The border-crossing notice for the country just entered: its flag and name, the description of
 * the warnings that apply there, and a choice to not show it again for this country.
 */
class BriviNoView(context: Context, val countryId: Int) : LinearLayout(context) {
    val dontShowAgain: CheckBox

    init {
        orientation = VERTICAL
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            text = UserCountries.getFlag(countryId) + " " + UserCountries.getCountryDisplayName(countryId)
            textSize = 20f
        })
        addView(TextView(context).apply { setText(R.string.border_crossings_description) })
        dontShowAgain = CheckBox(context).apply { setText(R.string.drawer_brivino_dont_show) }
        addView(dontShowAgain)
    }
}
