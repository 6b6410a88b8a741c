/*
 * Data model of a location with ids, created and modified dates, code-value names and description,
 * GeoJSON geometry, tags, distance, duration and template properties. Nested classes group related
 * fields, and every property is read-only.
 */
package nl.talririx.models.data.location_manager

import org.maplibre.geojson.GeoJson

data class Location(
  val id: String,
  val parentId: String,
  val dates: Dates,
  val name: List<Name>,
  val geoJson: GeoJson,
  val tags: List<String>,
  val distance: Int,
  val duration: Int,
  val isActive: Boolean,
  val map: String,
  val description: Description,
  val templateProperties: List<TemplateProperties>,
) {
  data class Dates(val created: String, val modified: String)
  /**
   * A location holds a list of these, so it can carry several names, each pairing a code with a
   * value.
   */
  data class Name(val code: String, val value: String)
  data class Description(val code: String, val value: String)
  /**
   * The value is the only nullable property in this model, so a template property may have no
   * value.
   */
  data class TemplateProperties(
    val templateId: String,
    val templateFieldId: String,
    val templateField: TemplateField,
    val value: String?,
  ) {
    data class TemplateField(
      val id: String,
      val name: String,
      val slug: String,
      val fieldType: String,
      val required: Boolean,
      val description: String,
      val helpText: String,
      val choices: String,
      val indication: String,
      val indicationPosition: String,
      val useReverseGeoCoding: Boolean,
      val fieldPropertyFriendlyNameOrNames: List<String>,
    )
  }
}
