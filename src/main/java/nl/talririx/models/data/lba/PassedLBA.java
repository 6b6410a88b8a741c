/*
 * Records a pass through one LBA, with the enter and exit times, for sending as JSON with the keys
 * lba_id, location_id, entered_at and exited_at.
 */
package nl.talririx.models.data.lba;

import com.google.gson.annotations.SerializedName;

public final class PassedLBA {
    /**
     * transient keeps the whole LBA object out of the JSON; only the ids and times are sent.
     */
    private final transient LBA lba;
    @SerializedName("lba_id")
    private final int lbaId;
    /**
     * The geometry id is written under the "location_id" key.
     */
    @SerializedName("location_id")
    private final int geometryId;
    @SerializedName("entered_at")
    private final String enteredAt;
    /**
     * This is the only non-final field, so setExitedAt can fill in the exit time after the object
     * is built.
     */
    @SerializedName("exited_at")
    private String exitedAt;

    public PassedLBA(LBA lba, int lbaId, int geometryId, String enteredAt, String exitedAt) {
        this.lba = lba;
        this.lbaId = lbaId;
        this.geometryId = geometryId;
        this.enteredAt = enteredAt;
        this.exitedAt = exitedAt;
    }

    public final String getEnteredAt() {
        return this.enteredAt;
    }

    public final String getExitedAt() {
        return this.exitedAt;
    }

    public final int getGeometryId() {
        return this.geometryId;
    }

    public final LBA getLba() {
        return this.lba;
    }

    public final int getLbaId() {
        return this.lbaId;
    }

    public final void setExitedAt(String exitedAt) {
        this.exitedAt = exitedAt;
    }
}
