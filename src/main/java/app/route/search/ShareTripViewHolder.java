/*
 * Binds the share trip card. It checks pro access on every bind, then attaches separate listeners
 * to the card, the footer and the secondary text, shows or hides the icon by access, and styles
 * the primary text by sharing state.
 */
package app.route.search;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.binding.ImageTextCardBinding;
import clicks.ModelClickListener;
import items.ShareTripItem;
import app.featureflags.FeatureAccessChecker;
import list.ListItemInfo;
import app.cydetra.OdometerClickListener;
import app.util.ViewUtilsKt;

import nl.talririx.R;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class ShareTripViewHolder extends BindingViewHolder {
    public ShareTripViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        ShareTripItem model = (ShareTripItem) item;
        // Access is read fresh on each bind and passed into ProGatedClickListener, which keeps
        // that value until the next bind.
        boolean isPro = new FeatureAccessChecker().isAccessGranted(viewContext());
        ImageTextCardBinding binding = (ImageTextCardBinding) getBinding();
        binding.cardLayout.setOnClickListener(new OdometerClickListener(model, 1));
        binding.footerLayout.setOnClickListener(new ProGatedClickListener(isPro, model, this));
        // The icon is shown only to users without pro access.
        ViewUtilsKt.setVisibilityState(binding.iconImage, !isPro, false);
        binding.secondaryText.setOnClickListener(new ModelClickListener(model, 3));
        TextView shareText = binding.primaryText;
        // Sharing shows the stop label in red; otherwise the share label uses the gray color
        // resource. Both branches set the text and the color, so a recycled card never keeps the
        // other state's styling.
        if (model.sharing) {
            shareText.setText(getString(R.string.stop_sharing_trip));
            shareText.setTextColor(ContextCompat.getColor(viewContext(), R.color.fmx_red));
        } else {
            shareText.setText(getString(R.string.share_trip));
            shareText.setTextColor(ContextCompat.getColor(viewContext(), R.color.fmx_gray_900_to_fmx_gray_100));
        }
    }
}
