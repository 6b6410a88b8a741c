/*
 * Uploads the photo with the stored context and publishes the result to the view model's
 * uploadResponse.
 */
package solvotix

import android.content.Context

class UploadPhotographContinuation(val viewModel: SolvotixViewModel, val context: Context) {
    suspend operator fun invoke(): Unit {
        viewModel.uploadResponse.value = viewModel.uploadPhotographToSolvotix(context)
    }
}
