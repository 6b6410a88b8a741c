/*
 * Holds one button event reported by a TalririxOne device (a button code, an event code and a time
 * in epoch milliseconds) and carries it between Android components as a Parcel. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. toString turns
 * the two code bytes into words through the companion's constants, with fallback labels for
 * unmatched codes, and formats the time as a local date-time.
 */
package nl.talririx.models.data.ble.one

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * These objects are used to hold data on a button event when a TalririxOne device detects a button
 * event on one of its two buttons.
 */
data class TalririxOneButtonEvent(val button: Byte, val buttonEvent: Byte, val time: Long) : Parcelable {

    /**
     * Reads button, event and then time, so it must stay in step with writeToParcel or the fields
     * will shift.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte(),
        parcel.readByte(),
        parcel.readLong()
    )

    companion object CREATOR : Parcelable.Creator<TalririxOneButtonEvent> {
        private const val PUSHED = "pushed"
        private const val PRESSED = "pressed"
        private const val RELEASED = "released"
        private const val UNKNOWN_EVENT = "unknown event"
        private const val RED = "red"
        private const val BLUE = "blue"
        private const val UNKNOWN_BUTTON = "unknown button"

        // The raw bytes are compared against these codes, and any other value gets an unknown
        // label in toString.
        private const val BUTTON_RED: Byte = 0x00
        private const val BUTTON_BLUE: Byte = 0x01

        private const val EVENT_PUSHED: Byte = 0x00
        private const val EVENT_PRESSED: Byte = 0x01
        private const val EVENT_RELEASED: Byte = 0x02

        override fun createFromParcel(parcel: Parcel): TalririxOneButtonEvent {
            return TalririxOneButtonEvent(parcel)
        }

        override fun newArray(size: Int): Array<TalririxOneButtonEvent?> {
            return arrayOfNulls(size)
        }
    }

    fun isRedButton(): Boolean = button == BUTTON_RED
    fun isBlueButton(): Boolean = button == BUTTON_BLUE
    fun isPressed(): Boolean = buttonEvent == EVENT_PRESSED
    fun isPushed(): Boolean = buttonEvent == EVENT_PUSHED
    fun isReleased(): Boolean = buttonEvent == EVENT_RELEASED

    /**
     * The event is worded first and the button second, so button 0x01 with event 0x02 gives
     * "released blue at " followed by the formatted time.
     */
    override fun toString(): String {
        val humanReadableTime = getHumanReadableTimeString(time)
        return "${
            if (isPressed()) {
                PRESSED
            } else {
                if (isPushed()) {
                    PUSHED
                } else {
                    if (isReleased()) {
                        RELEASED
                    } else {
                        UNKNOWN_EVENT
                    }
                }
            }
        } ${
            if (isRedButton()) {
                RED
            } else {
                if (isBlueButton()) {
                    BLUE
                } else {
                    UNKNOWN_BUTTON
                }
            }
        } at $humanReadableTime"
    }

    private fun getHumanReadableTimeString(timestamp: Long): String {
        // Builds a new formatter on each call, using the default locale and time zone.
        val formatter = SimpleDateFormat.getDateTimeInstance()
        val date = Date(timestamp)
        return formatter.format(date)
    }

    /**
     * Writes in the order that the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(button)
        parcel.writeByte(buttonEvent)
        parcel.writeLong(time)
    }

    /**
     * Returns 0 because the parcel holds only primitives and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
