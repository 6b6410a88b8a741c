package nl.talririx.models.data.solvotix

/**
 * Picture upload response, exposing just its links object.
 */
data class UploadPictureResponse(
    val links: UploadPictureLinks,
)
