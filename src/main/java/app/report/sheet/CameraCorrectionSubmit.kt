/*
 * Posts a correction for the given camera id through CameraCorrectionAPI inside safeApiCall,
 * building the body from the correction type, note and email.
 */
package app.report.sheet

import app.network.safeApiCall
import nl.talririx.services.report.CameraCorrectionAPI
import nl.talririx.services.report.CameraCorrectionBody

internal suspend fun CameraCorrectionSubmit(
  correctionType: String?,
  viewModel: ReportBottomSheetViewModel,
  id: String,
  note: String,
  email: String,
  imageUrls: ArrayList<String>,
) {
  safeApiCall(0) {
    // Photos are only sent along with speed camera corrections
    if (correctionType == ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM.value) {
      CameraCorrectionAPI.create(viewModel.context).rate(
        id, CameraCorrectionBody(
          correctionType,
          imageUrls,
          note,
          email
        )
      )
    } else {
      // A null correctionType, or any type other than the speed camera one, lands here and sends
      // null instead of the image list.
      CameraCorrectionAPI.create(viewModel.context)
        .rate(id, CameraCorrectionBody(correctionType, null, note, email))
    }
  }
}
