/*
 * Builds the dashboard's Compose content from the hosting fragment's activity-scoped view models
 * and wires up the photo flow. invoke observes lane, signal, rate and navigation state, copies
 * some values into dashboardViewModel, derives a top header padding and passes it with the
 * launchers to DashboardSurface. Gallery and camera results are passed into one shared crop
 * launcher, and launchCropImage starts CropImageActivity with the chosen image.
 */
package app.dashboard2

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.compose.runtime.rememberUpdatedState
import app.binding.ComposeHostBinding
import app.design.composables.isLandscape
import app.design.composables.isPortrait
import app.flow.combine.AppTopContentViewModel
import app.semantics.pxToDp
import app.theme.ColorResources
import nl.talririx.controllers.activities.cropimage.CropImageActivity
import java.io.File
import app.reports.ui.DispatchLambda

class DashboardContent2(val fragment: DashboardFragment, val composeView: ComposeView) {

    /**
     * As an operator it is called as DashboardContent2(...)(), and it must run inside composition
     * because it registers activity-result launchers and observes LiveData and StateFlow as state.
     */
    @Composable
    operator fun invoke() {
        //required vars
        val laneIndex by fragment.signalViewModel.laneIndexData.observeAsState(0)
        val signal by fragment.signalViewModel.signal.observeAsState()
        val rateModel by fragment.signalViewModel.rateModel.observeAsState()


        val viewModel = fragment.navigationViewModel
        val currentNavigationHeight by viewModel.navigationHeight.observeAsState(0)
        val currentNavigationBarVisible by viewModel.navigationBarVisible.observeAsState(
            0
        )

        val route by viewModel.route.observeAsState()
        val manueverItem by viewModel.appTopContentState.collectAsState()
        val orientation = LocalConfiguration.current.orientation
        // Only portrait recolours the host root: gray100 while the top item is Hidden or Loading,
        // white otherwise; in landscape the previous colour is kept. This view side effect repeats
        // on every recomposition.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (manueverItem.item is AppTopContentViewModel.AppTopItem.Hidden || manueverItem.item is AppTopContentViewModel.AppTopItem.Loading) {
                (fragment.binding as? ComposeHostBinding)?.rootLayout?.setBackgroundColor(ColorResources.LocalColors.current.primaryColors.gray100.toArgb())
            } else {
                (fragment.binding as? ComposeHostBinding)?.rootLayout?.setBackgroundColor(ColorResources.LocalColors.current.primaryColors.white.toArgb())
            }
        }

        val context = composeView.context
        val oldFilePhoto = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "fm_smiley.png"
        )

        // getUriForFile throws unless the authority matches a FileProvider declared for the app;
        // the content URI is what TakePicture writes into.
        val photoUri = FileProvider.getUriForFile(
            context, "nl.talririx.fileprovider",
            oldFilePhoto
        )

        // DispatchLambda handles the crop result; the gallery and camera callbacks below both
        // receive this launcher, so either source can chain into cropping.
        val cropImage = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            DispatchLambda(2, fragment, composeView) as (ActivityResult) -> Unit
        )
        val launchPhotoPickerActivity1 = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent(),
            GalleryResultCallback(cropImage, fragment, composeView) as (Uri?) -> Unit
        )
        val takePhoto = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            PhotoPickCallback(
                photoUri, cropImage, composeView, fragment
            ) as (Boolean) -> Unit
        )
        // colors uses postValue, so it arrives later on the main thread, while route and signal
        // are set at once through value; all three are rewritten on each recomposition.
        fragment.dashboardViewModel.colors.postValue(ColorResources.LocalColors.current)
        fragment.dashboardViewModel.route.value = route
        fragment.dashboardViewModel.signal.value = signal


        var navigationHeight =
            if (currentNavigationHeight < 0) {
                0
            } else {
                currentNavigationHeight
            }


        // Computed from laneIndex, signal and rateModel, and recomputed when any of them
        // changes. The view model's innerHeight is written only
        // here. Example: laneIndex 300 with a small signal gives 108; laneIndex 100 gives 0.
        val innerHeight = remember(laneIndex, signal, rateModel) {
            var postPadding = laneIndex ?: 0
            // Height stays 0 when signal is null or isLarge is not false and rateModel is null;
            // otherwise 192 is subtracted and floored at 0, e.g. laneIndex 500 with a rateModel
            // gives 308.
            val height = if (signal?.isLarge != false && rateModel == null) {
                0
            } else {
                postPadding -= 192
                if (postPadding < 0) 0 else postPadding
            }
            // Being inside remember, this write happens only when a key changes, not on every
            // recomposition.
            fragment.dashboardViewModel.innerHeight.value = height
            mutableIntStateOf(height)
        }
        // the full header padding
        val padding by navigationHeight
            .coerceAtLeast(innerHeight.intValue.takeIf { it >= 0 } ?: 0)
            .pxToDp().let {
                // The larger of navigationHeight and innerHeight goes through pxToDp and is
                // animated, so e.g. 200 versus 108 animates toward the dp value of 200 instead of
                // jumping.
                animateDpAsState(
                    it,
                    label = "navigation header padding"
                )
            }

        // Keeps the current density but forces fontScale to 1, so sp sizes inside ignore the
        // user's font scale.
        CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
            val mod =
                if (padding > 0.dp) {
                    Modifier.padding(
                        start = 0.dp,
                        top = if (isPortrait()) padding else 0.dp,
                        end = if (isLandscape()) 39.dp else 0.dp,
                        bottom = 0.dp
                    )
                } else {
                    Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = if (isLandscape()) 39.dp else 0.dp,
                            bottom = 0.dp
                        )
                        .systemBarsPadding()
                }
            DashboardSurface(
                modifier = mod,
                viewModel = fragment,
                view = composeView,
                pickImageLauncher = launchPhotoPickerActivity1,
                takePhotoLauncher = takePhoto,
                photoUri = photoUri,
                topInset = rememberUpdatedState(currentNavigationBarVisible),
            )()
        }


    }

    companion object {

        /**
         * Wraps the URI as data of an openable GET_CONTENT intent in the mData extra and starts
         * CropImageActivity through cropImage, so the result reaches that launcher's callback.
         */
        @JvmStatic
        fun launchCropImage(
            uri: Uri,
            cropImage: ManagedActivityResultLauncher<Intent, ActivityResult>,
            composeView: ComposeView,
            fragment: DashboardFragment
        ) {
            val context = composeView.context
            val intent = Intent(
                context,
                CropImageActivity::class.java
            )

            val data = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setData(uri)

            intent.putExtra("mData", data)
            cropImage.launch(intent)
        }
    }

}
