/*
 * Binds the main_pager layout by inflating it and then finding each required child by id. Four
 * children are plain views and three are bound through their own nested binding classes. inflate
 * feeds bind, and bind either returns a complete binding or throws with the name of the first
 * missing id. The result keeps every view in a final field, and getRoot returns the layout's root.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View dividerView;

    /**
     * A nested binding built from the headerSection child by ComposeViewsBinding.bind.
     */
    @NonNull
    public final ComposeViewsBinding headerSection;

    @NonNull
    public final EditTextFormBinding2 footerSection;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final SearchBarBinding summarySection;

    @NonNull
    public final LinearLayout linearContainer;

    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull RecyclerView recyclerView, @NonNull View dividerView,
            @NonNull ComposeViewsBinding headerSection,
            @NonNull EditTextFormBinding2 footerSection,
            @NonNull NestedScrollView scrollContainer,
            @NonNull SearchBarBinding summarySection,
            @NonNull LinearLayout linearContainer) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.scrollContainer = scrollContainer;
        this.summarySection = summarySection;
        this.linearContainer = linearContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent and no attaching, so the new root stands alone until the caller adds
   * it somewhere.
   */
  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand when asked. This way root is
    // always the layout's own root, which bind needs, rather than the parent that inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each required lookup breaks out of this labelled block on null, skipping the return and
    // falling through to the throw below.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.headerSection;
      View headerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a child missing inside the
      // header section throws from ComposeViewsBinding.bind before footerSection and later ids are
      // checked.
      ComposeViewsBinding headerSection = ComposeViewsBinding.bind(headerSectionView);
      id = R.id.footerSection;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      // Same pattern for the footer: a missing child inside it throws from
      // EditTextFormBinding2.bind before scrollContainer is looked up.
      EditTextFormBinding2 footerSection = EditTextFormBinding2.bind(footerSectionView);
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      id = R.id.summarySection;
      View summarySectionView = ViewBindings.findChildViewById(rootView, id);
      if (summarySectionView == null) {
        break missingId;
      }
      SearchBarBinding summarySection = SearchBarBinding.bind(summarySectionView);
      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }
      // Casts rootView to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new MainPagerBinding((ConstraintLayout) rootView, composeView, recyclerView, dividerView, headerSection, footerSection, scrollContainer, summarySection, linearContainer);
    }
    // getResourceName turns the int id into its full resource name. For example, if composeView
    // exists but recyclerView does not, id still holds R.id.recyclerView and the message names
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
