/*
 * Continuation that holds the saved locals of BaseCitsService.buildConfiguration across a
 * suspension: a token, a cache key and two URLs. On resume, invokeSuspend stores the result and
 * calls buildConfiguration again with this object, so the method can pick up from label.
 */
package app.cits4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import landeto.cits.sdk.core.model.enums.CITSBaseURL;
import landeto.cits.sdk.core.model.enums.RatingCITSURL;

@DebugMetadata(c = "nl.talririx.fmcore.service.cits.BaseCitsService", f = "BaseCitsService.kt", l = 284, m = "getCITSConfiguration")
public final class CitsConfigurationContinuation extends ContinuationImpl {
    public String token;
    public String cacheKey;
    public CITSBaseURL baseUrl;
    public RatingCITSURL ratingUrl;

    public Object result;
    public int label;

    public final BaseCitsService service;

    public CitsConfigurationContinuation(BaseCitsService owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = owner;
    }

    final public Object invokeSuspend(final Object o) {
        this.result = o;
        // Setting the sign bit of label marks this continuation as resumed before
        // buildConfiguration is re-entered.
        this.label |= Integer.MIN_VALUE;
        return BaseCitsService.buildConfiguration(this.service, this);
    }
}
