/*
 * Click handler for the button beside an input field. Its behavior is fixed by the text captured
 * at construction. With non-empty text, a click empties the field. With empty text, it installs a
 * speech recognition listener and then checks the audio permission. If granted, it starts
 * listening, reports true to the result callback and launches a timeout job; if not, it requests
 * the permission.
 */
package app.main.ui;

import android.Manifest;
import android.view.View;

import app.binding.EditTextFormBinding2;
import app.callbacks.UiEventHandler;
import app.coroutines.CoroutineLauncher;
import settings.general.SpeechResultForwarder;
import nightmode.settings.NightModeObserver;
import app.permissions.PermissionChecker;
import nl.talririx.fmx.activities.main.MainActivity;
import speech.ListeningTimeout;
import speech.SpeechRecognitionListener;
import speech.SpeechToTextManager;
import kotlinx.coroutines.Dispatchers;

public final class VoiceInputClickListener implements View.OnClickListener {
    public final EditTextFormBinding2 $binding;
    public final String $text;
    public final SpeechToTextManager $voiceInput;

    public VoiceInputClickListener(String text, EditTextFormBinding2 editTextFormBinding2, SpeechToTextManager speechToTextManager) {
        this.$text = text;
        this.$binding = editTextFormBinding2;
        this.$voiceInput = speechToTextManager;
    }

    @Override
    public final void onClick(View view) {
        // $text is the value captured when the listener was made, not the field's current content.
        // The listener must be created again when the text changes for the click to switch between
        // clearing and listening.
        if (this.$text.length() > 0) {
            this.$binding.inputField.setText("");
        } else {
            SpeechToTextManager voiceInput = this.$voiceInput;
            // The recognition listener is set before the permission check, so it is already in
            // place whichever branch runs.
            voiceInput.getSpeechRecognizer().setRecognitionListener(new SpeechRecognitionListener(new SpeechResultForwarder(voiceInput), new UiEventHandler(voiceInput, 12)));
            PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
            MainActivity activity = voiceInput.activity;
            if (permissionChecker.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                voiceInput.getSpeechRecognizer().startListening(voiceInput.getIntent());
                Boolean listening = Boolean.TRUE;
                // The callback is invoked with true only after startListening has been called, so
                // it never reports listening before recognition is requested.
                voiceInput.getResultCallback().invoke(listening);
                // The launched job is stored in the manager's timeoutJob, replacing whatever
                // reference that field held before.
                ListeningTimeout timeout = new ListeningTimeout(voiceInput);
                // runs the timeout on the main dispatcher
                voiceInput.timeoutJob = CoroutineLauncher.launch(Dispatchers.getMain(), timeout);
            } else {
                // Without the permission, a permission request is made instead and NightModeObserver
                // receives the result.
                permissionChecker.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, new NightModeObserver(voiceInput, 1));
            }
        }
    }
}
