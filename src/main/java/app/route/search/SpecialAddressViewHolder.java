/*
 * Prompts the user to set up a home or work address. The group of the bound item picks the icon
 * and the address name that fills both the title and description templates.
 */
package app.route.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;

import app.binding.ItemRowBinding;
import app.destinations.items.DestinationGroupItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class SpecialAddressViewHolder extends BindingViewHolder {
    public SpecialAddressViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        DestinationGroupItem destinationGroupItem = (DestinationGroupItem) item;
        ItemRowBinding binding = (ItemRowBinding) getBinding();

        // Only HOME and WORK are handled. Other groups fall to default and leave the icon and both
        // texts as they were. A null group throws NullPointerException at the switch.
        switch (destinationGroupItem.group) {
            case HOME:
                binding.iconImage.setImageResource(R.drawable.ic_home_with_bg);
                // Each text is a template string formatted with the localized address name, for
                // example the home address label for HOME.
                binding.subtitleText.setText(formatString(R.string.set_up_special_address_title, getString(R.string.home_address)));
                binding.titleText.setText(formatString(R.string.set_up_special_address_description, getString(R.string.home_address)));
                break;
            case WORK:
                binding.iconImage.setImageResource(R.drawable.ic_work_with_bg);
                binding.subtitleText.setText(formatString(R.string.set_up_special_address_title, getString(R.string.work_address)));
                binding.titleText.setText(formatString(R.string.set_up_special_address_description, getString(R.string.work_address)));
                break;
            default:
                break;
        }
    }

}
