package app.map.camera

import app.map.controller.MapController

/** Puts the camera back after a screen moved it (the car's route preview): no extra padding, following the user again. */
fun MapController.resetCamera() {
    setPadding(arrayOf(0, 0, 0, 0))
    followUser()
}
