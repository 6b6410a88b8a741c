/*
 * Base exception that turns its possibly null message into a Parking4411Error.
 */
package nl.talririx.parking.domain.model

open class ParkingException : Exception()
{
  fun toError() : Parking4411Error
  {
    return Parking4411Error.fromMessage( message )
  }
}
