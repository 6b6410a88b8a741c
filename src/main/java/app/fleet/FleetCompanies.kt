/*
 * Turns a FleetCompany into the twelve bound values of an insert-or-replace statement, binding
 * placeholders 1 to 12 in the column order listed in createQuery.
 */
package app.fleet

import android.graphics.Bitmap
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import java.io.ByteArrayOutputStream
import nl.talririx.models.fleet.FleetCompany

class FleetCompanies : DatabaseModule {
    class FleetCompanyInsertAdapter : EntityInsertAdapter<FleetCompany>() {
        /**
         * OR REPLACE means an insert that conflicts with an existing row on a unique key replaces
         * that row instead of failing.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `FleetCompany` (`id`,`inviteCode`,`name`,`icon`,`address`,`city`,`zipCode`,`telephone`,`employeeName`,`connected`,`revoked`,`shareLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Each index must match the column position in createQuery, so adding or reordering a
         * column means shifting every later index.
         */
        override fun bind(statement: SQLiteStatement, entity: FleetCompany) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.inviteCode)
            statement.bindText(3, entity.name)
            // A missing icon is stored as an empty blob
            val icon: Bitmap? = entity.icon
            val stream = ByteArrayOutputStream()
            if (icon != null) {
                // The icon is stored as PNG, and the quality value 100 is ignored for this
                // lossless format.
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            statement.bindBlob(4, stream.toByteArray())
            statement.bindText(5, entity.address)
            statement.bindText(6, entity.city)
            statement.bindText(7, entity.zipCode)
            statement.bindText(8, entity.telephone)
            statement.bindText(9, entity.employeeName)
            // Booleans are stored as 1 for true and 0 for false.
            val connectedValue: Int = if (entity.connected) 1 else 0
            statement.bindLong(10, connectedValue.toLong())
            val revokedValue: Int = if (entity.revoked) 1 else 0
            statement.bindLong(11, revokedValue.toLong())
            val shareLocationValue: Int = if (entity.shareLocation) 1 else 0
            statement.bindLong(12, shareLocationValue.toLong())
        }
    }
}
