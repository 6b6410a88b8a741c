/*
 * Binds an app-icon list row. It shows the item's icon drawable on the left, shows the right image
 * only for a selected item, and routes row clicks to the holder's action handler through an
 * ItemClickListener of type 0.
 */
package appicons;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.binding.ConstraintImagesBinding;
import list.ListItemInfo;
import nl.talririx.models.listitems.appicons.AppIconListItem;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 0)
public final class AppIconViewHolder extends BindingViewHolder {

    public AppIconViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo listItemInfo) {
        // Rows bound here must carry AppIconListItem data and a ConstraintImagesBinding, or the
        // casts throw ClassCastException.
        AppIconListItem appIconListItem = (AppIconListItem) listItemInfo;
        View view = this.itemView;
        ConstraintImagesBinding constraintImagesBinding = (ConstraintImagesBinding) getBinding();
        // The icon is set as the view's background from the drawable resource id that
        // getAppIcon().getAppIcon() returns.
        constraintImagesBinding.leftImage.setBackground(ContextCompat.getDrawable(view.getContext(), appIconListItem.getAppIcon().getAppIcon()));
        // The right image takes no layout space unless the item is selected.
        constraintImagesBinding.rightImage.setVisibility(appIconListItem.isSelected() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new ItemClickListener(this, appIconListItem, 0));
    }
}
