/*
 * Handles a tap on a trip notification. When the intent carries the notification action, it reads
 * the chosen trip type, sets that type on the current trip and builds a localized confirmation
 * message. It then launches TripActionUpdateCoroutine with the receiver, the trip, the context and
 * that message. A missing or different action does nothing and returns Unit.
 */
package app.talvera.notifications;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;
import android.content.Intent;

import app.util.ContextExtensionsKt;

import app.coroutines.CoroutineLauncher;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.features.talvera.receivers.TripActionNotificationReceiver;
import nl.talririx.features.talvera.receivers.TripActionUpdateCoroutine;
import nl.talririx.triphistory.domain.model.FMTrip;

import kotlinx.coroutines.Dispatchers;

import coroutines.MainDispatcherLoader;

import kotlin.jvm.functions.Function3;

public final class TripActionNotificationHandler implements Function3<Context, Intent, FMTrip, Unit> {
    public final TripActionNotificationReceiver receiver;
    public TripActionNotificationHandler(TripActionNotificationReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public final Unit invoke(Context context, Intent intent, FMTrip currentTrip) {
        String action = intent.getAction();
        if (action != null) {
            // Matching the hashCode first and then calling equals keeps the string switch exact: a
            // different string with the same hash falls through to break.
            switch (action.hashCode()) {
                case 1278223285:
                    if (action.equals("nl.talririx.talvera.NOTIFICATION_ACTION")) {
                        String replaceTripType;
                        String tripType = intent.getStringExtra("nl.talririx.talvera.EXTRA_TRIP_TYPE");
                        // A missing extra, an unknown type, or a string that only shares a hash
                        // with Business or Private leaves the trip type unchanged and yields the
                        // unknown text.
                        if (tripType != null) {
                            switch (tripType.hashCode()) {
                                case -1082186784:
                                    if (tripType.equals("Business")) {
                                        // Example: the extra "Business" has hash -1082186784 and
                                        // passes equals, so the trip becomes BUSINESS and
                                        // trip_successful_updated is formatted with the business
                                        // target text. currentTrip must be non-null here.
                                        currentTrip.setType(FMTrip.Type.BUSINESS);
                                        replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.trip_successful_updated, new Object[]{ContextExtensionsKt.getWrappedContext(context).getString(R.string.triptarget_business)});
                                        break;
                                    }
                                    replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.unknown);
                                    break;
                                case 1350155619:
                                    if (tripType.equals("Private")) {
                                        currentTrip.setType(FMTrip.Type.PRIVATE);
                                        replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.trip_successful_updated, new Object[]{ContextExtensionsKt.getWrappedContext(context).getString(R.string.triptarget_private)});
                                        break;
                                    }
                                    replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.unknown);
                                    break;
                                default:
                                    replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.unknown);
                                    break;
                            }
                        } else {
                            replaceTripType = ContextExtensionsKt.getWrappedContext(context).getString(R.string.unknown);
                        }
                        // The trip is updated before the coroutine is created, so the coroutine
                        // gets the new type along with the message to show.
                        TripActionUpdateCoroutine update = new TripActionUpdateCoroutine(this.receiver, currentTrip, context, replaceTripType, null);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // The update is launched on MainDispatcherLoader.dispatcher, and this
                        // method returns without waiting for it.
                        CoroutineLauncher.launch(MainDispatcherLoader.dispatcher, update);
                        break;
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
