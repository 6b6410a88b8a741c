/*
 * Shows one favorite destination in a list. The constructor inflates the row layout, checks that
 * its required children exist and keeps the title, distance and edit views. Each bind call then
 * fills the title and distance and wires the row and the edit button to the bound item. The
 * distance is measured against the current or default location every time bind runs, and it is
 * hidden when the destination has no location.
 */
package app.viewholders;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appicons.ItemClickListener;
import app.binding.LabelImageBinding;
import app.core.DistanceFormats;
import list.ListItemInfo;
import location.LocationUtil;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.listitems.destination.FavoriteDestinationItem;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 0)
public final class FavoriteViewHolder extends BindingViewHolder {
    public final NightmodeTextView titleText;
    public final NightmodeTextView distanceText;
    public final NightmodeImageView editButton;

    public FavoriteViewHolder(ViewGroup group) {
        super(inflateBinding(group));
        ViewBinding binding = getBinding();
        this.titleText = ((LabelImageBinding) binding).captionText;
        this.distanceText = ((LabelImageBinding) binding).labelText;
        this.editButton = ((LabelImageBinding) binding).logoImage;
    }

    /**
     * Inflates the row without attaching it to the parent, then looks up each required child in a
     * fixed order. id is moved forward before each lookup, so the exception names the first view
     * that is missing. For example, a layout that lacks only the star view fails with the star's
     * resource name. The star image must exist, but it is not passed into the binding.
     */
    private static LabelImageBinding inflateBinding(ViewGroup group) {
        View view = android.view.LayoutInflater.from(group.getContext()).inflate(R.layout.list_item_favorites_destination, group, false);
        int id = R.id.distanceText;
        NightmodeTextView distanceView = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.distanceText);
        if (distanceView != null) {
            id = R.id.editFavorite;
            NightmodeImageView editButton = (NightmodeImageView) ViewBindings.findChildViewById(view, R.id.editFavorite);
            if (editButton != null) {
                id = R.id.star;
                ImageView starImage = (ImageView) ViewBindings.findChildViewById(view, R.id.star);
                if (starImage != null) {
                    id = R.id.titleText;
                    NightmodeTextView titleText = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.titleText);
                    if (titleText != null) {
                        return new LabelImageBinding((ConstraintLayout) view, distanceView, editButton, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void bind(ListItemInfo listItemInfo) {
        // The cast throws ClassCastException if the list gives this holder any other item type.
        FavoriteDestinationItem favoriteDestinationItem = (FavoriteDestinationItem) listItemInfo;
        this.titleText.setText(favoriteDestinationItem.getDestination().getLocationName());
        Location location = favoriteDestinationItem.getDestination().getLocation();
        // Location.distanceTo returns meters. The value stays null when the destination has no
        // location, and that null selects the hidden branch below.
        Float distance = location != null ? Float.valueOf(location.distanceTo(LocationUtil.getLocationOrDefault(viewContext()))) : null;
        NightmodeTextView distanceTextView = this.distanceText;
        if (distance != null) {
            distanceTextView.setVisibility(View.VISIBLE);
            distanceTextView.setText(DistanceFormats.formatDistance(distanceTextView.getContext(), 124, distance.floatValue()));
        } else {
            distanceTextView.setVisibility(View.GONE);
        }
        // New listeners are made on every bind because a holder is reused for different items.
        // Each listener captures the item that is current now. A row tap goes to the holder's
        // action handler, and the edit button gets an ItemClickListener for the same item.
        this.itemView.setOnClickListener(new FavoriteClickListener(this, favoriteDestinationItem));
        this.editButton.setOnClickListener(new ItemClickListener(this, favoriteDestinationItem, 1));
    }
}
