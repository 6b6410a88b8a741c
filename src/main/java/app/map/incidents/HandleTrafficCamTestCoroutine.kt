/*
 * Inserts or updates one fixed speed camera record in the speed camera repository, for testing
 * camera handling at a set location.
 */
package app.map.incidents

import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.model.geohash.GeoHash

class HandleTrafficCamTestCoroutine(private val viewModel: TestMeisterViewModel) {

  suspend fun handleTrafficCamTest() {
    val appContext = viewModel.context.applicationContext

    val lat = 52.073049
    val lng = 5.603389

    // The geohash is built from the same lat and lng at five-character precision, so it names the
    // cell that contains this camera.
    val trafficCams =
        DbSpeedCam(
            camID = 13371337,
            lat = lat,
            lng = lng,
            speedLimit = 116,
            geohash = GeoHash.withCharacterPrecision(lat, lng, 5).toBase32(),
            road = "A30",
            city = "Lunteren",
            distanceToNextSpeedCam = 350,
            countryCode = "NL")

    SpeedCamRepository.insertOrUpdateSpeedCam(appContext, trafficCams)
  }
}
