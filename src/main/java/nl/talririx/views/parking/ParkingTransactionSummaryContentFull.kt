/*
 * A LinearLayout that inflates the full transaction summary popup content straight into itself,
 * since View.inflate attaches it here.
 */
package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import nl.talririx.R

class ParkingTransactionSummaryContentFull : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_parking_transaction_popup_content_full, this)
    }
}
