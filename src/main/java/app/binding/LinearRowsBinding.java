/*
 * Inflates a sheet of three LinearLayout rows under a LinearLayout root and binds the rows with
 * their label, icon and divider views. Both inflate overloads end in bind, which looks up eight
 * ids in a fixed order: each row before its contents, and the divider last. The binding is built
 * only when every lookup succeeds. The first missing view stops the search and is named in a
 * thrown NullPointerException. The constructor can also take views that were found by other means.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * The parameters go row by row (first row and label, second row and icon, third row, label and
     * icon, then the divider), the same order that bind uses.
     */
    public LinearRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRow, @NonNull TextView firstLabel, @NonNull LinearLayout secondRow, @NonNull ImageView secondIcon, @NonNull LinearLayout thirdRow, @NonNull TextView thirdLabel, @NonNull ImageView thirdIcon, @NonNull View divider) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.thirdIcon = thirdIcon;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static LinearRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_tabs_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRowsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eight lookups, so a break leaves it on the view that
    // failed. For example, if secondIcon is missing, the error names R.id.secondIcon and the last
    // four ids are never searched.
    missingId: {
      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new LinearRowsBinding((LinearLayout) rootView, firstRow, firstLabel, secondRow, secondIcon, thirdRow, thirdLabel, thirdIcon, divider);
    }
    // Reached only through a break, so id is the missing view's id, which is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
