/*
 * Gives typed access to the views of the view_search layout, whose root is a
 * NightmodeConstraintLayout. bind looks up five required children and throws for the first absent
 * one. The constructor then exposes several views under a second name: searchEditText and
 * editText, speechMic and speechButton, parentLayout and rootLayout, and iconLayout and searchBar
 * each point to one view. rootLayout is the root itself, and a change made through one name is
 * visible through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * View binding for the view_search layout.
 */
public final class ReportContentBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root twice.
   */
  @NonNull
  public final NightmodeConstraintLayout rootLayout;

  @NonNull
  public final NightmodeEditText searchEditText;

  @NonNull
  public final ImageViewWithHoverModeAlpha speechMic;

  /**
   * Bound from R.id.clearKeyword, not from an ID matching this field name.
   */
  @NonNull
  public final ImageViewWithHoverModeAlpha clearButton;

  @NonNull
  public final NightmodeView divider;

  /**
   * Also exposed as iconLayout.
   */
  @NonNull
  public final NightmodeConstraintLayout searchBar;

  @NonNull
  public final ImageViewWithHoverModeAlpha speechButton;

  @NonNull
  public final NightmodeEditText editText;

  /** The layouts SearchLayout colours: the root (parent colours) and the search bar (icon colours). */
  @NonNull
  public final NightmodeConstraintLayout parentLayout;

  @NonNull
  public final NightmodeConstraintLayout iconLayout;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  /**
   * The aliases are derived here rather than passed in. Every instance, including one built
   * without bind, therefore keeps each pair of names pointing to a single view.
   */
  public ReportContentBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ImageViewWithHoverModeAlpha clearButton, @NonNull NightmodeView divider,
      @NonNull NightmodeConstraintLayout searchBar, @NonNull NightmodeConstraintLayout rootLayout,
      @NonNull ImageViewWithHoverModeAlpha speechButton, @NonNull NightmodeEditText editText,
      int kind) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.divider = divider;
    this.searchBar = searchBar;
    this.rootLayout = rootLayout;
    this.speechButton = speechButton;
    this.editText = editText;
    this.kind = kind;
    this.searchEditText = editText;
    this.speechMic = speechButton;
    this.parentLayout = rootLayout;
    this.iconLayout = searchBar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets a break leave the missing view's ID in id for the
      // message after this block.
      id = R.id.clearKeyword;
      ImageViewWithHoverModeAlpha clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider;
      NightmodeView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.searchBar;
      NightmodeConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.speechMic;
      ImageViewWithHoverModeAlpha speechButton = ViewBindings.findChildViewById(rootView, id);
      if (speechButton == null) {
        break missingId;
      }

      // The edit text carries the ID text; both editText and searchEditText end up referring to
      // this view.
      id = R.id.text;
      NightmodeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Bindings made here always carry kind 4. The casts throw ClassCastException for a root that
      // is not a NightmodeConstraintLayout.
      return new ReportContentBinding((NightmodeConstraintLayout) rootView, clearButton, divider,
          searchBar, (NightmodeConstraintLayout) rootView, speechButton, editText, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
