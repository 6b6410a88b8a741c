/*
 * Binds the fragment_favorite_routes layout for the favourites screen. Its
 * NightmodeConstraintLayout root holds an add button, a delete snackbar, the favourites
 * RecyclerView, a loader and an empty-state container. inflate creates the tree and calls bind,
 * which resolves the five children by id in order. A binding exists only when all five are present
 * with the expected types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.snackbars.SimpleSnackbar;

/**
 * View binding for the fragment_favorite_routes layout.
 */
public final class FavoriteDestinationsBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * A Material FloatingActionButton, so its material API is available directly on this field.
   */
  @NonNull
  public final FloatingActionButton addFavoritesBtn;

  /**
   * The snackbar is a view inside this layout, found by id like the other children, so it exists
   * for the binding's whole lifetime.
   */
  @NonNull
  public final SimpleSnackbar deleteSnackbar;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final NightmodeProgressbar loader;

  /**
   * Typed as ConstraintLayout, so the empty-state container can be shown or hidden as one view.
   */
  @NonNull
  public final ConstraintLayout noFavoritesContainer;

  public FavoriteDestinationsBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull FloatingActionButton addFavoritesBtn, @NonNull SimpleSnackbar deleteSnackbar,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull NightmodeProgressbar loader,
      @NonNull ConstraintLayout noFavoritesContainer) {
    this.rootView = rootView;
    this.addFavoritesBtn = addFavoritesBtn;
    this.deleteSnackbar = deleteSnackbar;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.loader = loader;
    this.noFavoritesContainer = noFavoritesContainer;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteDestinationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is fragment_favorite_routes, even though the class is named for
    // favourite destinations.
    View root = inflater.inflate(R.layout.fragment_favorite_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteDestinationsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.addFavoritesBtn;
      FloatingActionButton addFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFavoritesBtn == null) {
        break missingId;
      }

      id = R.id.deleteSnackbar;
      SimpleSnackbar deleteSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (deleteSnackbar == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader;
      NightmodeProgressbar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noFavoritesContainer;
      ConstraintLayout noFavoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesContainer == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root cast needs a NightmodeConstraintLayout,
      // and any other root type throws ClassCastException.
      return new FavoriteDestinationsBinding((NightmodeConstraintLayout) rootView, addFavoritesBtn,
          deleteSnackbar, favoritesRecyclerView, loader, noFavoritesContainer);
    }
    // For example, if only noFavoritesContainer were absent, the first four lookups succeed and
    // the message names noFavoritesContainer's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
