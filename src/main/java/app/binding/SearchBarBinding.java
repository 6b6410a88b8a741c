/*
 * Binds the search bar layout: inflate loads it and passes the root to bind, which requires three
 * child views and throws naming the first missing one. The constructor looks up an extra highlight
 * label itself, so that field is set whether the binding comes from bind or from a direct
 * constructor call.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View microphoneView;

  @NonNull
  public final View searchBoundsView;

  @NonNull
  public final TextView searchPlaceHolderText;

  /** The label over the search field that closes the search (R.id.searchHighlight). */
  public final TextView highlightText;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull View microphoneView,
      @NonNull View searchBoundsView, @NonNull TextView searchPlaceHolderText) {
    this.rootView = rootView;
    this.microphoneView = microphoneView;
    this.searchBoundsView = searchBoundsView;
    this.searchPlaceHolderText = searchPlaceHolderText;
    // findViewById returns null when the layout has no searchHighlight view, so highlightText,
    // unlike the other fields, can be null.
    this.highlightText = rootView.findViewById(R.id.searchHighlight);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // id is written only on a failing check, just before break, so after the block it holds the
    // missing view's id.
    missingId: {
      View microphoneView = ViewBindings.findChildViewById(rootView, R.id.microphone);
      if (microphoneView == null) {
        id = R.id.microphone;
        break missingId;
      }

      View searchBoundsView = ViewBindings.findChildViewById(rootView, R.id.searchBounds);
      if (searchBoundsView == null) {
        id = R.id.searchBounds;
        break missingId;
      }

      TextView searchPlaceHolderText = ViewBindings.findChildViewById(rootView, R.id.searchPlaceHolder);
      if (searchPlaceHolderText == null) {
        id = R.id.searchPlaceHolder;
        break missingId;
      }

      // rootView must be a ConstraintLayout, or a ClassCastException is thrown after all three
      // views were found.
      return new SearchBarBinding((ConstraintLayout) rootView, microphoneView, searchBoundsView,
          searchPlaceHolderText);
    }
    // Example: if microphone is found but searchBounds is not, id is R.id.searchBounds and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
