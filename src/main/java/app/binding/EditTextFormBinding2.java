/*
 * Inflates a form layout and binds its ConstraintLayout root, a title TextView, an EditText input
 * field, three ImageViews and a divider. Both inflate overloads end in bind, which looks up the
 * six children in a fixed order (title, input, first icon, divider, second icon, third icon). The
 * binding is constructed only when all six are found. The first missing view stops the search and
 * makes bind throw a NullPointerException naming that view's resource.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView titleText;

    public EditTextFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull EditText inputField, @NonNull ImageView firstIcon, @NonNull View divider, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.inputField = inputField;
        this.firstIcon = firstIcon;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static EditTextFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must place getRoot in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params. Attaching is done by
    // hand next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding2 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it on the failing view. For example, if
    // inputField is absent, id is R.id.inputField and the four later lookups never run.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      // Arguments go in the same order as the lookups, which matches the constructor. The cast
      // requires the layout root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new EditTextFormBinding2((ConstraintLayout) rootView, titleText, inputField, firstIcon, divider, secondIcon, thirdIcon);
    }
    // Reached only through a break, so id holds the missing view's id, which becomes its resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
