/*
 * Routes a screen state emitted for the main activity; only the activated-screen state causes
 * navigation, and all other states are ignored.
 */
package nl.talririx.features.talvera.main

import android.content.Intent

import nl.talririx.features.talvera.activation.TalveRaActivateActivity

fun SetupEventObserverCoroutine(it: TalveRaViewModel.ScreenState, activity: TalveRaMainActivity): Unit =
    when (it) {
        is TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen -> {
            activity.startActivity(
                Intent(activity, TalveRaActivateActivity::class.java)
                    .apply {
                        putExtra("flow", "activatedScreen")
                    }
            )
            // Finishing right after starting keeps the main activity off the back stack once the
            // activation screen opens.
            activity.finish()
        }
        else -> Unit
    }
