package lu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.featureflags.FeatureFlagsImpl

/**
 * The view model that the Hilt view-model component creates under the key "lu.a" (ViewModelComponent,
 * index 33). No screen in the tree asks for it under this name, so it holds only what the component hands it.
 */
class a(application: Application, val featureFlags: FeatureFlagsImpl) : AndroidViewModel(application)
