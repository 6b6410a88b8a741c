/*
 * Carries the suspended state of the gas station manager's area lookup. Resuming records the
 * delivered value, marks label as a re-entry and calls getStationsNear with this continuation;
 * manager and geoHash keep the lookup's state between suspensions.
 */
package app.data.managers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

@DebugMetadata(
        c = "nl.talririx.fmcore.managers.GasStationManager",
        f = "GasStationManager.kt",
        l = {50},
        m = "getAllGasStationsInArea")
public final class GasStationAreaContinuation extends ContinuationImpl {

  public GasStationManager manager;
  public GeoHash geoHash;
  public Object result;
  public int label;
  public final GasStationManager outerManager;

  public GasStationAreaContinuation(GasStationManager outerManager, Continuation completion) {
    super(completion);
    this.outerManager = outerManager;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    // The area argument is null here, so on this path the lookup has only the fields of this
    // continuation to work from.
    return this.outerManager.getStationsNear(null, this);
  }
}
