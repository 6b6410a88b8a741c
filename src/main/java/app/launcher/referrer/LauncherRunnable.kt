package app.launcher.referrer

import android.net.Uri
import app.notification.PreferenceKeys
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.model.StringParam
import org.maplibre.android.offline.OfflineManager
import text.Analytics

public class LauncherRunnable(
    public val overloadId: Int,
    public val args: Any?,
    public val extraArgs: Any?,
) : Runnable {
  public override fun run() {
    // Case 0 expects args as a String and extraArgs as a LauncherActivity. Any other id expects an
    // OfflineManager and a FileSourceCallback.
    when (this.overloadId) {
    // Stores and reports the referrer campaign
    0 ->
        {val longClickableContent: Uri = Uri.parse(Uri.decode(this.args as String))
        val campaignName: String? =
            (longClickableContent).getQueryParameter("utm_campaign")
        // A missing campaign is stored and logged as an empty string (StringParam takes no null).
        PreferenceKeys.referrerCampaign.putString(this.extraArgs as LauncherActivity,
            campaignName.orEmpty())
        Analytics.logEvent(this.extraArgs as LauncherActivity,
            "campaign_from", StringParam("campaign", campaignName.orEmpty()))}
    else ->
        // R8 merged a MapLibre step here (the ambient cache's invalidation); the library's public
        // call does it.
        {(this.args as OfflineManager).invalidateAmbientCache(this.extraArgs as
            OfflineManager.FileSourceCallback)}
    }
  }
}
