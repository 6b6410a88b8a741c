/*
 * Starts a test route drive between two fixed latitude and longitude pairs through the test
 * manager, using the application context.
 */
package app.map.incidents

import nl.talririx.fmcore.managers.test.TestManager

class HandleTrafficCam2TestCoroutine(private val viewModel: TestMeisterViewModel) {

  fun handleTrafficCam2Test() {
    val appContext = viewModel.context.applicationContext

    TestManager.driveTestRoute(
        appContext, 52.080259155831676, 4.954195433113612, 52.08035251682551, 4.966441733691721)
  }
}
