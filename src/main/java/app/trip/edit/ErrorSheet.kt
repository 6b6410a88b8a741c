package app.trip.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R

/**
 * A bottom sheet telling that a trip request failed: it shows the RequestFailedDialog text for
 * [type], and its buttons close the sheet.
 */
class ErrorSheet(context: Context, type: FailureType) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    init {
        val content = RequestFailedDialog(context, type, null, null)
        content.setCallback { dismiss() }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
