package app.main.ui

import nl.talririx.fmx.activities.main.MainActivity

/** The speech manager's error callback of the main screen; the code reads no member of it. */
class SpeechResultHandler(val activity: MainActivity)
