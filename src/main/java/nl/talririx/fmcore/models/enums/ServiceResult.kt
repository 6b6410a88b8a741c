/*
 * Restricts an annotated Int to the four ServiceResults codes so that lint can flag other values.
 */
package nl.talririx.fmcore.models.enums

import androidx.annotation.IntDef
import nl.talririx.fmcore.models.enums.ServiceResults.FAIL
import nl.talririx.fmcore.models.enums.ServiceResults.INVALID
import nl.talririx.fmcore.models.enums.ServiceResults.NO_CONNECTION
import nl.talririx.fmcore.models.enums.ServiceResults.OK

/**
 * SOURCE retention means the check exists only at compile time.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(OK,FAIL, NO_CONNECTION, INVALID)
annotation class ServiceResult
