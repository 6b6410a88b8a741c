/*
 * Models one lane sign on a VMS portal, built either from a CITS SDK event or from explicit id,
 * type and speed values. The SDK constructor maps the event's subclass to a VMSSign type and
 * copies the red-ring flag, closure length and neighbour ids. The other constructors set speed and
 * closure length to -1 unless a speed is passed. Equality and hashing use the id alone, so two
 * signs with the same id but different type or speed are equal. writeToParcel writes base fields
 * and then these fields in a fixed order, and the private constructor reads them back in that same
 * order.
 */
package nl.talririx.fmcore.models.data.cits

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import landeto.cits.sdk.core.model.response.VMSDanger
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import landeto.cits.sdk.core.model.response.VMSLaneDivertLeft
import landeto.cits.sdk.core.model.response.VMSLaneDivertRight
import landeto.cits.sdk.core.model.response.VMSLaneOpen
import landeto.cits.sdk.core.model.response.VMSRestrictionEnd
import landeto.cits.sdk.core.model.response.VMSSpeedLimit
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import nl.talririx.fmcore.models.enums.VMSSign
import app.core.ParcelUtil

class CitsVMSSign : CitsPortalItem {

    var type: VMSSign
        private set
    val isRedRing: Boolean
    val laneClosureLength: Int
    var predecessorId: String? = null
    var successorId: String? = null
    var speed: Int = 0
        private set

    constructor(vmsSign: VMSBaseEvent) : super(vmsSign) {
        // The type stays NOT_ACTIVE when the event has no vms payload or matches none of the
        // subclasses checked below.
        this.type = VMSSign.NOT_ACTIVE
        val vms = vmsSign.vms
        // With no payload, speed stays at its initial 0 and both neighbour ids stay null, unlike
        // the explicit constructors, which set speed to -1.
        if (vms == null) {
            isRedRing = false
            laneClosureLength = -1
            return
        }
        isRedRing = vms.redRing
        // Integer division truncates, so 2500 becomes 2 and any value below 1000 becomes 0.
        laneClosureLength = vms.laneClosureLength / 1000
        predecessorId = vms.predecessorId
        successorId = vms.successorId

        // The first matching subclass wins, and only a speed limit event sets speed; every other
        // type keeps speed at 0.
        if (vmsSign is VMSSpeedLimit) {
            type = VMSSign.SPEED_LIMIT
            speed = (vmsSign as VMSSpeedLimit).limitKph
        } else if (vmsSign is VMSLaneOpen) {
            type = VMSSign.LANE_OPEN
        } else if (vmsSign is VMSLaneDivertLeft) {
            type = VMSSign.DRIVE_TO_LEFT_LANE
        } else if (vmsSign is VMSLaneDivertRight) {
            type = VMSSign.DRIVE_TO_RIGHT_LANE
        } else if (vmsSign is VMSLaneClosed) {
            type = VMSSign.LANE_CLOSED
        } else if (vmsSign is VMSRestrictionEnd) {
            type = VMSSign.RESTRICTION_END
        } else if (vmsSign is VMSDanger) {
            type = VMSSign.DANGER
        }
    }

    /**
     * Speed is set to -1 here; the overloads that take maxSpeed call this one and then overwrite
     * it.
     */
    constructor(id: String?, type: VMSSign, index: Int, maxIndex: Int) : super(
        id, index, maxIndex
    ) {
        this.type = type
        speed = -1
        isRedRing = false
        laneClosureLength = -1
    }

    constructor(
        id: String?,
        type: VMSSign,
        maxSpeed: Int,
        index: Int,
        maxIndex: Int
    ) : this(id, type, index, maxIndex) {
        speed = maxSpeed
    }

    /**
     * The base class receives commonId and location before id, an argument order that differs from
     * this constructor's own.
     */
    constructor(
        commonId: String?,
        id: String?,
        location: Location?,
        type: VMSSign,
        index: Int,
        maxIndex: Int
    ) : super(commonId, location, id,index,maxIndex) {
        this.type = type
        speed = -1
        isRedRing = false
        laneClosureLength = -1
    }

    constructor(
        commonId: String?,
        id: String?,
        location: Location?,
        type: VMSSign,
        maxSpeed: Int,
        index: Int,
        maxIndex: Int
    ) : this(commonId, id, location, type, index, maxIndex) {
        speed = maxSpeed
    }

    /**
     * Reads follow the order of writeToParcel. speed is the last value in the parcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // A null enum from the parcel falls back to NOT_ACTIVE, matching the default of the SDK
        // constructor.
        type = ParcelUtil.readEnum(parcel, VMSSign::class.java) ?: VMSSign.NOT_ACTIVE
        isRedRing = ParcelUtil.readBooleanObject(parcel)
        laneClosureLength = ParcelUtil.readIntegerObject(parcel)
        predecessorId = ParcelUtil.readNullableString(parcel)
        successorId = ParcelUtil.readNullableString(parcel)
        speed = parcel.readInt()
    }

    /**
     * Only the id is compared, so two signs that both have a null id are equal.
     */
    override fun equals(obj: Any?): Boolean {
        return !(obj == null || obj !is CitsVMSSign) && (obj as CitsVMSSign).id == id
    }

    override fun hashCode(): Int {
        // A null id hashes to -1, which agrees with equals treating all null-id signs as equal.
        return if (id != null) id.hashCode() else -1
    }

    override fun toString(): String {
        // Speed text appears only for SPEED_LIMIT signs; for example, speed 80 with a red ring
        // gives "80 km/u (redring)", and any other type gives an empty suffix.
        val speedText = if (type == VMSSign.SPEED_LIMIT) speed.toString() + " " + "km/u" else ""
        val speedSuffix = if (type == VMSSign.SPEED_LIMIT && isRedRing) "$speedText (redring)" else speedText
        return String.format(
            "Location: %s | CommonId: %s | Id: %s | Type: %s | Index: %s/%s%s | laneClosureLength: %s",
            location,
            commonId,
            id,
            type.toString(),
            laneIndex,
            laneMaxIndex,
            speedSuffix,
            laneClosureLength
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        ParcelUtil.writeEnum(parcel, type)
        parcel.writeByte((if (isRedRing) 1 else 0).toByte())
        // The closure length int is written only when the marker call returns true, so the reader
        // must check the same marker.
        if (ParcelUtil.writeNullableMarker(laneClosureLength, parcel)) {
            parcel.writeInt(laneClosureLength)
        }
        ParcelUtil.writeNullableString(predecessorId, parcel)
        ParcelUtil.writeNullableString(successorId, parcel)
        // Speed is written last as a plain int, which the parcel constructor reads last.
        parcel.writeInt(speed)
    }

    companion object {

        /**
         * Android uses this creator to rebuild signs from a parcel; newArray only allocates an
         * array of nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CitsVMSSign> = object : Parcelable.Creator<CitsVMSSign> {

            override fun createFromParcel(parcel: Parcel): CitsVMSSign {
                return CitsVMSSign(parcel)
            }

            override fun newArray(size: Int): Array<CitsVMSSign?> {
                return arrayOfNulls(size)
            }
        }
    }
}
