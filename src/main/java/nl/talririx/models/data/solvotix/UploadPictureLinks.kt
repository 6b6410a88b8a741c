package nl.talririx.models.data.solvotix

/**
 * Links section of an upload response, holding only the intake string.
 */
data class UploadPictureLinks(
    val intake: String,
)
