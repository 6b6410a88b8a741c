/*
 * Binds the smiley list layout: a LinearLayout root holding an OK MultiButton and a RecyclerView.
 * The constructor is private, so instances come only from inflate or bind. bind constructs the
 * binding only after both children are found.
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
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the fragment_smiley_list layout.
 */
public final class FragmentSmileyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiButton okButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only caller is bind, which guarantees both views are non-null before constructing.
   */
  private FragmentSmileyListBinding(@NonNull LinearLayout rootView, @NonNull MultiButton okButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmileyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; addView attaches the root manually, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentSmileyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smiley_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmileyListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress. If recyclerView is missing after okButton
    // succeeded, the message names R.id.recyclerView's resource.
    missingId: {
      id = R.id.okButton;
      MultiButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSmileyListBinding((LinearLayout) rootView, okButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
