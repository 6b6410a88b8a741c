package app.core;

import android.location.Location;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

import app.route2.NavigationRoute;

import app.util.ProgressCalculator;

/**
 * Runs the progress calculation for one report, location and route as a block that can be launched
 * in another context.
 */
@ra.e(c = "nl.talririx.fmcore.utils.ProgressUtilKt$getProgressResult$result$progressResult$1", f = "ProgressUtil.kt", l = {}, m = "invokeSuspend")
public final class ProgressResultCalculation extends ra.i implements za.p_2 {
    public final Location $location;
    public final BaseReport $report;
    public final NavigationRoute $routeState;

    public ProgressResultCalculation(BaseReport baseReport, Location location, NavigationRoute navigationRoute, pa.e<? super ProgressResultCalculation> continuation) {
        super(2, (pa.e) continuation);
        this.$report = baseReport;
        this.$location = location;
        this.$routeState = navigationRoute;
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        // Copies the three captured values into a fresh instance for each run.
        return (pa.e<la.c0_2>) (pa.e) new ProgressResultCalculation(this.$report, this.$location, this.$routeState, (pa.e) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressResultCalculation) (Object) create(scope, (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        // The report must be a BaseTrajectReport. Any other BaseReport subtype throws
        // ClassCastException here. The call has no suspension point and runs entirely in whatever
        // context starts this block.
        return ProgressCalculator.calculate((BaseTrajectReport) this.$report, this.$location, this.$routeState);
    }
}
