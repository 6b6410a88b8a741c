/*
 * Carries out PaymentMethodDetailsDao against a RoomDatabase with a single INSERT OR REPLACE
 * adapter built in init. insert runs that adapter in a suspending write transaction, and deleteAll
 * runs its statement in a blocking write transaction on the caller's thread. getByCustomerId
 * returns a Flow that rereads the table whenever it changes and maps at most one row. The four
 * text columns are optional, so both the binding path and the reading path check each one for NULL
 * separately.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails

public class PaymentMethodDetailsDao_Impl(
  __db: RoomDatabase,
) : PaymentMethodDetailsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfParking4411CustomerPaymentMethodDetails: EntityInsertAdapter<Parking4411CustomerPaymentMethodDetails>

  init {
    this.__db = __db
    this.__insertAdapterOfParking4411CustomerPaymentMethodDetails = object : EntityInsertAdapter<Parking4411CustomerPaymentMethodDetails>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Parking4411CustomerPaymentMethodDetails` (`customerId`,`iban`,`card_name`,`card_number`,`card_expiry`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411CustomerPaymentMethodDetails) {
        statement.bindLong(1, entity.customerId)
        // Each nullable field is bound with bindNull when absent, since bindText takes only a
        // non-null String; iban, card name, number and expiry fill positions 2 to 5.
        val _tmpIban: String? = entity.iban
        if (_tmpIban == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpIban)
        }
        val _tmpCard_name: String? = entity.card_name
        if (_tmpCard_name == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCard_name)
        }
        val _tmpCard_number: String? = entity.card_number
        if (_tmpCard_number == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCard_number)
        }
        val _tmpCard_expiry: String? = entity.card_expiry
        if (_tmpCard_expiry == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCard_expiry)
        }
      }
    }
  }

  public override suspend fun insert(paymentMethodDetails: Parking4411CustomerPaymentMethodDetails): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411CustomerPaymentMethodDetails.insert(_connection, paymentMethodDetails)
  }

  public override fun deleteAll() {
    val _sql: String = "DELETE FROM parking4411customerpaymentmethoddetails"
    // performBlocking waits for the statement on the calling thread, inside a writable
    // transaction, because deleteAll is declared as a plain function.
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun getByCustomerId(customerId: Long): Flow<Parking4411CustomerPaymentMethodDetails?> {
    val _sql: String = "SELECT * FROM parking4411customerpaymentmethoddetails WHERE ? = customerId"
    // The query reruns after any write to the payment details table, so the Flow emits again,
    // including null once deleteAll has emptied it.
    return createFlow(__db, false, arrayOf("parking4411customerpaymentmethoddetails")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, customerId)
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customerId")
        val _columnIndexOfIban: Int = getColumnIndexOrThrow(_stmt, "iban")
        val _columnIndexOfCardName: Int = getColumnIndexOrThrow(_stmt, "card_name")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "card_number")
        val _columnIndexOfCardExpiry: Int = getColumnIndexOrThrow(_stmt, "card_expiry")
        val _result: Parking4411CustomerPaymentMethodDetails?
        if (_stmt.step()) {
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpIban: String?
          if (_stmt.isNull(_columnIndexOfIban)) {
            _tmpIban = null
          } else {
            _tmpIban = _stmt.getText(_columnIndexOfIban)
          }
          val _tmpCard_name: String?
          if (_stmt.isNull(_columnIndexOfCardName)) {
            _tmpCard_name = null
          } else {
            _tmpCard_name = _stmt.getText(_columnIndexOfCardName)
          }
          val _tmpCard_number: String?
          if (_stmt.isNull(_columnIndexOfCardNumber)) {
            _tmpCard_number = null
          } else {
            _tmpCard_number = _stmt.getText(_columnIndexOfCardNumber)
          }
          val _tmpCard_expiry: String?
          if (_stmt.isNull(_columnIndexOfCardExpiry)) {
            _tmpCard_expiry = null
          } else {
            _tmpCard_expiry = _stmt.getText(_columnIndexOfCardExpiry)
          }
          _result =
              Parking4411CustomerPaymentMethodDetails(_tmpCustomerId,_tmpIban,_tmpCard_name,_tmpCard_number,_tmpCard_expiry)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * insertDetails lets a caller run the same replacing insert on its own connection, inside a
   * transaction it already holds.
   */
  public companion object {
    /** The transaction body of insert, on a connection. */
    internal fun insertDetails(dao: PaymentMethodDetailsDao_Impl, paymentMethodDetails: Parking4411CustomerPaymentMethodDetails, connection: SQLiteConnection) =
        dao.__insertAdapterOfParking4411CustomerPaymentMethodDetails.insert(connection, paymentMethodDetails)

    /**
     * No converter classes are needed, since every column is a Long or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
