/*
 * RecyclerView holder for one app icon cell. It inflates the item layout, requires the appIcon
 * ImageView inside it and keeps both in an ImageFrameBinding.
 */
package app.ui.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageFrameBinding;

import nl.talririx.R;

@StabilityInferred(parameters = 0)
public final class AppIconViewHolder extends RecyclerView.ViewHolder {
    public final ImageFrameBinding binding;

    public AppIconViewHolder(ViewGroup parent) {
        // The view is inflated in a static helper, because super must receive itemView before any
        // instance code runs.
        super(inflateRoot(parent));
        View view = this.itemView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.appIcon);
        // A layout without appIcon fails at once, with the resource name in the message.
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.appIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root element of the layout must be a FrameLayout, or this cast throws.
        this.binding = new ImageFrameBinding((FrameLayout) view, imageView);
    }

    // Inflates the item layout without attaching it to the parent.
    private static View inflateRoot(ViewGroup parent) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_icon_autoscroller, null, false);
    }
}
