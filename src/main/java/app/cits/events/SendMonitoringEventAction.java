/*
 * Coroutine body that forwards a monitoring event to the CITS service. invoke builds a fresh copy
 * through create and runs its invokeSuspend at once. That body looks up the current service and
 * tracks a status event through ServiceLocator. When the service is present, it hands the use
 * case, event, alert and vehicle type to the request manager. No path in it suspends; each returns
 * Unit.
 */
package app.cits.events;

import android.content.Context;

import landeto.cits.sdk.core.manager.CITSRequestManager;
import landeto.cits.sdk.core.model.enums.monitoring.UseCase;
import landeto.cits.sdk.core.model.request.MonitoringAlert;
import landeto.cits.sdk.core.model.request.MonitoringEvent;
import landeto.cits.sdk.core.service.CITSService;

import app.cits2.CitsManager;
import app.services.ServiceLocator;
import vehicles.VehicleDefaults;

import kotlin.Pair;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.utils.cits.CitsEventUtil$sendEventMonitoringAndEvaluation$1", f = "CitsEventUtil.kt", l = {}, m = "invokeSuspend")
public final class SendMonitoringEventAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UseCase useCase;
    public final MonitoringAlert alert;
    public final MonitoringEvent event;
    public final Context context;

    // The continuation goes to SuspendLambda with arity 2, matching the scope and continuation
    // that invoke receives.
    public SendMonitoringEventAction(Context baseContext, UseCase useCase, MonitoringEvent event, MonitoringAlert alert, Continuation<? super SendMonitoringEventAction> continuation) {
        super(2, (Continuation) continuation);
        this.context = baseContext;
        this.useCase = useCase;
        this.event = event;
        this.alert = alert;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured context, use case, event and alert into the new instance, so each
        // start runs with the same inputs. The incoming scope object is not stored.
        return (Continuation<Unit>) (Continuation) new SendMonitoringEventAction(this.context, this.useCase, this.event, this.alert, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SendMonitoringEventAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure result, it is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);

        CITSService citsService = CitsManager.serviceRef.get();
        // With no service available, only the failure status is tracked and the event is not sent.
        if (citsService == null) {
            ServiceLocator.trackEvent(this.context, "gmp_ttme_status", MapsKt.mapOf(new Pair<>("status", "failed - citsService is null")));
            return Unit.INSTANCE;
        }
        ServiceLocator.trackEvent(this.context, "gmp_ttme_status", MapsKt.mapOf(new Pair<>("status", "event sent to service")));


        CITSRequestManager requestManager = citsService.getRequestManager();
        ServiceLocator.getNotifier();
        // The vehicle type is looked up from the context on each send and converted to its CITS
        // string form.
        String citsVehicleType = VehicleDefaults.INSTANCE.getVehicleType(this.context).toCitsVehicleType();
        requestManager.sendEventMonitoringAndEvaluation(this.useCase, this.event, this.alert, citsVehicleType);
        return Unit.INSTANCE;
    }
}
