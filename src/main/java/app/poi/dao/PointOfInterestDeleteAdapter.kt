/*
 * Room adapter that deletes a point of interest by id alone: the statement's single parameter is
 * bound to the entity's id, so the other fields never affect which row is removed.
 */
package app.poi.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.models.data.talnelio.PointOfInterest

/**
 * Deletes the entity when the primary key exists
 */
public class PointOfInterestDeleteAdapter : EntityDeleteOrUpdateAdapter<PointOfInterest>() {
  protected override fun createQuery(): String = "DELETE FROM `PointOfInterest` WHERE `id` = ?"


  protected override fun bind(statement: SQLiteStatement, entity: PointOfInterest) {
    statement.bindLong(1, entity.id.toLong())
  }
}
