/*
 * Coroutine body that computes progress for a report at a location along a route. It hands all
 * three captured values to ProgressCalculator.calculate and returns the result. create copies the
 * captured values into a new instance for each run, and invoke executes that instance at once; the
 * body does not suspend.
 */
package app.core;

import android.location.Location;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

import app.route2.TalririxRoute;

import app.util.ProgressCalculator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.utils.ProgressUtilKt$getProgressResult$result$progressResult$1", f = "ProgressUtil.kt", l = {}, m = "invokeSuspend")
public final class ProgressResultCalculation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Location $location;
    public final BaseReport $report;
    public final TalririxRoute $routeState;

    // The argument order differs from the field order: report, then location, then route.
    public ProgressResultCalculation(BaseReport baseReport, Location location, TalririxRoute navigationRoute, Continuation<? super ProgressResultCalculation> continuation) {
        super(2, (Continuation) continuation);
        this.$report = baseReport;
        this.$location = location;
        this.$routeState = navigationRoute;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProgressResultCalculation(this.$report, this.$location, this.$routeState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressResultCalculation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed into the resume is rethrown before any calculation.
        ResultKt.throwOnFailure(obj);
        // The report must be a BaseTrajectReport, or this cast throws ClassCastException; other
        // report types cannot be handled here.
        return ProgressCalculator.calculate((BaseTrajectReport) this.$report, this.$location, this.$routeState);
    }
}
