/*
 * Picture attributes: the name and type have defaults, but file must be supplied.
 */
package nl.talririx.models.data.solvotix

data class UploadPictureAttributes(
    val name: String = "solvotix.jpg",
    val type: String = "image",
    val file: String,
)
