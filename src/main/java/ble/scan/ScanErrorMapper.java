/*
 * Maps any value it receives to an ErrorItem carrying a new BleScanException with reason 1.
 */
package ble.scan;

import com.polidea.rxandroidble2.exceptions.BleScanException;

import hooks.Mapper;
import items.ErrorItem;

public final class ScanErrorMapper implements Mapper {

    public final SessionBuilderSource dependencies;

    public ScanErrorMapper(SessionBuilderSource dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object apply(Object adapterState) {
        // Neither the argument nor dependencies is read, so every adapter state yields the same
        // kind of failure.
        BleScanException ex = new BleScanException(1);
        return new ErrorItem<>(ex);
    }
}
