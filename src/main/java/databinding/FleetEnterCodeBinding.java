/*
 * Binds the fragment_fleet_enter_code layout, exposing its root and four views: a description, a
 * finish button, an input field and a title. The constructor is private, so every instance comes
 * from bind, either directly or through an inflate overload. Every instance therefore has all four
 * views resolved from the same tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_fleet_enter_code layout.
 */
public final class FleetEnterCodeBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView description;

  @NonNull
  public final MultiButton finishButton;

  @NonNull
  public final NightmodeFMTextInput input;

  @NonNull
  public final TextView title;

  /**
   * Private, unlike the constructors of the other bindings here, so no caller can build a binding
   * from views that bind has not checked.
   */
  private FleetEnterCodeBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView description, @NonNull MultiButton finishButton,
      @NonNull NightmodeFMTextInput input, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.finishButton = finishButton;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters, and this method
    // decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_fleet_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      NightmodeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MultiButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.input;
      NightmodeFMTextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the only child typed as a plain TextView, so any TextView subclass with this id
      // passes.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Lookups run in declaration order: description, finishButton, input, title. The first one
      // missing leaves its id in id and skips this line.
      return new FleetEnterCodeBinding((NightmodeConstraintLayout) rootView, description,
          finishButton, input, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
