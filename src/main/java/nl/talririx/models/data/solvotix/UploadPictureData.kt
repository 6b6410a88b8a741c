package nl.talririx.models.data.solvotix

/**
 * Picture payload whose type defaults to tickets, carrying the attributes.
 */
data class UploadPictureData(
    val type: String = "tickets",
    val attributes: UploadPictureAttributes,
)
