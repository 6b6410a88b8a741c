/*
 * Builds the About settings screen: it inflates the layout, then wires each row's inner mainLayout
 * to a click listener chosen by a numeric kind, and shows debug-only rows depending on build type
 * and test-device checks. Link, navigation and GPS-cache actions go through
 * AboutLinkClickListener; the handle link and the test-manager toggle go through
 * AboutInstagramClickListener. The log-send row uses an inline handler that confirms with a dialog
 * and then builds diagnostic metadata and uploads through DiagnosticsUploader. onResume refreshes
 * the secondary text of the two base-URL rows, so values changed on their settings screens show
 * when the user comes back.
 */
package nl.talririx.controllers.fragments.about

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import settings.AppSettings as AppConfig
import shared.core.app.BackgroundSupport
import shared.core.app.DiagnosticsUploader
import shared.core.app.UrlFormatter
import shared.core.common.settings.listeners.GdprSwitchListener
import shared.core.common.ui.dialogs.LogSendDialog
import shared.core.data.util.AchievementSettingsHolder
import util.DimensionUtils as ApiLogger
import shared.core.data.views.gestures.click.MultiTapClickListener
import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout
import nl.talririx.views.settings.SettingsAboutFMFooterLayout
import nl.talririx.views.settings.SettingsNormalLayout
import org.apache.commons.lang3.time.DateFormatUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each kind number passed to a listener must match a branch in that listener's when block; a kind
 * with no branch makes the tap do nothing.
 */
class AboutFragment : BaseFragment() {

