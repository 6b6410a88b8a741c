/*
 * Wraps one speed camera as a list row for muting its alerts, with a fixed view type, an id tied
 * to the camera and a content hash built once in the constructor. The context is used only to
 * check whether the max speed is shown, and that answer goes into the content hash but is not
 * stored.
 */
package nl.talririx.models.listitems.speedcam;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import hashing.HashCombiner;

import nl.talririx.fmcore.data.model.reports.SpeedCam;

import reports.ReportTextHelper;

import list.ListItemInfo;

/**
 * List item for muting the alerts of a speedcam.
 * It is a union type {@link UnionItem}.
 */
public final class MuteSpeedCamListItem implements ListItemInfo {
    private final int itemId;
    private final int contentHash;
    private final SpeedCam speedCam;
    private final int itemViewType = 71;

    public MuteSpeedCamListItem(@NonNull Context context, @NonNull SpeedCam speedCam) {
        this.speedCam = speedCam;
        // The id depends only on the class name and the camera, so the same camera keeps its id
        // while its displayed fields change.
        this.itemId = HashCombiner.combine(HashCombiner.combine(0, "MuteSpeedCamListItem"), speedCam);
        boolean isShowMaxSpeedEnabled = ReportTextHelper.isShowMaxSpeedEnabled(context, speedCam);
        // Each int field is XORed in directly, and the flag adds one of two distinct constants, so
        // switching max speed display changes the hash.
        int contentHash = ((isShowMaxSpeedEnabled ? 1231 : 1237))
                ^ speedCam.getMaxSpeed()
                ^ speedCam.getCountry()
                ^ speedCam.getLargeIconWithBackground()
                ^ speedCam.getPinImage()
                ^ speedCam.getReportColor()
                ^ speedCam.getSmallIconWithBackground();
        // Each nullable value below adds 0 when absent, so a missing bearing, city or location
        // leaves the hash as it was.
        Float bearing1 = speedCam.getBearing1();
        contentHash ^= bearing1 != null
                ? bearing1.hashCode()
                : 0;
        Float bearing2 = speedCam.getBearing2();
        contentHash ^= bearing2 != null
                ? bearing2.hashCode()
                : 0;
        String city = speedCam.getCity();
        contentHash ^= city != null
                ? city.hashCode()
                : 0;
        Location location = speedCam.getLocation();
        contentHash ^= location != null
                ? location.hashCode()
                : 0;
        this.contentHash = contentHash;
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public final SpeedCam getSpeedCam() {
        return speedCam;
    }
}
