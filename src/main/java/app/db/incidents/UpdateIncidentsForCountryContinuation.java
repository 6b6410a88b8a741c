/*
 * Saved state for the suspend function DbIncidentDao.DefaultImpls.updateIncidentsForCountry: while
 * it is suspended, countries and dao keep its locals, and invokeSuspend resumes it by calling it
 * again with this object.
 */
package app.db.incidents;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.reports.incidents.DbIncidentDao$DefaultImpls", f = "DbIncidentDao.kt", l = {76, 77}, m = "updateIncidentsForCountry")
public final class UpdateIncidentsForCountryContinuation extends ContinuationImpl {
    public List countries;
    public DbIncidentDao dao;
    public Object result;
    public int labelBits;

    public UpdateIncidentsForCountryContinuation() {
        super(null);
        throw null;
    }

    public UpdateIncidentsForCountryContinuation(Continuation continuation2) {
        super(continuation2);
    }

    public final Object invokeSuspend(Object obj) {
        // Stores the value or failure the awaited call resumed with, for the function to read.
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return DbIncidentDao.DefaultImpls.updateIncidentsForCountry(null, null, 0, this);
    }
}
