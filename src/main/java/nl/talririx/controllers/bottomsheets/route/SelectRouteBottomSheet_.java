/*
 * Adds view lookup and argument injection to the route-selection bottom sheet. onCreate copies the
 * optional sheet type and destination from the fragment arguments into inherited fields before the
 * superclass's onCreate runs. onCreateView keeps the returned root so internalFindViewById can
 * search it, and onViewCreated then tells the notifier that views are available. onDestroyView
 * clears the root, so lookups between view destruction and the next creation return null.
 */
package nl.talririx.controllers.bottomsheets.route;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.enums.RouteSelectBottomSheetType;

public final class SelectRouteBottomSheet_
  extends SelectRouteBottomSheet
  implements HasViews
{
  public static final int UNSET = 0;
  public View rootView;
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  public SelectRouteBottomSheet_()
  {
    new HashMap<>();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(paramInt);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Installs this fragment's notifier while the superclass is created, then restores the previous one
    OnViewChangedNotifier localC = viewInjector;
    OnViewChangedNotifier previousC = OnViewChangedNotifier.replaceNotifier(localC);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      // Each field is set only when its key is present, so a missing key leaves the field as it
      // was; both are assigned before super.onCreate so the superclass already sees them.
      if (localBundle.containsKey("mType")) {
        sheetType = ((RouteSelectBottomSheetType)localBundle.getSerializable("mType"));
      }
      if (localBundle.containsKey("mDestination")) {
        destination = ((Destination)localBundle.getParcelable("mDestination"));
      }
    }
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousC);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    rootView = null;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Runs after the superclass has finished its own view setup, so listeners on this notifier see
    // the complete view tree when they look up views through this fragment.
    viewInjector.notifyViewChanged(this);
  }
}
