/*
 * Binds the vehicle profile list layout, whose one required child is a RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind. A missing list throws a
 * NullPointerException naming its ID, and a root of another type fails the cast.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_vehicleprofile_list layout.
 */
public final class VehicleProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vehicleProfileRecylerView;

  public VehicleProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vehicleProfileRecylerView) {
    this.rootView = rootView;
    this.vehicleProfileRecylerView = vehicleProfileRecylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not the parent, comes back for bind.
    // Attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vehicleprofile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleProfileBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns the binding or exits with id left at
    // R.id.vehicleProfileRecylerView for the error message.
    missingId: {
      id = R.id.vehicleProfileRecylerView;
      RecyclerView vehicleProfileRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleProfileRecylerView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new VehicleProfileBinding((LinearLayout) rootView, vehicleProfileRecylerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
