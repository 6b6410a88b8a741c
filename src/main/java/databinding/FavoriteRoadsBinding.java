/*
 * Turns the activity_favorite_roads layout into a holder for its root and six child views. Both
 * inflate overloads inflate the layout and pass the root to bind, and bind can also be called
 * directly on an existing view tree. bind looks up each child by id in a fixed order and stops at
 * the first one it cannot find, then throws with that id's resource name. A holder is built only
 * when every child was found, and its fields never change after that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.CountryPickerView;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;

/**
 * View binding for the activity_favorite_roads layout.
 */
public final class FavoriteRoadsBinding implements ViewBinding {
  @NonNull
  private final NightmodeLinearLayout rootView;

  @NonNull
  public final CountryPickerView countryPickerView;

  @NonNull
  public final SearchLayout customSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowBarLayout shadowBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ActionMenuView toolbarActionClose;

  public FavoriteRoadsBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull CountryPickerView countryPickerView, @NonNull SearchLayout customSearch,
      @NonNull RecyclerView recyclerView, @NonNull ShadowBarLayout shadowBar,
      @NonNull Toolbar toolbar, @NonNull ActionMenuView toolbarActionClose) {
    this.rootView = rootView;
    this.countryPickerView = countryPickerView;
    this.customSearch = customSearch;
    this.recyclerView = recyclerView;
    this.shadowBar = shadowBar;
    this.toolbar = toolbar;
    this.toolbarActionClose = toolbarActionClose;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRoadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteRoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater then uses the parent only to
    // build the root's layout parameters. The explicit addView below does any attaching, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_favorite_roads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRoadsBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after any break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.countryPickerView;
      CountryPickerView countryPickerView = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerView == null) {
        break missingId;
      }

      id = R.id.customSearch;
      SearchLayout customSearch = ViewBindings.findChildViewById(rootView, id);
      if (customSearch == null) {
        break missingId;
      }

      // The recyclerView field is filled from the view whose id is favoriteRoadsRecyclerView, so
      // the field name and the layout id differ.
      id = R.id.favoriteRoadsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadowBar;
      ShadowBarLayout shadowBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarActionClose;
      ActionMenuView toolbarActionClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionClose == null) {
        break missingId;
      }

      // The root must be a NightmodeLinearLayout. Any other root class throws ClassCastException
      // here, even when every child was found.
      return new FavoriteRoadsBinding((NightmodeLinearLayout) rootView, countryPickerView,
          customSearch, recyclerView, shadowBar, toolbar, toolbarActionClose);
    }
    // Example: if countryPickerView is found but customSearch is not, id still holds
    // R.id.customSearch. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
