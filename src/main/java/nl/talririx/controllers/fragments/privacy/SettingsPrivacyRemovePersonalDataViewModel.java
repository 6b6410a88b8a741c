/*
 * Keeps a LiveData list of checkboxes and derives a Boolean LiveData from it. A MediatorLiveData
 * watches the list and passes each change to CheckBoxSelectionUpdater, which writes the result.
 * ProStatus is injected and only stored.
 */
package nl.talririx.controllers.fragments.privacy;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import observers.LiveDataObserver;

import prostatus.ProStatus;

import selection.CheckBoxSelectionUpdater;


public final class SettingsPrivacyRemovePersonalDataViewModel extends ViewModel {
    public final ProStatus proStatus;
    public final MutableLiveData<List<MaterialCheckBox>> checkBoxes;

    public final MediatorLiveData<Boolean> checkBoxesSelected;

    @Inject
    public SettingsPrivacyRemovePersonalDataViewModel(ProStatus defaultProStatus) {
        this.proStatus = defaultProStatus;
        // Starting with an empty list gives the mediator's source a value, so it is dispatched as
        // soon as the mediator becomes active.
        this.checkBoxes = new MutableLiveData<>(new ArrayList());
        MediatorLiveData<Boolean> mediatorLiveData = new MediatorLiveData<>();
        CheckBoxSelectionUpdater updater = new CheckBoxSelectionUpdater(mediatorLiveData);
        // A MediatorLiveData observes its sources only while it has active observers itself.
        // checkBoxesSelected stays unset until something observes it.
        mediatorLiveData.addSource(this.checkBoxes, new LiveDataObserver(6, updater));
        this.checkBoxesSelected = mediatorLiveData;
    }
}
