/*
 * Binds a UserPinListItem into an icon overlay row. It picks the pin's day or night icon, loads
 * both drawables into the NightmodeImageView, and shows the selection icon only for a selected
 * pin. It also sets a click listener that carries this holder and the item.
 */
package app.routing2;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.models.listitems.userpin.UserPinListItem;

import app.binding.IconOverlayBinding;

import app.location.cache.RoadWarningState;

import list.ListItemInfo;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 0)
public final class UserPinViewHolder extends BindingViewHolder {
    @Override
    public final void bind(ListItemInfo listItemInfo) {
        int iconRes;
        UserPinListItem userPinListItem = (UserPinListItem) listItemInfo;
        View view = this.itemView;
        // While night mode is active, the day slot also gets the night icon, so both slots then
        // show the night artwork.
        if (userPinListItem.getNightModeActive()) {
            iconRes = userPinListItem.getUserPin().getDisplayIconNight();
        } else {
            iconRes = userPinListItem.getUserPin().getDisplayIconDay();
        }
        IconOverlayBinding iconBinding = (IconOverlayBinding) getBinding();
        NightmodeImageView nightmodeImageView = iconBinding.overlayImage;
        nightmodeImageView.dayDrawable = ContextCompat.getDrawable(view.getContext(), iconRes);
        // This call runs before the new night drawable is set, so updateNightMode is called again
        // below once nightDrawable is in place.
        nightmodeImageView.updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
        NightmodeImageView nightmodeImageView2 = iconBinding.overlayImage;
        nightmodeImageView2.nightDrawable = ContextCompat.getDrawable(view.getContext(), userPinListItem.getUserPin().getDisplayIconNight());
        nightmodeImageView2.updateNightMode(RoadWarningState.INSTANCE.getHmpAlerting());
        // An unselected pin's icon is GONE and takes no layout space.
        iconBinding.iconImage.setVisibility(userPinListItem.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so it always holds the item bound last rather than
        // one from an earlier bind.
        view.setOnClickListener(new app.callbacks6.DeviceSettingsEffect(0, this, userPinListItem));
    }

    public UserPinViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
