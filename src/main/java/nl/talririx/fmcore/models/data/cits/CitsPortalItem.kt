package nl.talririx.fmcore.models.data.cits

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.background.toLocations
import app.core.ParcelUtil
import landeto.cits.sdk.core.model.response.TrafficLight
import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent

/**
 * One lane's item on a portal over the road (a traffic light or a matrix sign): its id, the id the
 * portal's items share ([commonId]), where it stands, and its lane index out of the portal's
 * highest index.
 */
open class CitsPortalItem : Parcelable {
    var id: String? = null
    var commonId: String? = null
    var location: Location? = null
    var laneIndex: Int = 0
    var laneMaxIndex: Int = 0
    /** The event's version, which a confirmation names; -1 when unknown. */
    var version: Int = -1

    constructor(event: LaneInfoBaseEvent) {
        id = event.info.eventID
        version = event.info.version
        commonId = when (event) {
            is TrafficLight -> event.trafficLightInfo?.commonID
            is VMSBaseEvent -> event.vms?.commonID
            else -> null
        }
        location = event.toLocations().firstOrNull()
        laneIndex = event.laneInfo.uniformIndex
        laneMaxIndex = event.laneInfo.maxUniformIndex
    }

    constructor(commonId: String?, location: Location?, id: String?, laneIndex: Int, laneMaxIndex: Int) {
        this.commonId = commonId
        this.location = location
        this.id = id
        this.laneIndex = laneIndex
        this.laneMaxIndex = laneMaxIndex
    }

    constructor(id: String?, laneIndex: Int, laneMaxIndex: Int) {
        this.id = id
        this.laneIndex = laneIndex
        this.laneMaxIndex = laneMaxIndex
    }

    /** Reads in the order [writeToParcel] writes. */
    protected constructor(parcel: Parcel) {
        id = ParcelUtil.readNullableString(parcel)
        commonId = ParcelUtil.readNullableString(parcel)
        location = ParcelUtil.readParcelableOf(parcel, Location::class.java)
        laneIndex = parcel.readInt()
        laneMaxIndex = parcel.readInt()
        version = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtil.writeNullableString(id, parcel)
        ParcelUtil.writeNullableString(commonId, parcel)
        if (ParcelUtil.writeNullableMarker(location, parcel)) {
            parcel.writeParcelable(location, flags)
        }
        parcel.writeInt(laneIndex)
        parcel.writeInt(laneMaxIndex)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int = 0
}
