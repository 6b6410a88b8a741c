package app.core.services.parking

import app.core.controllers.parking.onboarding.logic.register.EnableParkingRequest

/** Carries out the parking commands a screen hands it (the register flow's enable step). */
interface CommandDispatcher {
    fun dispatch(request: EnableParkingRequest)
}
