package rg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.featureflags.FeatureAccessChecker
import app.preferences.PreferencesRepository

/**
 * The view model that the Hilt view-model component creates under the key "rg.a" (ViewModelComponent,
 * index 68). No screen in the tree asks for it under this name, so it holds only what the component hands it.
 */
class a(application: Application, val featureAccessChecker: FeatureAccessChecker, val preferences: PreferencesRepository) :
    AndroidViewModel(application)
