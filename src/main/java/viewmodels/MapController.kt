package viewmodels

import androidx.lifecycle.ViewModel

/**
 * The parking introduction pager's own view model (ParkingOnboardingViewPagerFragment.viewModel,
 * scoped to that fragment); the pager keeps its state in the activity's ParkingOnboardingViewModel,
 * so nothing reads a member of this one.
 */
class MapController : ViewModel()
