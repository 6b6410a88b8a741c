/*
 * Offers a three-row single-choice list (automatic, on, off) and maps it onto two stored
 * night-mode flags. Each template build reads the flags to pick the selected row, and choosing a
 * row writes the flags back.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import app.core.AppPrefs
import nl.talririx.R

class AutomaticSettingScreen(context: CarContext) : Screen(context) {

    companion object {
        @JvmStatic
        fun titleRow(title: String) : Row {
            return Row.Builder().setTitle(title).build()
        }
    }

    override fun onGetTemplate(): Template {
        val listBuilder = ListTemplate.Builder()
        val itemListBuilder = ItemList.Builder()

        listBuilder.setHeaderAction(Action.BACK)

        itemListBuilder.addItem(titleRow(carContext.getString(R.string.screen_settings_volume_automatic)))
        itemListBuilder.addItem(titleRow(carContext.getString(R.string.common_on)))
        itemListBuilder.addItem(titleRow(carContext.getString(R.string.common_off)))

        // Automatic takes priority: when automaticNightmode is true, row 0 is selected whatever
        // nightmodeForceActive holds.
        when {
            AppPrefs.automaticNightmode.getBoolean(carContext) -> itemListBuilder.setSelectedIndex(0)
            AppPrefs.nightmodeForceActive.getBoolean(carContext) -> itemListBuilder.setSelectedIndex(1)
            else -> itemListBuilder.setSelectedIndex(2)
        }

        itemListBuilder.setOnSelectedListener { selectedIndex ->
            AppPrefs.automaticNightmode.setBoolean(carContext, (selectedIndex == 0))
            // Choosing row 0 leaves nightmodeForceActive as it was. Row 1 stores automatic=false
            // with force=true, and row 2 stores both as false.
            if (selectedIndex != 0) AppPrefs.nightmodeForceActive.setBoolean(carContext, (selectedIndex == 1))
        }

        return listBuilder.setSingleList(itemListBuilder.build()).build()
    }
}
