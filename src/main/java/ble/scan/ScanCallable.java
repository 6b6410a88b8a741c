/*
 * Builds a scan stream lazily when called. It verifies the scan settings, turns the settings and
 * filters into a ScanPlan, queues the plan's operation and maps its results. It then merges in a
 * second branch that fails the stream with a BleScanException once an adapter state passes
 * AdapterStateProvider's filter.
 */
package ble.scan;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

import callbacks.Callbacks;
import functions.NoOpConsumer;
import fusion.StreamFusible;
import items.FlatMappedItem;
import items.ItemToStream;
import com.polidea.rxandroidble2.internal.operations.ScanOperation;
import operators.FilteredStream;
import operators.FirstItemSource;
import operators.MappedStream;
import operators.PeekingStream;
import reactive.EventStream;
import scans.ScanPlan;

import java.util.concurrent.Callable;

public final class ScanCallable implements Callable {
    public final SessionBuilderSource dependencies;
    public final ScanSettings settings;
    public final ScanFilter[] filters;

    public ScanCallable(SessionBuilderSource dependencies, ScanSettings settings, ScanFilter[] filters) {
        this.dependencies = dependencies;
        this.settings = settings;
        this.filters = filters;
    }

    @Override
    public final Object call() {
        // Runs first, so if verify throws, no plan is built and nothing is queued.
        dependencies.preconditionVerifier.verify(settings.f);
        final ScanPlan plan = dependencies.setupBuilder.build(settings, filters);
        ScanOperation operation = plan.operation;
        // Results are released on dependencies.scheduler, then passed through the plan's
        // transformer, and only then converted by resultMapper.
        MappedStream results = dependencies.operationQueue.queue(operation)
                .releaseOn(dependencies.scheduler)
                .transform(plan.transformer)
                .mapWith(dependencies.resultMapper);
        PeekingStream scanStream = new PeekingStream<>(results, new NoOpConsumer(), Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_ACTION);
        FilteredStream adapterChanges = new FilteredStream<>(dependencies.adapterStateStream, new AdapterStateProvider(dependencies));
        // ScanErrorMapper turns the adapter state it receives into an error item, whatever that
        // state's value.
        FlatMappedItem failure = new FlatMappedItem<>(new FirstItemSource<>(adapterChanges), new ScanErrorMapper(dependencies));
        // scan results, ended by an error once the adapter state matches the filter
        return EventStream.merge(scanStream, (Object) failure instanceof StreamFusible ? ((StreamFusible) (Object) failure).fuseToStream() : new ItemToStream<>(failure));
    }
}
