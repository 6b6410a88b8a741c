package nl.talririx.controllers.fragments.mapbox;

import androidx.lifecycle.ViewModel;

import aw.BusAlertViewTranslateY;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.eventbus.SubscriptionGroup;

import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;
import nl.talririx.fmcore.models.eventbuses.NavigationBus;

import sources.MapDataSource;

import stores.TrafficLightStore;

/**
 * ViewModel for the Mapbox map view.
 */
public final class MapboxMapViewModel extends ViewModel {
  /** The injected data source. */
  public final MapDataSource dataSource;

  /** The subscriptions for the bus events. */
  public final SubscriptionGroup disposables = new SubscriptionGroup();

  /** The selected navigation direction. */
  public final MutableStateFlow<MapLibreNavigationDirection> selectedDirection = StateFlowKt.MutableStateFlow(null);

  /** Flow that emits translation Y updates from [BusAlertViewTranslateY]. */
  public final MutableStateFlow<Float> translationY = StateFlowKt.MutableStateFlow(0F);

  /** The public flow of the translation Y events. */
  public final MutableStateFlow<Float> translationYFlow = translationY;

  /**
   * Returns the traffic lights and layout type to use for the lane guidance.
   *
   * Calculates the lights to show and the layout type to use based on the current navigation
   * direction and the available lanes.
   */
  public final Flow trafficLightsAndLayoutTypeFlow = FlowKt.combine(TrafficLightStore.trafficLights, selectedDirection, new TrafficLightsAndLayoutTypeFlow(null));

  /** Flow that emits navigation direction data. */
  public final Flow navigationDirectionFlow = FlowKt.combine(selectedDirection, trafficLightsAndLayoutTypeFlow, new NavigationDirectionFlow(null));

  /**
   * The bus subscriptions are opened here and stay active until onCleared, so both state flows
   * follow the buses for the whole ViewModel lifetime.
   */
  @Inject
  public MapboxMapViewModel(MapDataSource dataSource){
    this.dataSource = dataSource;

    // Subscribe to new directions and translations
    disposables.addSubscription(NavigationBus.busNewDirection().subscribe((rx.functions.Action1<Object>) d -> selectedDirection.setValue((MapLibreNavigationDirection) d)));
    // This listener is a Kotlin function type, so it has to return Unit.INSTANCE.
    disposables.addSubscription(BusAlertViewTranslateY.get().subscribe(y -> {
      translationY.setValue(y);
      return Unit.INSTANCE;
    }));
  }

  /**
   * The subscriptions collected in disposables are handled here once the ViewModel is cleared.
   * Anything subscribed in the constructor has to be registered in disposables.
   */
  @Override
  public final void onCleared(){
    super.onCleared();
    disposables.unsubscribeAll();
  }

  /**
   * Data class to handle combined data.
   *
   * @param direction The navigation direction.
   * @param showLaneGuidance Show Lane Guidance (true) or not (false).
   */
  public static final class NavigationDirectionData {
    public final MapLibreNavigationDirection direction;
    public final boolean showLaneGuidance;
    public NavigationDirectionData(MapLibreNavigationDirection direction, boolean showLaneGuidance){
      this.direction = direction;
      this.showLaneGuidance = showLaneGuidance;
    }

    @Override
    public String toString(){
      return "NavigationDirectionData(direction=" + direction + ", showLaneGuidance=" + showLaneGuidance + ')';
    }

    @Override
    public boolean equals(Object other){
      if (this == other)
        return true;
      if (!(other instanceof NavigationDirectionData))
        return false;
      NavigationDirectionData otherX = (NavigationDirectionData) other;
      // Intrinsics.areEqual is a null-safe equals, so two null directions compare equal.
      if (!Intrinsics.areEqual(direction, otherX.direction))
        return false;
      return showLaneGuidance == otherX.showLaneGuidance;
    }

    @Override
    public int hashCode(){
      // direction must not be null here, unlike in equals. NavigationDirectionFlow returns null
      // instead of building an instance without a direction.
      int result = direction.hashCode();
      int showLaneGuidanceFlag = showLaneGuidance ? 1 : 0;
      // This follows the Kotlin data-class scheme. For example, a direction hash of 7 with lane
      // guidance gives 7 * 31 + 1 = 218.
      result = (result * 31) + showLaneGuidanceFlag;
      return result;
    }
  }
}
