/*
 * Chooses one of seven callbacks by the constructor id. Each callback takes a single argument and
 * returns either a value or Unit. Branches 0 and 2 read through a SQLite connection: 0 delegates a
 * count query, and 2 maps the first matching row by hand into a MotorcycleVehicleProfile. The
 * remaining branches set accessibility content descriptions, build a one-element list holding a
 * SharedPreferencesMigration, or return a slide-out content transition.
 */
package app.actions2

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.pro.pricing.ActionSupplier
import app.preferences2.PreferenceStore
import converters.VehicleDateConverters
import app.lists.ListFactory
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import java.util.Date

// Runs one of several lambda bodies, selected by id.
class SwitchActionLambda(val id:Int):Function1<Any?, Any?>{
	/**
	 * Each branch casts p1 first, so passing the wrong argument type for an id throws
	 * ClassCastException. Ids outside 0 to 5 take the else branch.
	 */
	override fun invoke(p1:Any?):Any?{
		when(id){
			0->{
				p1 as SQLiteConnection
				return LocationDao_Impl.queryLocationCount(p1)
			}
			1->{
				p1 as SemanticsPropertyReceiver
				p1.contentDescription="roadpilot dialog description"
				return Unit
			}
			2->{
				p1 as SQLiteConnection
				// Only rows with isTalveRaProfile equal to 1 are selected. If several rows match,
				// only the first one stepped is read, and with no ORDER BY, SQLite decides which
				// row that is.
				val _stmt:SQLiteStatement=p1.prepare("SELECT * FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1");
				// The try/finally closes the statement on every path, including when a column
				// lookup or a conversion throws.
				try{
					// Every column index is resolved by name before stepping, so a missing column
					// throws here rather than producing a partly filled profile.
					val _columnIndexOfId:Int=getColumnIndexOrThrow(_stmt,"id");
					val _columnIndexOfVehicleType:Int=getColumnIndexOrThrow(_stmt,"vehicleType");
					val _columnIndexOfIsDefault:Int=getColumnIndexOrThrow(_stmt,"isDefault");
					val _columnIndexOfWeight:Int=getColumnIndexOrThrow(_stmt,"weight");
					val _columnIndexOfHeight:Int=getColumnIndexOrThrow(_stmt,"height");
					val _columnIndexOfWidth:Int=getColumnIndexOrThrow(_stmt,"width");
					val _columnIndexOfLength:Int=getColumnIndexOrThrow(_stmt,"length");
					val _columnIndexOfVisible:Int=getColumnIndexOrThrow(_stmt,"visible");
					val _columnIndexOfAlwaysHasASpeedLimit:Int=getColumnIndexOrThrow(_stmt,"alwaysHasASpeedLimit");
					val _columnIndexOfMake:Int=getColumnIndexOrThrow(_stmt,"make");
					val _columnIndexOfModel:Int=getColumnIndexOrThrow(_stmt,"model");
					val _columnIndexOfLicensePlate:Int=getColumnIndexOrThrow(_stmt,"licensePlate");
					val _columnIndexOfLicensePlateCountry:Int=getColumnIndexOrThrow(_stmt,"licensePlateCountry");
					val _columnIndexOfOdometerValue:Int=getColumnIndexOrThrow(_stmt,"odometerValue");
					val _columnIndexOfIsTalveRaProfile:Int=getColumnIndexOrThrow(_stmt,"isTalveRaProfile");
					val _columnIndexOfAdmissionDate:Int=getColumnIndexOrThrow(_stmt,"admissionDate");
					val _columnIndexOfEmissionClass:Int=getColumnIndexOrThrow(_stmt,"emissionClass");
					val _columnIndexOfFuelType:Int=getColumnIndexOrThrow(_stmt,"fuelType");
					val _columnIndexOfCostPerKm:Int=getColumnIndexOrThrow(_stmt,"costPerKm");
					val _result:MotorcycleVehicleProfile?
					if(_stmt.step()){
						val _tmpId:Int
						// Integer columns are read as Long and narrowed with toInt, so a stored
						// value outside Int range wraps around.
						_tmpId=_stmt.getLong(_columnIndexOfId).toInt()
						val _tmpVehicleType:VehicleType?
						val _tmp:String?
						if(_stmt.isNull(_columnIndexOfVehicleType))
						{_tmp=null}
						else{_tmp=_stmt.getText(_columnIndexOfVehicleType)}
						// A null vehicleType text is passed on to the converter, which decides
						// what null maps to.
						_tmpVehicleType=VehicleDateConverters.toVehicleType(_tmp)
						val _tmpIsDefault:Boolean
						val _tmp_1:Int
						_tmp_1=_stmt.getLong(_columnIndexOfIsDefault).toInt()
						// Booleans are stored as integers, and any nonzero value counts as true.
						// For example, 2 also gives true.
						_tmpIsDefault=_tmp_1!=0
						val _tmpWeight:Float
						// REAL columns come back as Double and are narrowed to Float, which keeps
						// fewer significant digits.
						_tmpWeight=_stmt.getDouble(_columnIndexOfWeight).toFloat()
						val _tmpHeight:Float
						_tmpHeight=_stmt.getDouble(_columnIndexOfHeight).toFloat()
						val _tmpWidth:Float
						_tmpWidth=_stmt.getDouble(_columnIndexOfWidth).toFloat()
						val _tmpLength:Float
						_tmpLength=_stmt.getDouble(_columnIndexOfLength).toFloat()
						val _tmpVisible:Boolean
						val _tmp_2:Int
						_tmp_2=_stmt.getLong(_columnIndexOfVisible).toInt()
						_tmpVisible=_tmp_2!=0
						val _tmpAlwaysHasASpeedLimit:Boolean
						val _tmp_3:Int
						_tmp_3=_stmt.getLong(_columnIndexOfAlwaysHasASpeedLimit).toInt()
						_tmpAlwaysHasASpeedLimit=_tmp_3!=0
						val _tmpMake:String?
						if(_stmt.isNull(_columnIndexOfMake))
						{_tmpMake=null}
						else{_tmpMake=_stmt.getText(_columnIndexOfMake)}
						val _tmpModel:String?
						if(_stmt.isNull(_columnIndexOfModel))
						{_tmpModel=null}
						else{_tmpModel=_stmt.getText(_columnIndexOfModel)}
						val _tmpLicensePlate:String?
						if(_stmt.isNull(_columnIndexOfLicensePlate))
						{_tmpLicensePlate=null}
						else{_tmpLicensePlate=_stmt.getText(_columnIndexOfLicensePlate)}
						val _tmpLicensePlateCountry:Int
						_tmpLicensePlateCountry=_stmt.getLong(_columnIndexOfLicensePlateCountry).toInt()
						val _tmpOdometerValue:Double
						_tmpOdometerValue=_stmt.getDouble(_columnIndexOfOdometerValue)
						val _tmpIsTalveRaProfile:Boolean
						val _tmp_4:Int
						_tmp_4=_stmt.getLong(_columnIndexOfIsTalveRaProfile).toInt()
						_tmpIsTalveRaProfile=_tmp_4!=0
						val _tmpAdmissionDate:Date
						val _tmp_5:String?
						if(_stmt.isNull(_columnIndexOfAdmissionDate))
						{_tmp_5=null}
						else{_tmp_5=_stmt.getText(_columnIndexOfAdmissionDate)}
						// The admission date is stored as text and turned into a non-null Date by
						// parseSimpleDate. That converter also decides the result for a null text.
						_tmpAdmissionDate=VehicleDateConverters.parseSimpleDate(_tmp_5)
						val _tmpEmissionClass:String?
						if(_stmt.isNull(_columnIndexOfEmissionClass))
						{_tmpEmissionClass=null}
						else{_tmpEmissionClass=_stmt.getText(_columnIndexOfEmissionClass)}
						val _tmpFuelType:String?
						if(_stmt.isNull(_columnIndexOfFuelType))
						{_tmpFuelType=null}
						else{_tmpFuelType=_stmt.getText(_columnIndexOfFuelType)}
						val _tmpCostPerKm:Float
						_tmpCostPerKm=_stmt.getDouble(_columnIndexOfCostPerKm).toFloat()
						// Arguments are positional and must follow the constructor's parameter
						// order exactly, since several adjacent ones share a type.
						_result=MotorcycleVehicleProfile(_tmpId,_tmpVehicleType,_tmpIsDefault,_tmpWeight,_tmpHeight,_tmpWidth,_tmpLength,_tmpVisible,_tmpAlwaysHasASpeedLimit,_tmpMake,_tmpModel,_tmpLicensePlate,_tmpLicensePlateCountry,_tmpOdometerValue,_tmpIsTalveRaProfile,_tmpAdmissionDate,_tmpEmissionClass,_tmpFuelType,_tmpCostPerKm)
					}
					else{
						_result=null
					}
					// Returning inside try still runs the finally block, so the statement is
					// closed after the result is built.
					return _result
				} finally{
					_stmt.close()
				}
			}
			3->{
				p1 as String
				return Unit
			}
			4->{
				p1 as Context
				// The list holds a single migration built from an ActionSupplier over the given
				// context and from the confirmExitKeys set.
				return ListFactory.listOf(
					SharedPreferencesMigration(ActionSupplier(p1,2),PreferenceStore.confirmExitKeys)
				)
			}
			5->{
				p1 as AnimatedContentTransitionScope<*>
				// The returned transition slides the outgoing content toward the right edge of its
				// container.
				return p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
			}
			else->{
				p1 as SemanticsPropertyReceiver
				// Sets the description that accessibility services announce for this semantics
				// node.
				p1.contentDescription="license plate management bottom sheet"
				return Unit
			}
		}
	}
}
