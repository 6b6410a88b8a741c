/*
 * Inflates the license-plate instructions layout straight into this LinearLayout at construction;
 * it has no other behaviour.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import nl.talririx.R

class ParkingLicensePlateInstructions(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_parking_license_plate_instructions, this)
    }

}
