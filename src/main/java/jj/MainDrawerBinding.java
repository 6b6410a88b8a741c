/*
 * Binds the main screen's drawer layout and links its parts. bind first resolves R.id.content and
 * R.id.mainDrawer into their own nested bindings, then looks up the status bar view and the menu
 * list. It finally calls the private constructor. The constructor stores several objects under two
 * names each and copies the content's toolbar and tab bar bindings into fields of the panel
 * binding, so code reading either binding sees the same objects.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the main_drawer layout.
 */
public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Same MainDrawerContentBinding instance as content, kept under a second name.
   */
  @NonNull
  public final MainDrawerContentBinding mainContent;

  @NonNull
  public final MainDrawerContentBinding content;

  /**
   * Also reachable as contentLayout. In MainDrawerContentBinding, that name means its
   * ConstraintLayout root instead.
   */
  @NonNull
  public final MainDrawerPanelBinding mainDrawer;

  /** The panel (popups and snack bars over the content) under the name the main screen reads. */
  @NonNull
  public final MainDrawerPanelBinding contentLayout;

  @NonNull
  public final View drawerStatusBar;

  @NonNull
  public final RecyclerView drawerMenu;

  private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MainDrawerContentBinding content, @NonNull MainDrawerPanelBinding mainDrawer,
      @NonNull View drawerStatusBar, @NonNull RecyclerView drawerMenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.content = content;
    this.mainDrawer = mainDrawer;
    this.drawerStatusBar = drawerStatusBar;
    this.drawerMenu = drawerMenu;
    this.mainContent = content;
    this.contentLayout = mainDrawer;
    // These writes go into the panel binding, so they must run after both nested binds. Afterwards
    // mainDrawer.toolbarInclude is the same object as content.actionBar, because content.toolbar
    // is set to actionBar in its own constructor.
    mainDrawer.toolbarInclude = content.toolbar;
    mainDrawer.tabBar = content.tabBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs before R.id.mainDrawer is checked. A view missing inside the content
      // layout therefore throws from MainDrawerContentBinding.bind first, with that layout's id.
      // contentView must also be a ConstraintLayout.
      MainDrawerContentBinding content = MainDrawerContentBinding.bind(contentView);

      id = R.id.mainDrawer;
      View mainDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerView == null) {
        break missingId;
      }
      // The panel's bind runs here, before the status bar and menu lookups. Any failure inside it
      // stops this method at this point.
      MainDrawerPanelBinding mainDrawer = MainDrawerPanelBinding.bind(mainDrawerView);

      id = R.id.drawerStatusBar;
      View drawerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (drawerStatusBar == null) {
        break missingId;
      }

      id = R.id.drawerMenu;
      RecyclerView drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      // rootView is cast once and passed twice, once as the private root and once as drawerLayout.
      return new MainDrawerBinding((DrawerLayout) rootView, (DrawerLayout) rootView, content,
          mainDrawer, drawerStatusBar, drawerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
