package nl.talririx.controllers.fragments.mapbox;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;

import trafficlights.TrafficLightsLayout;

/**
 * Flow that combines navigation direction with lights and layout type.
 *
 * Determines when lane guidance should be visible based on direction availability
 * and lights availability.
 */
@DebugMetadata(c = "nl.talririx.controllers.fragments.mapbox.MapboxMapViewModel$navigationDirectionFlow$1", f = "MapboxMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationDirectionFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public MapLibreNavigationDirection direction;
  public TrafficLightsLayout lightsAndLayout;

  public NavigationDirectionFlow(Continuation<? super NavigationDirectionFlow> continuation){
    super(3, (Continuation) continuation);
  }

  @Override
  public Object invokeSuspend(Object o){
    ResultKt.throwOnFailure(o);
    // The direction and lights to combine
    final MapLibreNavigationDirection direction = this.direction;
    final TrafficLightsLayout lightsAndLayout = this.lightsAndLayout;
    // With no direction the combined value is null. Nothing is shown until NavigationBus delivers
    // a direction.
    if (direction == null){
      return null;
    }
    else {
      // Lane guidance is shown when a single lane was chosen (layout 2) or when there are no
      // traffic lights at all. lightsAndLayout must not be null here.
      return new MapboxMapViewModel.NavigationDirectionData(direction, lightsAndLayout.layoutType == 2 || lightsAndLayout.trafficLights.isEmpty());
    }
  }

  // Creates a continuation for the navigation direction flow coroutine.
  @Override
  public Object invoke(Object p1, Object p2, Object p3){
    // A fresh instance is made for every emission so the fields are not shared between calls. The
    // argument order matches the flows passed to u_2 in MapboxMapViewModel.
    final NavigationDirectionFlow c = new NavigationDirectionFlow((Continuation) p3);
    c.direction = (MapLibreNavigationDirection) p1;
    c.lightsAndLayout = (TrafficLightsLayout) p2;
    return c.invokeSuspend(Unit.INSTANCE);
  }
}
