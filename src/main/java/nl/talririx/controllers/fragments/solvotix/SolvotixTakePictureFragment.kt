package nl.talririx.controllers.fragments.solvotix

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.solvotix.SolvotixBaseFragment
import nl.talririx.R
import solvotix.dialog.ClickActionListener

/**
 * First step: the camera button takes the photo (ClickActionListener 2), and once the photo is
 * decoded the flow moves on to SolvotixUploadPictureFragment (app.di.DispatchingFunction 2).
 */
class SolvotixTakePictureFragment : SolvotixBaseFragment() {

    /** Hands each photo that pictureResult posts to a dispatcher function. */
    class ObserverAdapter(private val function: (Any?) -> Any?) : Observer<Bitmap?> {
        override fun onChanged(value: Bitmap?) {
            function(value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTicketContent(R.drawable.ic_solvotix_menu, R.string.solvotix_take_picture_text, R.string.solvotix_take_picture_title, R.string.solvotix_take_picture_button)
        binding?.primaryButton?.setOnClickListener(ClickActionListener(this, 2))
        binding?.secondaryButton?.setText(R.string.solvotix_learn_more_button)
        binding?.secondaryButton?.setOnClickListener { findNavController().navigate(R.id.solvotixLearnMoreFragment) }
    }
}
