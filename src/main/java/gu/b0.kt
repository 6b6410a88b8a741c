package gu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ui.components.Banner

/**
 * The view model that the Hilt view-model component creates under the key "gu.b0" (ViewModelComponent,
 * index 59, with the component's sync manager). No screen in the tree asks for it under this name, so it
 * holds only what the component hands it.
 */
class b0(application: Application, val syncManager: Banner) : AndroidViewModel(application)
