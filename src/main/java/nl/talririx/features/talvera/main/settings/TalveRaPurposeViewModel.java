/*
 * Pairs an event channel with a flow built from it, and keeps the application context.
 */
package nl.talririx.features.talvera.main.settings;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import channel.EventChannel;

import flow.EventFlow;

import alerts.AlertUtils;

import javax.inject.Inject;

import a1.ViewFinder;

public final class TalveRaPurposeViewModel extends ViewModel {
    public final EventChannel purposeChannel = AlertUtils.channel(0, null, 7);
    /**
     * Field initialisers run in order, so purposeChannel is already set when this line wraps it.
     */
    public final EventFlow purposeFlow = ViewFinder.asFlow(this.purposeChannel);
    public final Application application;
    
    @Inject
    public TalveRaPurposeViewModel(Application application) {
        super();
        this.application = application;
    }
}
