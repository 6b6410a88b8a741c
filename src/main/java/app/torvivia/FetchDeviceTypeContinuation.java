/*
 * Continuation object that resumes the device-type fetch of a trip history store. On resume it
 * stores the incoming value, sets the top bit of stateFlags and calls fetchDevice again with
 * itself as the continuation and null for the other two arguments.
 */
package app.torvivia;

import app.util.ResultBox;

import android.content.Context;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.talvera.helper.TripHistoryDeviceUtil", f = "TripHistoryDeviceUtil.kt", l = {16}, m = "fetchTripHistoryDeviceType-0E7RQCE")
public final class FetchDeviceTypeContinuation extends ContinuationImpl {
	public Context context;
	public Object result;
	public final TripHistoryDeviceStore owner;
	public int stateFlags;

	public FetchDeviceTypeContinuation(TripHistoryDeviceStore dataStore, ContinuationImpl continuation) {
		super(continuation);
		this.owner = dataStore;
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.stateFlags |= Integer.MIN_VALUE;
		Object fetched = this.owner.fetchDevice(null, null, this);
		// The suspension marker is returned untouched; any other value is boxed through ResultBox.
		return fetched == CoroutineSingletons.COROUTINE_SUSPENDED ? fetched : ResultBox.boxResult(fetched);
	}
}
