package app.config;

import nl.talririx.models.data.config.Config;

import app.preferences2.Preference;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps the state of a suspended saveNorsavexProperties call between resumptions. The label records
 * which suspension point comes next.
 */
@DebugMetadata(c = "nl.talririx.services.config.AppConfigService", f = "AppConfigService.kt", l = {231, 230, 233}, m = "saveNorsavexProperties")
public final class SaveNorsavexPropertiesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ConfigLaunchTask service;
    public Preference mutex;
    public Config config;
    public final ConfigLaunchTask owner;

    public SaveNorsavexPropertiesContinuation(ConfigLaunchTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Calls updateTransactionCost again with this object as its continuation, so the stored
        // label and fields come back with it.
        return ConfigLaunchTask.updateTransactionCost(this.owner, null, this);
    }
}
