/*
 * Builds the parking destination bottom sheet by inflating its layout and adding it as a child. It
 * checks that the draggable container and the destinations list are present and wraps both in a
 * binding. The sheet starts hidden. If a required child is missing, construction stops with a
 * NullPointerException that names that child's resource.
 */
package nl.talririx.views.parking.guidance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.NoInternetBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

import a1.ViewFinder;

public final class ParkingGuidanceBottomView extends NightmodeLinearLayout {
    public float dragOffset;
    public final NoInternetBinding binding;

    public ParkingGuidanceBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View inflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.bottom_sheet_parking_destination, this, /*attachToRoot*/false);
        this.addView(inflatedView);
        // Id of the child that is looked up next, reported when it is missing
        int missingId = R.id.draggableContainer;
        LinearLayout draggableContainer = (LinearLayout) ViewFinder.findChildViewById(inflatedView, R.id.draggableContainer);
        if (draggableContainer != null) {
            missingId = R.id.parkingDestinationsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflatedView, R.id.parkingDestinationsRecyclerView);
            if (recyclerView != null) {
                // The inflated root is cast to NightmodeLinearLayout, so the layout's root must be
                // of that type or the cast throws.
                this.binding = new NoInternetBinding((NightmodeLinearLayout) inflatedView, draggableContainer, recyclerView, 0);
                // The sheet starts GONE, and the return skips the throw below.
                this.setVisibility(GONE);
                return;
            }
        }
        // missingId holds the id of the last lookup attempted, so the message names the first
        // child not found; with the container present but no list, it names
        // parkingDestinationsRecyclerView.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
