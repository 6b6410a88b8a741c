/*
 * Maps an integer kind to a no-argument callback acting on one untyped target, so many different
 * actions share one function shape. Each branch casts _target inside the returned lambda. A target
 * of the wrong type is therefore accepted when the callback is built and throws ClassCastException
 * only when it runs. Object-building branches return a new instance on every call, and any kind
 * outside 0 to 9 takes the back-stack branch.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.account.AccountManager
import app.dispatch3.BaseMapController
import app.main.ui.BottomSheetViews
import app.map.incidents.HandleTrafficCamTestCoroutine
import app.map.incidents.TestMeisterViewModel
import app.map2.ParkingBackNavigation
import app.notification.CustomTabsHelper
import app.notification.PreferenceKeys
import app.services.ServiceLocator
import avgspeed.storage.AvgSpeedCheckDaoImpl
import app.coroutines.CoroutineLauncher
import composables.texts.MultiActionLambda
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.pro.common.views.ProAppIconAutoScrollerView
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.data.purchase.Product
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/** The callback [ActionDispatcher] returns, under the name its holders cast to. */
typealias ActionDispatcher = () -> Any?

/** Returns the callback selected by [kind], acting on [_target]. */
fun ActionDispatcher(_target: Any?, kind: Int): () -> Any? = when (kind) {
    // Calls the target as a no-argument function and returns Unit in place of its result.
    0 -> ({ @Suppress("UNCHECKED_CAST") (_target as () -> Unit)(); Unit })
    // Reads the state each time the callback runs; a null or non-Boolean value throws instead of
    // giving false.
    1 -> ({ (_target as MutableState<*>).value as Boolean })
    2 -> ({ AvgSpeedCheckDaoImpl(_target as DbReportsDatabase_Impl) })
    3 -> ({
        (_target as OnboardingActivity).onBackPressedDispatcher.onBackPressed(); Unit
    })
    4 -> ({
        // The source id is the controller's layerPrefix plus a fixed suffix, e.g. prefix "radar"
        // gives "radar-symbol-bottom-source"; the source starts with no features.
        GeoJsonSource(
            (_target as BaseMapController).layerPrefix + "-symbol-bottom-source",
            FeatureCollection.fromFeatures(ArrayList())
        )
    })
    5 -> ({
        val activity = _target as MainActivity
        BottomSheetViews.openSearchSheet(activity, activity.mainBottomSheetBehavior); Unit
    })
    6 -> ({
        val tmViewModel = _target as TestMeisterViewModel
        // The test coroutine goes to the launcher on the IO dispatcher and driveTestRoute is
        // called right after it; nothing here waits for the coroutine first.
        CoroutineLauncher.launch(
            Dispatchers.IO,
            { HandleTrafficCamTestCoroutine(tmViewModel).handleTrafficCamTest() }
        )
        TestManager.driveTestRoute(
            tmViewModel.application.applicationContext,
            52.067096, 5.608019, 52.087637, 5.596266
        )
        Unit
    })
    7 -> ({
        val ctx = _target as Context
        val platform = PreferenceKeys.proSubscriptionPlatform.getString(ctx)
        // A null platform, or any other stored value, takes the else branch.
        if (platform == "Android") {
            // The template gets two arguments in this order: the Pro subscription product id, then
            // the package name.
            val url = ctx.getString(
                R.string.url_manage_subscription_playstore,
                Product.TALRIRIX_PRO_SUBSCRIPTION.productId,
                "nl.talririx"
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            // FLAG_ACTIVITY_NEW_TASK is required by Android when starting an
            // activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        } else {
            ServiceLocator.getConfigurationManager()
            val user = AccountManager.Companion.getInstance(ctx).user
            val profileUrl = "https://mijn.roadwatch.example/token/" + user?.accessToken
            val profileUri = Uri.parse(profileUrl)
            // Opens the account URI through CustomTabsHelper, passing a MultiActionLambda of kind
            // 1 built from the same context and URL string.
            CustomTabsHelper.launchOrFallback(
                ctx,
                profileUri,
                MultiActionLambda(1, ctx, profileUrl),
                null
            )
        }
        Unit
    })
    8 -> ({ (_target as ParkingBackNavigation)(); Unit })
    9 -> ({
        val proAppIconAutoScrollerView = _target as ProAppIconAutoScrollerView
        // Int.MAX_VALUE / 2 is 1073741823 under integer division, which puts the view far from
        // both ends of the position range.
        proAppIconAutoScrollerView.scrollToPosition(Int.MAX_VALUE / 2)
    })
    else -> ({
        (_target as NavHostController).popBackStack(LicensePlateManagementDestinations.Main, false)
        // Pops back to Main with inclusive false, so Main itself stays on the stack.
        Unit
    })
}
