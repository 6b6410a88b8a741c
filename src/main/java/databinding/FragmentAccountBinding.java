/*
 * Binds the fragment_account layout to its NightmodeNestedScrollView root, a recycler view, and a
 * header wrapped in a ReportBannerBinding. bind finds the header first and builds the nested
 * binding from it. It then looks up the recycler view, and throws with the resource name of
 * whichever of the two views is absent.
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
import nl.talririx.fmcore.views.nightmode.NightmodeNestedScrollView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

/**
 * View binding for the fragment_account layout.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final NightmodeNestedScrollView rootView;

  /**
   * Holds a binding object, not a view; bind builds it from the view found under
   * R.id.accountProfileHeader.
   */
  @NonNull
  public final ReportBannerBinding accountProfileHeader;

  @NonNull
  public final NightmodeRecyclerView accountRecyclerview;

  public FragmentAccountBinding(@NonNull NightmodeNestedScrollView rootView,
      @NonNull ReportBannerBinding accountProfileHeader,
      @NonNull NightmodeRecyclerView accountRecyclerview) {
    this.rootView = rootView;
    this.accountProfileHeader = accountProfileHeader;
    this.accountRecyclerview = accountRecyclerview;
  }

  @Override
  @NonNull
  public NightmodeNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountProfileHeader;
      // Looked up as a plain View, so any view class with this id passes this check before it is
      // handed to ReportBannerBinding.bind.
      View accountProfileHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileHeaderView == null) {
        break missingId;
      }
      // Runs before the recycler view lookup, so anything this call throws surfaces before a
      // missing accountRecyclerview would be reported.
      ReportBannerBinding accountProfileHeader = ReportBannerBinding.bind(accountProfileHeaderView);

      id = R.id.accountRecyclerview;
      NightmodeRecyclerView accountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerview == null) {
        break missingId;
      }

      return new FragmentAccountBinding((NightmodeNestedScrollView) rootView, accountProfileHeader,
          accountRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
