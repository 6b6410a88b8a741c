/*
 * Click listener for OTHER report rows; onClick only reads VIEW_TYPE into a local.
 */
package app.reporting.ui;

import android.view.View;

public final class ReportTypeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = ReportHomeTypeViewHolder.VIEW_TYPE;
    }
}
