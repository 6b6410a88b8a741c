/*
 * Wraps a GalbeZo report as a list row with view type 66, an id built from the class name and the
 * report, and a content hash fixed at construction. The constructor computes the hash once through
 * generateContentHash, and the getters only return stored values, so later changes to the report
 * do not alter them.
 */
package nl.talririx.models.listitems.reports.galbezo;

import util.HashCodes;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.models.listitems.reports.BaseReportListItem;

public final class GalbeZoReportsListItem
extends BaseReportListItem<GalbeZo> {
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;

    public GalbeZoReportsListItem(GalbeZo galbeZo) {
        super(galbeZo);
        this.itemViewType = 66;
        this.itemId = HashCodes.combine(HashCodes.combine(0, "GalbeZoReportsListItem"), galbeZo);
        // This runs last, after super has stored the report that getReport reads.
        this.contentHash = this.generateContentHash();
    }

    /**
     * Starts from the base content hash and XORs in the hashCode of each non-null field, so a null
     * field adds nothing. For example, userCount 3 hashes to 3, because Integer.hashCode is its
     * value, and it flips the low two bits of the running hash.
     */
    private final int generateContentHash() {
        int noValue;
        int hash = super.getContentHash() ^ (noValue = 0);
        Integer userCount = this.getReport().getUserCount();
        int result = hash;
        if (userCount != null) {
            result = hash ^ userCount.hashCode();
        }
        Float bearing = this.getReport().getBearing1();
        hash = result;
        if (bearing != null) {
            hash = result ^ bearing.hashCode();
        }
        bearing = this.getReport().getBearing2();
        result = hash;
        if (bearing != null) {
            result = hash ^ bearing.hashCode();
        }
        String text = this.getReport().getCity();
        hash = result;
        if (text != null) {
            hash = result ^ text.hashCode();
        }
        text = this.getReport().getDirectionText();
        result = hash;
        if (text != null) {
            result = hash ^ text.hashCode();
        }
        text = this.getReport().getEndTime();
        hash = result;
        if (text != null) {
            hash = result ^ text.hashCode();
        }
        text = this.getReport().getLastUpdateTime();
        result = hash;
        if (text != null) {
            result = hash ^ text.hashCode();
        }
        text = this.getReport().getStartTime();
        hash = result;
        if (text != null) {
            hash = result ^ text.hashCode();
        }
        text = this.getReport().getType();
        // noValue is 0, so a null type leaves the hash unchanged.
        result = noValue;
        if (text != null) {
            result = text.hashCode();
        }
        return hash ^ result;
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
