/*
 * Wraps a SpeedCam report as a list row with view type 23, an id built from the class name and the
 * report, and a content hash computed once in the constructor from the base hash and the camera's
 * fields.
 */
package nl.talririx.models.listitems.reports.speedcam;

import util.HashCodes;

import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.models.listitems.reports.BaseReportListItem;

public final class SpeedcamDashboardListItem
extends BaseReportListItem<SpeedCam> {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;

    public SpeedcamDashboardListItem(SpeedCam speedCam) {
        super(speedCam);
        this.itemViewType = 23;
        this.itemId = HashCodes.combine(HashCodes.combine(0, "SpeedcamDashboardListItem"), speedCam);
        this.contentHash = this.generateContentHash();
    }

    private final int generateContentHash() {
        // hashCode is called on the speed cam type without a null check, so a null type throws
        // NullPointerException during construction; maxSpeed is XORed in as a raw int.
        int hash = super.getContentHash() ^ this.getReport().getSpeedCamType().hashCode() ^ this.getReport().getMaxSpeed();
        Float bearing = this.getReport().getBearing1();
        int result = hash;
        // Bearings and city are optional, and a null one adds nothing to the hash.
        if (bearing != null) {
            result = hash ^ bearing.hashCode();
        }
        bearing = this.getReport().getBearing2();
        hash = result;
        if (bearing != null) {
            hash = result ^ bearing.hashCode();
        }
        String city = this.getReport().getCity();
        result = hash;
        if (city != null) {
            result = hash ^ city.hashCode();
        }
        // getTrafficSignText is also hashed without a null check.
        return result ^ this.getReport().getTrafficSignText().hashCode();
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }
}
