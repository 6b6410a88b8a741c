/*
 * Parcelable record of one button event from a device: the button id, the event code, a timestamp
 * and the isFmTwo flag. Computed properties compare the two bytes with private constants, and
 * toString uses them to build a readable line. writeToParcel and the Parcel constructor must keep
 * the same field order: byte, byte, long, then an int for the flag.
 */
package nl.talririx.features.bledevices.models.data

import android.os.Parcel
import android.os.Parcelable
import java.text.DateFormat
import java.util.Date

data class TalririxDeviceButtonEvent(
    val button: Byte,
    val buttonEvent: Byte,
    val time: Long,
    val isFmTwo: Boolean = false
) : Parcelable {

    /**
     * The read order must match writeToParcel, and any int other than 1 gives isFmTwo false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte(),
            parcel.readByte(),
            parcel.readLong(),
            parcel.readInt() == 1
    )

    val isRedButton: Boolean
        get() = button == BUTTON_RED

    val isBlueButton: Boolean
        get() = button == BUTTON_BLUE

    /**
     * EVENT_PUSHED and BUTTON_RED share 0x00 but apply to different fields.
     */
    val isPushed: Boolean
        get() = buttonEvent == EVENT_PUSHED

    val isReleased: Boolean
        get() = buttonEvent == EVENT_RELEASED

    val isPressed: Boolean
        get() = buttonEvent == EVENT_PRESSED

    /**
     * Example: button 0x01 with event 0x02 gives "released blue at <date>", and button 0x05 gives
     * "unknown button". isFmTwo is not included.
     */
    override fun toString(): String {
        val eventType = when {
            isPressed -> PRESSED
            isPushed -> PUSHED
            isReleased -> RELEASED
            else -> UNKNOWN_EVENT
        }
        return "$eventType ${
            when {
                isRedButton -> RED
                isBlueButton -> BLUE
                else -> UNKNOWN_BUTTON
            }
        } at ${getHumanReadableTimeString(time)}"
    }

    private fun getHumanReadableTimeString(timestamp: Long): String {
        // Uses the default locale and time zone, so the text differs between devices.
        val format = DateFormat.getDateTimeInstance()
        return format.format(Date(timestamp))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(button)
        parcel.writeByte(buttonEvent)
        parcel.writeLong(time)
        parcel.writeInt(if (isFmTwo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires the companion to be named CREATOR so Android can find it when reading a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<TalririxDeviceButtonEvent> {
        private const val BUTTON_RED: Byte = 0x00
        private const val BUTTON_BLUE: Byte = 0x01
        private const val EVENT_PUSHED: Byte = 0x00
        private const val EVENT_PRESSED: Byte = 0x01
        private const val EVENT_RELEASED: Byte = 0x02
        private const val RED = "red"
        private const val BLUE = "blue"
        private const val UNKNOWN_BUTTON = "unknown button"
        private const val PUSHED = "pushed"
        private const val RELEASED = "released"
        private const val PRESSED = "pressed"
        private const val UNKNOWN_EVENT = "unknown event"

        override fun createFromParcel(parcel: Parcel): TalririxDeviceButtonEvent {
            return TalririxDeviceButtonEvent(parcel)
        }

        override fun newArray(size: Int): Array<TalririxDeviceButtonEvent?> {
            return arrayOfNulls(size)
        }
    }
}
