package achievements.ui2

import android.view.View
import androidx.lifecycle.viewModelScope
import solvotix.SolvotixViewModel as UploadPhotographViewModel
import app.hud.destinations.HudMenuSheet
import kotlinx.coroutines.launch
import nl.talririx.controllers.fragments.achievements.AchievementLogInFragment
import nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
import nl.talririx.views.settings.SettingsNormalLayout
import app.route.AppRouteService
import routeservice.RouteServiceImpl

class ActionClickListener(val target: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> (target as AchievementLogInFragment).apply { activity?.finish() }
            1 -> {
                val viewModel = (target as SolvotixUploadPictureFragment).viewModel
                // The clicked view must be non-null. Its context is captured before the coroutine
                // starts.
                val context = v!!.context

                viewModel.apply {
                    // The state becomes UPLOADING before the upload begins. The upload runs in
                    // viewModelScope, so it is cancelled when the view model is cleared.
                    state.value = UploadPhotographViewModel.UploadState.UPLOADING
                    viewModelScope.launch {
                        upload(context)
                    }
                }
            }
            2 -> (target as HudMenuSheet).apply {
                // The route is stopped first, and the sheet's state is then rebuilt by the calls
                // below, in this order.
                val routeService = RouteServiceImpl.getInstance(context) as AppRouteService
                routeService.stopRoute(false)
                router()
                updateButtons()
                startRefreshTimer()
                onArrived()
            }
            else -> (target as SettingsNormalLayout).toggleSwitch.toggle()
        }
    }
}
