package nl.talririx.features.pro.viewmodel;

import androidx.lifecycle.ViewModel;

import prostatus.ProStatus;

import proservice.ProStatusService;

import javax.inject.Inject;

public final class ProStatusViewModel extends ViewModel {
    public final ProStatus billing;

    /**
     * The injected service is exposed only through its ProStatus type.
     */
    @Inject
    public ProStatusViewModel(ProStatusService billing) {
        this.billing = billing;
    }

}
