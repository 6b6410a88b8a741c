@file:JvmName("VehicleProfileBus")

package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

fun createVehicleProfileChangedBus() =
    EventBus<BaseVehicleProfile>("BusVehicleProfileChanged", 1)

/**
 * The bus the app uses, created on first read (the R8 supplier in DestinationSupplier builds another).
 */
val busVehicleProfileChanged by lazy { createVehicleProfileChangedBus() }
