package ju

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.featureflags.FeatureAccessChecker
import app.featureflags.FeatureFlagsImpl

/**
 * The view model that the Hilt view-model component creates under the key "ju.a" (ViewModelComponent,
 * index 6). No screen in the tree asks for it under this name, so it holds only what the component hands it.
 */
class a(application: Application, val featureAccessChecker: FeatureAccessChecker, val featureFlags: FeatureFlagsImpl) :
    AndroidViewModel(application)
