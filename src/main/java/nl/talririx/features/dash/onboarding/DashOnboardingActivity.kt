/*
 * Shows an onboarding flow built with Compose. onCreate reads an optional boolean extra and passes
 * it, along with the activity, to DashOnboardingNavHost inside FMXTheme. onResume refreshes the
 * view model's parkingEnabled flag from the current account. lazyDelegate holds a
 * PreferencesRepository that ParkingFlagSetter reaches through the activity.
 */
package nl.talririx.features.dash.onboarding

import app.account.AccountManager
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import app.preferences.PreferencesRepository
import app.preferences2.datastore
import app.compose.wrappers2.FMXTheme
import app.dash.callbacks.DashOnboardingViewModel

class DashOnboardingActivity : Hilt_DashOnboardingActivity() {

  val viewModel: DashOnboardingViewModel by viewModels()

  /**
   * The repository is built on the first read of value and reused after that.
   */
  val lazyDelegate = lazy { PreferencesRepository(datastore) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing extra gives false, so the flow behaves as if adjust_settings were off.
    val adjustSettings = if (intent.hasExtra("adjust_settings")) {
      intent.getBooleanExtra("adjust_settings", false)
    } else {
      false
    }

    setContent {
      enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(Color.BLACK))
      FMXTheme {
        DashOnboardingNavHost(this, adjustSettings).invoke(currentComposer, 0)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val model = viewModel
    val account = AccountManager.getInstance(model.application).userAccount
    // A null account sets the flag to false. Running this on every resume picks up account changes
    // made while the activity was paused.
    model.parkingEnabled.value = account?.isParkingEnabled ?: false
  }
}
