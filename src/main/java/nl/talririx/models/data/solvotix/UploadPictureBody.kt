/*
 * Request body that wraps the picture payload in its data field.
 */
package nl.talririx.models.data.solvotix

data class UploadPictureBody(
    val data: UploadPictureData,
)
