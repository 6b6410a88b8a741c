/*
 * Maps one speedcam_revision row, which holds only its integer primary key id.
 */
package nl.talririx.fmcore.data.databases.speedcam

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "speedcam_revision")
data class DbSpeedCamRevision(
    @PrimaryKey val id: Int
)
