package app.bottomsheet2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The step the map style sheet's switches launch in the view model's scope: it saves the switch's
 * new value through the view model. Kind 0 (this class) is the zoom-level (auto style) switch; the
 * subclasses DarkMapStyleUpdateJob, SatelliteMapStyleUpdateJob, TrafficMapStyleUpdateJob and
 * DefaultMapStyleUpdateJob are the trace-lines, TFP-lines, traffic-bar and legacy-traffic-bar
 * switches, in the order the sheet lists them.
 */
public class MapStyleUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsMapStyleViewModel viewModel;
    public final boolean enabled;
    public final int kind;
    public int label;

    public MapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation) {
        this(viewModel, enabled, continuation, 0);
    }

    protected MapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation, int kind) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MapStyleUpdateJob(viewModel, enabled, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MapStyleUpdateJob) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Resumed after the save suspended: the value is stored.
        if (label != 0) {
            return Unit.INSTANCE;
        }
        label = 1;
        Object saved;
        switch (kind) {
            case 1:
                saved = viewModel.onSwitchChange(SettingsMapStyleViewModel.ProjectionType.TRACE_LINES, enabled, this);
                break;
            case 2:
                saved = viewModel.toggleTrafficScale(enabled, this);
                break;
            case 3:
                saved = viewModel.onSwitchChange(SettingsMapStyleViewModel.ProjectionType.STANDARD, enabled, this);
                break;
            case 4:
                saved = viewModel.onSwitchChange(SettingsMapStyleViewModel.ProjectionType.LEGACY_TRAFFIC_PALETTE, enabled, this);
                break;
            default:
                saved = viewModel.onAutoStyle(enabled, this);
                break;
        }
        return saved == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? saved : Unit.INSTANCE;
    }
}
