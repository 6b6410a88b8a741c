/*
 * A settings footer that inflates its layout, checks that six text views exist and fills them in.
 * The "made in" line is shown, while the driving, powered-by and branch-name lines are hidden. The
 * version line joins the localized label to a fixed literal. The install date comes from the
 * package manager's first-install time, formatted with DateFormats.dateTimeFormat. Any lookup
 * failure for the app's own package is declared on the constructor as NameNotFoundException.
 */
package nl.talririx.views.settings

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.notification.PlatformCompat
import app.core.DateFormats
import app.util.setVisibilityState
import java.util.Date
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

@StabilityInferred(parameters = 0)
class SettingsAboutFMFooterLayout @JvmOverloads @Throws(PackageManager.NameNotFoundException::class) constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.setting_list_item_fmfooter, this, false)
        // The inflate call above does not attach the view, so it must be added here to appear.
        addView(view)

        val duringDriving = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.duringDriving)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.duringDriving)
            )
        val firstInstallDate = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.firstInstallDate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.firstInstallDate)
            )
        val gitBranchName = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.gitBranchName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.gitBranchName)
            )
        val madeInHolland = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.madeInHolland)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.madeInHolland)
            )
        val poweredByTalririx = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.poweredByTalririx)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.poweredByTalririx)
            )
        val version = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.version)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.version)
            )

        madeInHolland.visibility = VISIBLE
        duringDriving.visibility = GONE
        poweredByTalririx.visibility = GONE

        gitBranchName.setVisibilityState(false, false)

        // A raw string, so its spaces, including the double spaces around the build number, appear
        // exactly as written. The number is not read from package info.
        val versionText = """${getContext().getString(R.string.common_version)} 13.13  ( 1187 )"""

        version.text = versionText

        // API 33 (TIRAMISU) and later call getPackageInfo with the flags object from
        // PlatformCompat; older versions pass the int flag 0. Both read firstInstallTime, which is
        // milliseconds since the epoch, into a Date.
        val firstInstallDateText = DateFormats.dateTimeFormat
            .format(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Date(
                        getContext().applicationContext
                            .packageManager
                            .getPackageInfo(
                                getContext().applicationContext.packageName,
                                PlatformCompat.getPackageInfoFlags()
                            )
                            .firstInstallTime
                    )
                } else {
                    Date(
                        getContext()
                            .packageManager
                            .getPackageInfo(getContext().packageName, 0)
                            .firstInstallTime
                    )
                }
            )

        // The formatted date fills the placeholder in the install_date_x string.
        firstInstallDate.text = getContext().getString(R.string.install_date_x, firstInstallDateText)
    }
}
