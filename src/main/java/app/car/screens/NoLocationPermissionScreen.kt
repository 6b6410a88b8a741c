/*
 * Message screen shown when location permission is missing. It explains the problem and offers two
 * actions: one runs PermissionClickListener and the other runs FinishCarAppClick.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R

@StabilityInferred(parameters = 1)
class NoLocationPermissionScreen(carContext: CarContext) : Screen(carContext) {

    /**
     * Texts and icon all come from resources, so every call builds the same template.
     */
    override fun onGetTemplate(): Template {

        val message = carContext.getString(R.string.aa_no_location_permission_desc)

        val builder = MessageTemplate.Builder(message)

        builder.setHeaderAction(Action.APP_ICON)
        builder.setTitle(carContext.getString(R.string.app_name))
        builder.setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_location_permission_missing_aa)).build() )
        // The blue action is added first, so it comes before the close action in the template.
        builder.addAction(
            Action.Builder()
                .setBackgroundColor(CarColor.BLUE)
                .setTitle(carContext.getString(R.string.aa_open_on_phone))
                .setOnClickListener(ParkedOnlyOnClickListener.create(PermissionClickListener(this)))
                .build()
        )
        builder.addAction(
            Action.Builder()
                .setBackgroundColor(CarColor.DEFAULT)
                .setTitle(carContext.getString(R.string.aa_close_app))
                .setOnClickListener(FinishCarAppClick(this))
                .build()
        )
        return builder.build()
    }
}
