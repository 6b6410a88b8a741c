/*
 * Wraps the inflated parking history layout and exposes its root and three required child views as
 * final fields. Callers get an instance from either inflate overload, which inflates the layout
 * and hands its root to bind, or from bind on a view tree inflated elsewhere. bind resolves each
 * child by id and stops at the first one it cannot find.
 */
package bindings;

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
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_parking_history layout.
 */
public final class FragmentParkingHistoryBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final NightmodeTextView emptyHistoryTv;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentParkingHistoryBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull NightmodeTextView emptyHistoryTv, @NonNull LinearLayout loaderLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyHistoryTv = emptyHistoryTv;
    this.loaderLayout = loaderLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout parameters can be resolved, and attach is
   * always false there. The root is then added to the parent here when attachToParent is set. With
   * attachToParent true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentParkingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id is assigned
    // before each lookup, so after a jump it still names the view that was not found.
    missingId: {
      id = R.id.emptyHistoryTv;
      NightmodeTextView emptyHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryTv == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NightmodeRelativeLayout; any other root type
      // raises ClassCastException here.
      return new FragmentParkingHistoryBinding((NightmodeRelativeLayout) rootView, emptyHistoryTv,
          loaderLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, so no partly
    // bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
