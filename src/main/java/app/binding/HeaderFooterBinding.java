package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Composes two nested bindings. The header and footer views are reached through headerItem and
 * footerItem, not through direct fields.
 */
public final class HeaderFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemDetailBinding headerItem;

  @NonNull
  public final ProgressBarPanelBinding footerItem;

  /** The large signal's views, as the signal's reset shows them again. */
  @NonNull
  public final SignalContentBinding content;

  public HeaderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDetailBinding headerItem, @NonNull ProgressBarPanelBinding footerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.footerItem = footerItem;
    this.content = SignalContentBinding.bind(headerItem.rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
