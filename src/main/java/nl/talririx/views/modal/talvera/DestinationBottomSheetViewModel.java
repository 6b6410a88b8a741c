/*
 * A view model, built by injection with a DestinationUseCaseImpl kept as its DestinationUseCase,
 * that owns one event channel from AlertUtils.createChannel and exposes it to observers as
 * eventFlow via ViewFinder.receiveAsFlow.
 */
package nl.talririx.views.modal.talvera;

import a1.ViewFinder;

import alerts.AlertUtils;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import channel.EventChannel;

import flow.EventFlow;

import destinations.DestinationUseCase;
import destinations.DestinationUseCaseImpl;

public final class DestinationBottomSheetViewModel extends ViewModel {

    public final DestinationUseCase useCase;

    @Inject
    public DestinationBottomSheetViewModel(DestinationUseCaseImpl useCase) {
        this.useCase = useCase;
    }

    public final EventChannel events = AlertUtils.createChannel(-2, null, 6);

    public final EventFlow eventFlow = ViewFinder.receiveAsFlow(events);
}
