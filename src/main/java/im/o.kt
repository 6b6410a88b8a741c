package im

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.di3.DefaultRetryGenerateTripsUseCase
import app.triphistory.data.TripRepositoryImpl
import odometer.repository.DefaultOdometerRepository

/**
 * The view model that the Hilt view-model component creates under the key "im.o" (ViewModelComponent,
 * index 99). No screen in the tree asks for it under this name, so it holds only what the component hands it.
 */
class o(
    application: Application,
    val tripRepository: TripRepositoryImpl,
    val retryGenerateTripsUseCase: DefaultRetryGenerateTripsUseCase,
    val tripHistoryRepository: DefaultOdometerRepository,
) : AndroidViewModel(application)
