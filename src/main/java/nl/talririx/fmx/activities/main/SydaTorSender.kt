package nl.talririx.fmx.activities.main

import logging2.AppLogger
import nl.talririx.parking.domain.model.PaymentMethod
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import nl.talririx.services.parking.Parking4411Service
import app.location.cache.LocationCache

class SydaTorSender(private val activity: MainActivity, private val demo: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        val parkingSvc = Parking4411Service.getInstance(activity.application)
        val lastLocation = LocationCache.lastLocation
        // Refreshes the zone state from the last cached location before reading it. With no
        // location yet, the earlier zone state is used.
        lastLocation?.also { parkingSvc.updateIsUserInParkingZone(it) }
        val isParking = parkingSvc.isUserInParkingZone()
        val dest = if (isParking) ParkingEntrySource.InsideZone else ParkingEntrySource.OutsideZone
        val parkingDestination = ParkingDestinations.Link.apply {
            // Demo mode preselects Twikey. Otherwise a credit card with four empty fields is
            // preselected.
            startDestination = ParkingSubDestinations.ActivateSelectedPaymentMethod.apply {
                preferredPaymentMethod = if (demo) PaymentMethod.Twikey
                else PaymentMethod.CreditCard("", "", "", "")
            }
        }
        val msg = "sending map state update with $parkingDestination"
        AppLogger.logStubLabeled("deeplink", msg)
        // The entry source tells the detail screen whether the user is inside or outside a zone.
        MainStateStore.instance.send(MainViewModel.ScreenSize.Detail(dest, parkingDestination))
    }
}
