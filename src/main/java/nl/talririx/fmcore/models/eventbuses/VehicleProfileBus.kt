@file:JvmName("VehicleProfileBus")

package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

private fun createVehicleProfileChangedBus() =
    EventBus<BaseVehicleProfile>("BusVehicleProfileChanged", 1)

/**
 * The factory is private, so this lazily created bus is the only instance.
 */
val busVehicleProfileChanged by lazy { createVehicleProfileChangedBus() }
