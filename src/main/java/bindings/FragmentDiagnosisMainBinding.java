/*
 * Holds typed references to the tab layout and view pager of the diagnosis fragment layout.
 * inflate creates the layout and passes its root to bind. bind looks up the tabs first, then the
 * pager, and throws a NullPointerException naming whichever is missing first.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

/**
 * View binding for the fragment_diagnosis_main layout.
 */
public final class FragmentDiagnosisMainBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final TabLayout diagnosisTabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentDiagnosisMainBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull TabLayout diagnosisTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.diagnosisTabLayout = diagnosisTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the return value the layout's own root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diagnosis_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisMainBinding bind(@NonNull View rootView) {
    int id;
    // If the tab layout is missing, the pager is never looked up, and the message names only the
    // tab layout's id.
    missingId: {
      id = R.id.diagnosisTabLayout;
      TabLayout diagnosisTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Needs a NightmodeConstraintLayout root; otherwise the cast throws ClassCastException.
      return new FragmentDiagnosisMainBinding((NightmodeConstraintLayout) rootView,
          diagnosisTabLayout, viewPager);
    }
    // id is still the failed lookup's, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
