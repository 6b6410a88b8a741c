/*
 * Wraps the inflated activity_diagnosis_main view tree, holding its NightmodeConstraintLayout root
 * and the CenteredToolbar found under the id diagnosisToolbar. Both inflate overloads build the
 * tree and pass it to bind. bind looks up the toolbar and throws if it is absent, so every
 * instance built through bind has a non-null toolbar.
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
import nl.talririx.views.CenteredToolbar;

/**
 * View binding for the activity_diagnosis_main layout.
 */
public final class ActivityDiagnosisMainBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar toolbar;

  public ActivityDiagnosisMainBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull CenteredToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosisMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching
    // happens below only when asked, and then parent must not be null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_diagnosis_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosisMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diagnosisToolbar;
      // id is assigned before the lookup so that, after a break, it still holds the id that was
      // not found, for the message below.
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDiagnosisMainBinding((NightmodeConstraintLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
