package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;

public final class HeaderFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemDetailBinding headerItem;

  @NonNull
  public final ProgressBarPanelBinding footerItem;

  /** The large signal's report icon frame (signal_large.xml), which headerItem does not hold. */
  @NonNull
  public final FrameLayout iconContainer;

  public HeaderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDetailBinding headerItem, @NonNull ProgressBarPanelBinding footerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.footerItem = footerItem;
    // iconContainer is resolved once, here, by searching headerItem's root. headerItem must
    // therefore already hold its inflated views, and later replacement of that view in the tree is
    // not reflected in this field.
    this.iconContainer = headerItem.rootView.findViewById(R.id.iconContainer);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
