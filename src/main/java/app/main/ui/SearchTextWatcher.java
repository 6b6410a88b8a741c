/*
 * Reacts to edits in the search field. It forwards the new query to the main view model unless the
 * activity flag says to skip it, then refreshes the search icon using a fresh speech-to-text
 * manager.
 */
package app.main.ui;

import android.text.Editable;
import android.text.TextWatcher;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainViewModel;
import speech.SpeechToTextManager;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query;
        // A null Editable, or a null string from it, becomes the empty query.
        if (editable == null || (query = editable.toString()) == null) {
            query = "";
        }
        // A true isInForeground suppresses exactly one update and is then cleared below. For
        // example, with the flag true, typing ab sends nothing, and the next edit sends its text.
        if (!this.activity.isInForeground) {
            MainViewModel.updateSearchQuery(this.activity.getMainViewModel(), query);
        }
        this.activity.isInForeground = false;
        MainActivity mainActivity = this.activity;
        MainActivityFunctionRef pulseMicrophoneRef = new MainActivityFunctionRef(1, mainActivity, MainActivity.class, "pulseMicrophone", "pulseMicrophone(Z)V", 0);
        // A new SpeechToTextManager is built on every edit, bound to the activity's
        // pulseMicrophone method (which takes a boolean) and to a SpeechResultHandler.
        BottomSheetViews.setupSearchIcon(mainActivity, query, new SpeechToTextManager(mainActivity, pulseMicrophoneRef, new SpeechResultHandler(mainActivity)));
    }
}
