package download

import e80.b
import h80.f
import h80.i
import h80.w_2
import h80.y_2
import net.evdaren.g0_2

interface ConditionalFetchApi {

    /**
     * The caller supplies both the If-Modified-Since value and the full target for every fetch.
     */
    @f
    @w_2
    fun fetch(
            @i("If-Modified-Since") ifModifiedSince: String,
            @y_2 url: String
    ): b<g0_2>

}
