/*
 * Shows a list of traffic reports in Compose and picks the starting country and report tab from
 * the intent that opened or reused the activity. handleIntent pushes that choice into
 * ReportsListViewModel. It is called from both onCreate and onNewIntent, so a reused activity also
 * switches selection. The composed screen observes the view model's reports, tab, country,
 * filtered roads and loading flag. It hands these to ReportListContent, together with the raw
 * bundle and a callback that closes the activity. ReportsListLauncher builds the matching intent
 * from the flat report-type and country extras.
 */
package nl.talririx.fmx.activities.reportslist

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.country.Country.CountryLookup
import nl.talririx.fmx.models.data.report.Report
import app.dispatch2.ReportCategory
import app.dispatch2.ReportsListViewModel
import text.Analytics
import app.compose.wrappers2.FMXTheme
import app.ui2.TransitionUtils.overrideTransition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.core.view.WindowCompat
import app.reports.ui.ReportListContent
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.report.Road

@AndroidEntryPoint
class ReportsListActivity : Hilt_ReportsListActivity() {

    /**
     * Set only when an intent carries the bundle key, so an intent without it leaves the previous
     * bundle in place; it is passed unchanged to ReportListContent.
     */
    var reportListBundle: Bundle? = null
    val viewModel: ReportsListViewModel by viewModels()

    /**
     * The nested bundle wins only when it holds both a country index and a tab name; otherwise it
     * falls through to the flat extras. The tab is then set only if a report type is given, but a
     * country is always set. For example, an intent with defaultReportType 1 and no country gives
     * TRAFFIC_JAMS and CountryLookup.fromIndex(0).
     */
    fun handleIntent(intent: Intent) {
        if (intent.hasExtra(KeyReportListBundle)) {
            reportListBundle = intent.getBundleExtra(KeyReportListBundle)
            // Bundle.getInt gives 0 for a missing key, so this is null when the bundle is null or
            // lacks the country key.
            val selectedCountry: Int? = reportListBundle?.takeIf { it.containsKey(KeySelectedCountry) }?.getInt(KeySelectedCountry)
            val selectedTab: String? = reportListBundle?.getString(KeySelectedTab)
            if (selectedCountry != null && selectedTab != null) {
                viewModel.selectCountry(CountryLookup.fromIndex(selectedCountry))
                // valueOf throws IllegalArgumentException when the stored string is not the exact
                // name of a ReportCategory constant.
                viewModel.selectReportTab(ReportCategory.valueOf(selectedTab))
                return
            }
        }
        if (intent.hasExtra(KeyDefaultReportType)) {
            // Only 1 selects traffic jams; 0, a missing value or any other number such as 5
            // selects speed traps.
            when (intent.getIntExtra(KeyDefaultReportType, DEFAULT_INDEX)) {
                1 -> viewModel.selectReportTab(ReportCategory.TRAFFIC_JAMS)
                else -> viewModel.selectReportTab(ReportCategory.SPEED_TRAPS)
            }
        }
        if (intent.hasExtra(KeyDefaultCountry)) {
            viewModel.selectCountry(CountryLookup.fromIndex(intent.getIntExtra(KeyDefaultCountry, DEFAULT_INDEX)))
        } else {
            viewModel.selectCountry(CountryLookup.fromIndex(DEFAULT_INDEX))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overrideTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
        super.onCreate(savedInstanceState)
        // Runs before setContent so the view model already holds the selection when the first
        // composition reads its state.
        handleIntent(intent)

        setContent {
            window.statusBarColor = Color.BLACK
            window.navigationBarColor = Color.BLACK
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // The values given here are shown until each observable first emits, so the screen
            // starts empty with loading set to true.
            val reports: List<BaseReport> by viewModel.reportsObservable.observeAsState(emptyList())
            val selectedReportTab: ReportCategory by viewModel.reportTabObservable.observeAsState(
                ReportCategory.SPEED_TRAPS
            )
            val country: Country by viewModel.countryState.collectAsState(Country.Netherlands)
            val filteredRoads: List<Road> by viewModel.filteredRoadsState.collectAsState(
                emptyList()
            )
            val loading: Boolean by viewModel.loadingObservable.observeAsState(true)

            FMXTheme(darkTheme = DarkThemeFlow.darkThemeFlow) {
                // The list is drawn at the system density with the font scale fixed at 1.
                CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
                    ReportListContent(
                        Modifier,
                        loading,
                        reports,
                        viewModel,
                        selectedReportTab,
                        country,
                        filteredRoads,
                        reportListBundle,
                        { finish() },
                    )
                }
            }
        }
        // Logged on every onCreate, so a recreated activity logs the screen again.
        Analytics.logScreen(this, "Meldingen", emptyMap())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.let { handleIntent(it) }
    }

    object ReportsListLauncher {
        fun launch(
            context: Context,
            reportTabType: ReportCategory,
            selectedCountry: Int
        ) = context.startActivity(Intent(context, ReportsListActivity::class.java).apply {
            // Encodes the tab as 0 or 1, the same numbers handleIntent decodes, where 1 means
            // traffic jams.
            when (reportTabType) {
                ReportCategory.SPEED_TRAPS -> { putExtra(KeyDefaultReportType, 0) }
                ReportCategory.TRAFFIC_JAMS -> { putExtra(KeyDefaultReportType, 1) }
            }
            putExtra(KeyDefaultCountry, selectedCountry)
        })
    }

    companion object {
        /**
         * Serves both as the fallback for missing int extras and as the country index used when no
         * country is given.
         */
        const val DEFAULT_INDEX = 0
        const val KeyReportListBundle = "reportListBundle"
        const val KeySelectedCountry = "selectedCountry"
        const val KeySelectedTab = "selectedTab"
        const val KeyDefaultReportType = "defaultReportType"
        const val KeyDefaultCountry = "defaultCountry"
    }
}
