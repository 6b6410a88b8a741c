/*
 * Binds a report type row by setting up the icons for the item's report type, then setting the
 * label and attaching a click listener. OTHER rows hide both icons, get a blank label and a
 * ReportTypeClickListener. Every other type shows its string resource as the label and gets a
 * DeviceSettingsEffect listener built with kind 1, this holder and the item.
 */
package app.reporting.ui;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import nl.talririx.models.listitems.reporthome.ReportHomeTypeListItem;

import app.binding.ReportHomeTypeBinding;

import geohash.GeoHashUtilsKt;

import list.ListItemInfo;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class ReportHomeTypeViewHolder extends BindingViewHolder {

    /**
     * Public constant that ReportTypeClickListener also reads.
     */
    public static final int VIEW_TYPE = 0;

    public ReportHomeTypeViewHolder(ViewBinding binding)
    {
        super(binding);
    }

    @Override
    public final void bind(ListItemInfo listItem)
    {
        // Both casts throw ClassCastException if the item or the binding is of another type.
        ReportHomeTypeListItem l = (ReportHomeTypeListItem) listItem;
        ReportHomeTypeBinding b = (ReportHomeTypeBinding) getBinding();
        switch (l.getReportType()) {
            // OTHER returns early, so the string resource label and the shared listener below are
            // skipped.
            case OTHER:
                b.reportTypeIcon.setVisibility(View.GONE);
                b.maxSpeedIcon.setVisibility(View.GONE);
                b.reportTypeText.setText("");
                itemView.setOnClickListener(new ReportTypeClickListener());
                return;
            case MAX_SPEED:
                b.reportTypeIcon.setVisibility(View.GONE);
                b.maxSpeedIcon.setVisibility(View.VISIBLE);
                break;
            // Every type except OTHER and MAX_SPEED shows the general icon, filled in by
            // showReport for that type.
            default:
                b.reportTypeIcon.setVisibility(View.VISIBLE);
                b.maxSpeedIcon.setVisibility(View.GONE);
                GeoHashUtilsKt.showReport(b.reportTypeIcon, l.getReportType());
                break;
        }

        b.reportTypeText.setText(l.getReportType().getStringRes());

        itemView.setOnClickListener(new app.callbacks6.DeviceSettingsEffect(1, this, l));
    }
}