    /**
     * Set to true once the user confirms the log-send dialog. While it is true, tapping the log
     * row only shows a toast and opens no second dialog.
     */
    private var logSendInProgress = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_about, container, false)

    /**
     * Runs on every return to the fragment, so the base-URL rows reflect settings saved on the
     * screens opened by kinds 1 and 2. Release builds skip this, which matches those rows staying
     * hidden there.
     */
    override fun onResume() {
        super.onResume()

        if (!BackgroundSupport.isReleaseBuild(requireContext())) {
            context?.let { context ->
                val baseUrl = AchievementSettingsHolder.citsBaseUrl.getString(context)
                // A stored URL is shown through UrlFormatter. A null value falls back to the
                // generic default label.
                if (baseUrl != null) {
                    requireView().findViewById<SettingsNormalLayout>(R.id.citsBaseUrl).setSecondaryText(UrlFormatter.format(baseUrl))
                } else {
                    requireView().findViewById<SettingsNormalLayout>(R.id.citsBaseUrl).setSecondaryText(getString(R.string.common_default))
                }

                // This row only shows whether the test-server flag is set, not an actual URL.
                if (AchievementSettingsHolder.mireoTestServer.getBoolean(context)) {
                    requireView().findViewById<SettingsNormalLayout>(R.id.mireoBaseUrl).setSecondaryText(getString(R.string.mireo_test_server))
                } else {
                    requireView().findViewById<SettingsNormalLayout>(R.id.mireoBaseUrl).setSecondaryText(getString(R.string.common_default))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switch is seeded from the stored flag whether or not the row becomes visible.
        context?.let { context ->
            requireView().findViewById<SettingsNormalLayout>(R.id.testManager).switchOnOff.isChecked = AppConfig.testManagerEnabled.getBoolean(context)
            this.context?.let {
                if (BackgroundSupport.isTestDevice(it)) {
                    requireView().findViewById<SettingsNormalLayout>(R.id.testManager).visibility = View.VISIBLE
                    // For kind 1 the Context goes in the target slot and the fragment in the extra
                    // slot, the reverse of the kind-0 call below. The listener casts by position,
                    // so swapping them throws a ClassCastException on tap.
                    requireView().findViewById<SettingsNormalLayout>(R.id.testManager).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutInstagramClickListener(1, context, this))
                }
            }
        }

        // Privacy policy
        requireView().findViewById<SettingsNormalLayout>(R.id.privacyPolicy).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(3, this))

        // Terms of service
        requireView().findViewById<SettingsNormalLayout>(R.id.aboutTerms).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(4, this))

        // Open source
        requireView().findViewById<SettingsNormalLayout>(R.id.openSource).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(5, this))

        // Navigation open source
        requireView().findViewById<SettingsNormalLayout>(R.id.navOpenSource).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(6, this))

        // Facebook
        requireView().findViewById<SettingsNormalLayout>(R.id.facebook).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(7, this))

        // Twitter
        requireView().findViewById<SettingsNormalLayout>(R.id.twitter).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(8, this))

        val instagramID = getString(R.string.app_instagram_handle)
        // An empty handle string hides the row, so nothing can open a link with a blank handle.
        if (!TextUtils.isEmpty(instagramID)) {
            val instaLayout = requireView().findViewById<SettingsNormalLayout>(R.id.instagram)
            instaLayout.visibility = View.VISIBLE
            instaLayout.findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutInstagramClickListener(0, this, instagramID))
        } else
            requireView().findViewById<SettingsNormalLayout>(R.id.instagram).visibility = View.GONE

        requireView().findViewById<SettingsNormalLayout>(R.id.logSend).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener {
            if (logSendInProgress) {
                Toast.makeText(it.context, getString(R.string.settings_sdk_dialog_log_send_in_progress_toast_text), Toast.LENGTH_LONG).show()
            } else {
                val dialog = LogSendDialog(it.context)
                // The flag is set before the upload starts, so taps made during the upload are
                // turned away.
                dialog.yesClickListener = {
                    logSendInProgress = true
                    DiagnosticsUploader.run {
                        val context = it.context
                        // A null or empty folder name becomes "unknown". For example, a folder
                        // name of "" gives the path segment unknown/.
                        val folderId = (getFolderName(context)?.takeIf { x -> x.isNotEmpty() } ?: "unknown")
                        // Locale.US keeps the timestamp digits and separators the same whatever
                        // the device locale is.
                        val filename = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date()) + ".zip"
                        val url = "https://debug-logs.example/app/android/$folderId/"
                        ApiLogger.log(message = "[DIAGNOSIS] Sent diagnosis file: " + context.getString(R.string.settings_sdk_dialog_log_send_toast_prepared_text,
                                762.toString(),
                                "9.35",
                                android.os.Build.MANUFACTURER.let { manufacturerName ->
                                    val model = android.os.Build.MODEL
                                    // A model that already contains the manufacturer name,
                                    // compared case-insensitively, is used alone. Manufacturer
                                    // "acme" with model "Acme X1" gives "Acme X1", while "acme"
                                    // with "X1" gives "Acme X1" by prefixing the capitalized
                                    // manufacturer.
                                    if (model.lowercase().contains(manufacturerName.lowercase())) model.capitalize() else manufacturerName.capitalize() + " " + model
                                },
                                android.os.Build.VERSION.SDK_INT.toString() + " " + android.os.Build.VERSION.RELEASE,
                                DateFormatUtils.format(Date(), "dd-MM-yyyy HH:mm")))
                        // Inside DiagnosticsUploader.run, getFolderName and upload resolve on that
                        // object. The toast on the next line appears straight after upload
                        // returns.
                        upload(context, url, filename)
                        Toast.makeText(it.context, getString(R.string.settings_sdk_dialog_log_send_toast_text), Toast.LENGTH_LONG).show()
                    }
                }
                dialog.show()
            }
        }

        context?.let { ctx ->
            requireView().findViewById<SettingsNormalLayout>(R.id.GDPRSwitch).switchOnOff.isChecked = AppConfig.gdprConsent.getBoolean(ctx)
        }
        // The listener is attached after the initial isChecked assignment, so seeding the switch
        // from storage does not fire GdprSwitchListener.
        requireView().findViewById<SettingsNormalLayout>(R.id.GDPRSwitch).switchOnOff.setOnCheckedChangeListener(GdprSwitchListener)

        requireView().findViewById<SettingsNormalLayout>(R.id.emptyGPSCache).findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(0, this))

        // Hidden developer options are revealed by repeated taps on the footer, handled by
        // MultiTapClickListener. They stay visible until the view is rebuilt.
        requireView().findViewById<SettingsAboutFMFooterLayout>(R.id.aboutFMFooter).setOnClickListener(MultiTapClickListener(5, 3, Runnable { requireView().findViewById<LinearLayout>(R.id.topSecret).visibility = View.VISIBLE }))

        if (!BackgroundSupport.isReleaseBuild(requireContext())) {
            requireView().findViewById<SettingsNormalLayout>(R.id.citsBaseUrl).let {
                it.visibility = View.VISIBLE
                // The target here is the row itself, not the fragment, because kind 1 calls
                // findNavController on a SettingsNormalLayout.
                it.findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(1, it))
            }
        }

        context?.let { context ->
            if (BackgroundSupport.isTestDevice(context)) {
                // Shown only on test devices. Kind 2 likewise needs the row view as its target.
                requireView().findViewById<SettingsNormalLayout>(R.id.mireoBaseUrl).let {
                    it.visibility = View.VISIBLE
                    it.findViewById<NightmodeRelativeLayout>(R.id.mainLayout).setOnClickListener(AboutLinkClickListener(2, it))
                }
            }
        }
    }

    /**
     * The app name is formatted into the about title string.
     */
    override fun getScreenTitle(): String
        = getString(R.string.screen_title_about, getString(R.string.app_name))
}
