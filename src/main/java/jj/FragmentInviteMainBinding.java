/*
 * Ties the invite screen's LinearLayout root to its TabLayout and ViewPager so that fragment code
 * gets both with their types. inflate builds the layout and hands its root to bind. bind requires
 * both children and throws a NullPointerException naming whichever is missing first.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import nl.talririx.R;

/**
 * View binding for the fragment_invite_main layout.
 */
public final class FragmentInviteMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so only bind builds a binding, and in it tabLayout and viewPager
   * are both found.
   */
  private FragmentInviteMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Attaches nothing; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Shorthand for the three-argument form with attachToParent false.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentInviteMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab bar is checked first, so if both views are missing the message names tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new FragmentInviteMainBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing pager, for example, gives a message ending in id/viewPager, because
    // getResourceName returns the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
