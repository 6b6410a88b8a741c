package nl.talririx.features.pro.viewmodel;

import androidx.lifecycle.ViewModel;

import prostatus.ProStatus;


import javax.inject.Inject;

public final class ProStatusViewModel extends ViewModel {
    public final ProStatus billing;

    /**
     * The injected service is exposed only through its ProStatus type.
     */
    @Inject
    public ProStatusViewModel(ProStatus billing) {
        this.billing = billing;
    }

    /**
     * The form the plain view-model factory builds (screens that are no Hilt entry points, such as
     * the view-based settings pages): its own ProStatus, as the injected one is.
     */
    public ProStatusViewModel() {
        this(new ProStatus());
    }

}
