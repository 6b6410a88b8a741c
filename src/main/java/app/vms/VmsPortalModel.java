/*
 * Value object for a portal: an id plus the current and previous lists of VmsSign, compared by
 * value. equals, hashCode and toString all use the three fields. A shared EMPTY instance, with an
 * empty id and empty lists, serves as a ready default.
 */
package app.vms;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.EmptyList;

@StabilityInferred(parameters = 0)
public final class VmsPortalModel {
    public static final VmsPortalModel EMPTY;

    public final List<? extends VmsSign> previousPortal;
    public final List<? extends VmsSign> portal;
    public final String portalId;

    public VmsPortalModel(String portalId, List<? extends VmsSign> portal, List<? extends VmsSign> previousPortal) {
        this.portalId = portalId;
        this.portal = portal;
        this.previousPortal = previousPortal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VmsPortalModel)) {
            return false;
        }
        VmsPortalModel vmsPortalModel = (VmsPortalModel) obj;
        // Each field is dereferenced, so all three must be non-null; the lists are compared
        // element by element in order, following List.equals.
        if (!this.portalId.equals(vmsPortalModel.portalId) || !this.portal.equals(vmsPortalModel.portal) || !this.previousPortal.equals(vmsPortalModel.previousPortal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. With an id hash of 1, a portal hash of 2 and a previous
        // hash of 3, it gives (2 + 1*31)*31 + 3 = 1026, so equal models hash alike.
        return this.previousPortal.hashCode() + ((this.portal.hashCode() + (this.portalId.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "VmsPortalModel(portalId=" + this.portalId + ", portal=" + this.portal + ", previousPortal=" + this.previousPortal + ")";
    }

    static {
        // Both list fields of EMPTY share the single EmptyList instance.
        EmptyList emptyList = EmptyList.INSTANCE;
        EMPTY = new VmsPortalModel("", emptyList, emptyList);
    }

}
