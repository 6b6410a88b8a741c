package nl.talririx.controllers.fragments.solvotix

import android.os.Bundle
import android.view.View
import androidx.room.c
import app.solvotix.SolvotixBaseFragment
import nl.talririx.R

/**
 * The intake step: its button confirms that the intake page is done, which moves the flow on to
 * SolvotixSuccessFragment (androidx.room.c 3).
 */
class SolvotixWebViewFragment : SolvotixBaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTicketContent(R.drawable.ic_solvotix_menu, R.string.solvotix_web_view_text, R.string.solvotix_web_view_title, R.string.solvotix_web_view_button)
        val onDone = c(this, 3)
        binding?.primaryButton?.setOnClickListener { onDone(true) }
    }
}
