/*
 * Keeps the suspended state of the default updateSpeedTrapsForCountry implementation on
 * DbGalbeZoDao, with fields for a dao, a speed trap list and a country code list. invokeSuspend
 * saves the delivered value and sets label's sign bit. It then re-enters
 * DbGalbeZoDao.DefaultImpls.updateSpeedTrapsForCountry with this object and returns its result.
 */
package app.data.speedtraps;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.reports.speedtraps.DbGalbeZoDao$DefaultImpls", f = "DbGalbeZoDao.kt", l = {46, 47, 48}, m = "updateSpeedTrapsForCountry")
public final class UpdateSpeedTrapsForCountryContinuation extends ContinuationImpl {

    public DbGalbeZoDao dao;

    public List speedTraps;

    public List countryCodes;

    public Object result;

    public int label;

    // Always throws.
    public UpdateSpeedTrapsForCountryContinuation() {
        super(null);
        throw null;
    }

    // Links to the caller's continuation, which receives the final result.
    public UpdateSpeedTrapsForCountryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DbGalbeZoDao.DefaultImpls.updateSpeedTrapsForCountry(null, null, null, 0, this);
    }
}
