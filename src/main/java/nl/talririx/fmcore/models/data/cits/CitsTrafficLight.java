/*
 * Models one CITS traffic light for display and builds it from a TrafficLight response. The
 * TrafficLight constructor turns the lane status into colour and progress resources, and turns the
 * maneuver directions into an arrow type. It first applies an optional movement override from
 * FeatureFlags. Other constructors build placeholder lights straight from their arguments. The
 * object is Parcelable: writeToParcel and the private Parcel constructor must handle the subclass
 * fields in the same order, after the fields of CitsPortalItem.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import landeto.cits.sdk.core.model.response.TrafficLight;
import landeto.cits.sdk.core.model.response.generalObjects.Maneuver;
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;

import app.car.callbacks.FeatureFlags;
import app.core.ParcelUtil;

import java.util.List;

import nl.talririx.fmcore.R;
import nl.talririx.fmcore.models.enums.TrafficLightMovement;

public class CitsTrafficLight extends CitsPortalItem {
    /**
     * Each parcel is turned back into a light by the private Parcel constructor, which reads the
     * fields back in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<CitsTrafficLight> CREATOR = new Parcelable.Creator<CitsTrafficLight>() {
        @Override
        public CitsTrafficLight createFromParcel(Parcel in) {
            return new CitsTrafficLight(in);
        }

        @Override
        public CitsTrafficLight[] newArray(int size) {
            return new CitsTrafficLight[size];
        }
    };
    private                  TrafficLightType     mType;
    private                  SignaledLane.Status   mStatus;
    private                  String               mWaitMotivation;
    private                  String               mStart;
    private                  String               mEnd;
    private                  String               mTlc;
    private                  String               mDebugString;
    /**
     * Both resource ids stay transparent unless the TrafficLight constructor sees a green, amber,
     * amberFlicker or red status.
     */
    private                  int                  mColorRes    = android.R.color.transparent;
    private                  int                  mProgressRes = android.R.color.transparent;


    /**
     * Lists every maneuver's index, movement and direction. Each entry ends in ", ", so with two
     * maneuvers the text reads "Maneuvers size: 2 (Maneuver 0 / ..., Maneuver 1 / ..., " before
     * trimming.
     */
    private String buildAndShowDebugString(List<Maneuver> maneuvers) {
        String dbgString = "Maneuvers size: " + maneuvers.size() + " (";

        for (int i = 0; i < maneuvers.size(); i++) {
            dbgString += String.format("Maneuver %s / Movement = %s / Direction = %s, ", i,
                Integer.valueOf(maneuvers.get(i).movement),
                Integer.valueOf(maneuvers.get(i).direction));
        }

        // Drops the last two characters, the trailing ", ", and closes the bracket.
        dbgString = dbgString.substring(0, dbgString.length() - 2) + ")";
        return dbgString;
    }

    /**
     * Overwrites the movement of every maneuver with the movement selected in the settings,
     * when that override is enabled and not set to keep the default.
     */
    private void forceAllVRIsMovements(Context context, TrafficLight trafficLight) {
        // Edits the response's Maneuver objects in place, so the later debug string shows the
        // forced movement and not the received one.
        if(FeatureFlags.getInstance().isTrafficLightMovementOverrideEnabled(context)){
            TrafficLightMovement selectedMovement = FeatureFlags.getInstance().getTrafficLightMovementOverride(context);
            // KEEP_DEFAULT means no override, so the received movements are left as they are.
            if(selectedMovement.equals(TrafficLightMovement.KEEP_DEFAULT) ) return;
            for (Maneuver maneuver:trafficLight.signaledLane.maneuvers) {
                maneuver.movement = selectedMovement.value;
            }
        }
    }

    /**
     * Builds a light from explicit values. No TrafficLight is given, so tlc, the debug string and
     * the colour resources keep their defaults.
     */
    public CitsTrafficLight(String commonId, Location location, int index, int totalVrisOnNodeInSameDirection, String id, SignaledLane.Status status, TrafficLightType type) {
        super(commonId, location, id, index, totalVrisOnNodeInSameDirection);
        this.mWaitMotivation = "";
        this.mStatus = status;
        this.mType = type;
    }

    public CitsTrafficLight(String commonId, Location location, int index, int totalVrisOnNodeInSameDirection, String id, SignaledLane.Status status, TrafficLightType type, String start, String end) {
        this(commonId, location, index, totalVrisOnNodeInSameDirection, id, status, type);
        this.mStart = start;
        this.mEnd = end;
    }

    public CitsTrafficLight(Context context, TrafficLight trafficLight) {
        super(trafficLight);
        // Runs before any field is read, so every value taken below already carries the override.
        forceAllVRIsMovements(context, trafficLight);
        SignaledLane signaledLane = trafficLight.signaledLane;
        mWaitMotivation = signaledLane.waitMotivation;
        mStatus = signaledLane.status;
        // DOT is the fallback arrow type. The maneuver checks below replace it only when the
        // directions match a known pattern.
        mType = TrafficLightType.DOT;
        mStart = trafficLight.start;
        mEnd = signaledLane.estimatedEnd;
        mTlc = trafficLight.trafficLightInfo.tlc;

        // Any other status value keeps the transparent colour and progress defaults.
        switch (mStatus.getValue()) {
            case "green":
                mColorRes = R.color.vri_green;
                mProgressRes = R.drawable.traffic_light_progress_green;
                break;
            case "amber":
            case "amberFlicker":
                mColorRes = R.color.vri_orange;
                mProgressRes = R.drawable.traffic_light_progress_orange;
                break;
            case "red":
                mColorRes = R.color.vri_red;
                mProgressRes = R.drawable.traffic_light_progress_red;
                break;
        }

        mDebugString = buildAndShowDebugString(trafficLight.signaledLane.maneuvers);

        // One maneuver maps its direction straight to an arrow: 0 gives STRAIGHT, 1 LEFT, 2 RIGHT,
        // 3 U_TURN. Any other value leaves DOT.
        if (trafficLight.signaledLane.maneuvers.size() == 1) {
            switch (trafficLight.signaledLane.maneuvers.get(0).direction) {
                case 0:
                    mType = TrafficLightType.STRAIGHT;
                    break;
                case 1:
                    mType = TrafficLightType.LEFT;
                    break;
                case 2:
                    mType = TrafficLightType.RIGHT;
                    break;
                case 3:
                    mType = TrafficLightType.U_TURN;
                    break;
            }
        } else if (trafficLight.signaledLane.maneuvers.size() == 2) {
            Maneuver maneuver1 = trafficLight.signaledLane.maneuvers.get(0);
            Maneuver maneuver2 = trafficLight.signaledLane.maneuvers.get(1);

            // The pair is checked as a set, so the order does not matter. Directions [2, 0] give
            // STRAIGHT_RIGHT, and [1, 2] match neither test and stay DOT.
            if (((maneuver1.direction == 0 || maneuver2.direction == 0)
                && (maneuver1.direction == 1 || maneuver2.direction == 1))) {
                mType = TrafficLightType.STRAIGHT_LEFT;
            } else if (((maneuver1.direction == 0 || maneuver2.direction == 0)
                && (maneuver1.direction == 2 || maneuver2.direction == 2))) {
                mType = TrafficLightType.STRAIGHT_RIGHT;
            }
        } else if (trafficLight.signaledLane.maneuvers.size() == 3) {
            Maneuver maneuver1 = trafficLight.signaledLane.maneuvers.get(0);
            Maneuver maneuver2 = trafficLight.signaledLane.maneuvers.get(1);
            Maneuver maneuver3 = trafficLight.signaledLane.maneuvers.get(2);

            // Three maneuvers become STRAIGHT_LEFT_RIGHT only if directions 0, 1 and 2 all appear.
            // Any repeat, such as [0, 0, 1], leaves DOT.
            if (((maneuver1.direction == 0 || maneuver2.direction == 0 || maneuver3.direction == 0)
                && (maneuver1.direction == 1 || maneuver2.direction == 1 || maneuver3.direction == 1)
                && (maneuver1.direction == 2 || maneuver2.direction == 2 || maneuver3.direction == 2))) {
                mType = TrafficLightType.STRAIGHT_LEFT_RIGHT;
            }
        }
    }

    /**
     * Placeholder light with no location and status OFF. Its type comes from the caller.
     */
    public CitsTrafficLight(String commonId, int index, int totalVrisOnNodeInSameDirection, TrafficLightType type) {
        super(commonId, index, totalVrisOnNodeInSameDirection);
        mWaitMotivation = "";
        mStatus = SignaledLane.Status.OFF;
        mType = type;
    }

    /**
     * The first read is left to the super constructor. The fields after it must follow
     * writeToParcel exactly; a changed order shifts every later value.
     */
    private CitsTrafficLight(Parcel in) {
        super(in);
        mWaitMotivation = ParcelUtil.readNullableString(in);
        // The status travels as its string value and is rebuilt through fromString.
        mStatus = SignaledLane.Status.fromString(ParcelUtil.readNullableString(in));
        mType = ParcelUtil.readEnum(in, TrafficLightType.class);
        mStart = ParcelUtil.readNullableString(in);
        mEnd = ParcelUtil.readNullableString(in);
        mColorRes = ParcelUtil.readIntegerObject(in);
        mProgressRes = ParcelUtil.readIntegerObject(in);
        mDebugString = ParcelUtil.readNullableString(in);
        mTlc = ParcelUtil.readNullableString(in);
    }

    /**
     * Two lights are equal when their ids match, whatever their status, type or timing.
     */
    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof CitsTrafficLight) {
            return ((CitsTrafficLight) other).getId().equals(getId());
        } else {
            return false;
        }
    }

    public int getColorRes() {
        return mColorRes;
    }

    public String getEnd() {
        return mEnd;
    }

    public int getProgressRes() {
        return mProgressRes;
    }

    public String getStart() {
        return mStart;
    }

    public SignaledLane.Status getStatus() {
        return mStatus;
    }

    public String getTlc() {
        return mTlc;
    }

    public TrafficLightType getType() {
        return mType;
    }

    public String getWaitMotivation() {
        return mWaitMotivation;
    }

    public void setEnd(String end) {
        mEnd = end;
    }

    public void setStart(String start) {
        mStart = start;
    }

    public void setStatus(SignaledLane.Status status) {
        mStatus = status;
    }

    public void setType(TrafficLightType type) {
        mType = type;
    }

    @Override
    public String toString() {
        // The debug string is joined onto the format pattern itself, after the newline, so each
        // maneuver line prints under the summary.
        String format = "Location: %s | CommonId: %s | Id: %s | Type: %s | Status: %s | Index: %s/%s\n"
            + mDebugString;

        return String.format(
            format,
            getLocation(),
            getCommonId(),
            getId(),
            mType.toString(),
            mStatus.toString(),
            getLaneIndex(),
            getLaneMaxIndex()
        );
    }

    /**
     * The write order is super fields, wait motivation, status value, type, start, end, colour,
     * progress, debug string, tlc. The Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtil.writeNullableString(mWaitMotivation, dest);
        ParcelUtil.writeNullableString(mStatus.getValue(), dest);
        ParcelUtil.writeEnum(dest, mType);
        ParcelUtil.writeNullableString(mStart, dest);
        ParcelUtil.writeNullableString(mEnd, dest);
        ParcelUtil.writeIntegerObject(dest, mColorRes);
        ParcelUtil.writeIntegerObject(dest, mProgressRes);
        ParcelUtil.writeNullableString(mDebugString, dest);
        ParcelUtil.writeNullableString(mTlc, dest);
    }

    /**
     * Each type carries the drawable for its direction arrow.
     */
    public enum TrafficLightType {
        DOT(-1),
        STRAIGHT(R.drawable.direction_white_straight),
        LEFT(R.drawable.direction_white_bearleft),
        RIGHT(R.drawable.direction_white_bearright),
        STRAIGHT_LEFT(R.drawable.direction_white_straight_left),
        STRAIGHT_RIGHT(R.drawable.direction_white_straight_right),
        STRAIGHT_LEFT_RIGHT(R.drawable.direction_white_straight_left_right),
        U_TURN(R.drawable.direction_white_lh_uturn),
        /**
         * A drawableId of -1 marks a type with no arrow drawable, as for DOT, UNSPECIFIED and
         * NOT_ACTIVE_OR_BROKEN.
         */
        UNSPECIFIED(-1),
        NOT_ACTIVE_OR_BROKEN(-1);


        public int drawableId;

        TrafficLightType(int resId) {
            drawableId = resId;
        }
    }
}
