/*
 * Builds one speed camera row from a MuteSpeedCamListItem. The four views are looked up once, when
 * the holder is built, and bind fills them again each time the row is reused. ReportTextHelper
 * supplies both the title and whether the camera is muted.
 */
package app.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.models.listitems.speedcam.MuteSpeedCamListItem
import reports.ReportTextHelper
import viewholders.BaseViewHolder

/**
 * A speed camera of the speed-cam mute page (MuteSpeedCamListItem, view type 71): its icon, title,
 * street and city, and whether the driver muted it (the bell icon).
 */
class MuteSpeedCamViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_mute_speedcam, parent, false)
) {
    private val icon: ImageView = itemView.findViewById(R.id.muteSpeedCamIcon)
    private val title: TextView = itemView.findViewById(R.id.muteSpeedCamTitle)
    private val subtitle: TextView = itemView.findViewById(R.id.muteSpeedCamSubtitle)
    private val muteIcon: ImageView = itemView.findViewById(R.id.muteSpeedCamMuteIcon)

    override fun bind(itemInfo: ListItemInfo) {
        val speedCam = (itemInfo as MuteSpeedCamListItem).speedCam
        icon.setImageResource(speedCam.getSmallIconWithBackground())
        title.text = ReportTextHelper.getDisplayTitle(viewContext, speedCam)
        // Null or empty road and city parts are dropped. A camera with only a city shows just the
        // city with no stray comma, and one with neither gets an empty subtitle.
        subtitle.text = listOfNotNull(speedCam.road, speedCam.city).filter { it.isNotEmpty() }.joinToString(", ")
        muteIcon.setImageResource(
            if (ReportTextHelper.isMuted(speedCam, viewContext)) R.drawable.ic_notifications_off else R.drawable.ic_notifications
        )
    }
}
