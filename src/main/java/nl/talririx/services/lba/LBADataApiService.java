/*
 * Declares the Retrofit endpoint that downloads the LBA data file with a conditional
 * If-Modified-Since request, plus a shared Gson set up for LBA parsing. create copies
 * WebserviceClient's OkHttp client, adds ApiInterceptor and a logging interceptor, and binds the
 * interface to the data base URL. parseLBAJson turns stored text into LBA objects and drops
 * entries that fail. The static Gson is built once when Companion is initialized and is reused by
 * every parseLBAJson call.
 */
package nl.talririx.services.lba;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.common.network.ApiInterceptor;
import app.core.common.util.logging.ApiLogger;
import app.core.common.util.web.WebserviceClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import nl.talririx.R;
import nl.talririx.models.data.lba.AgeRange;
import nl.talririx.lba.model.LBA;
import nl.talririx.models.data.lba.TimeOfDay;
import nl.talririx.lba.adapter.ValidatorAdapterFactory;
import nl.talririx.models.data.lba.geometry.LBAGeometryCollection;

import org.json.JSONArray;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public interface LBADataApiService {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The header carries an HTTP date. A server that honours it can answer without a new file, and
     * the caller then keeps its stored copy.
     */
    @GET("data-v2.2.gz")
    Call<ResponseBody> getLBAData(@Header("If-Modified-Since") String httpDate);

    final class Companion {
        private static final String MODIFIED_SINCE = "If-Modified-Since";
        public static final nl.talririx.services.lba.LBADataApiService.Companion INSTANCE = new nl.talririx.services.lba.LBADataApiService.Companion();
        /**
         * Set in the static block below with the ValidatorAdapterFactory and the hierarchy
         * adapters for TimeOfDay, AgeRange and LBAGeometryCollection.
         */
        private static final Gson lbaGson;

        private Companion() {
        }
        public final Gson getLbaGson() {
            return lbaGson;
        }

        public final nl.talririx.services.lba.LBADataApiService create(Context context) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient webserviceClient = WebserviceClient.INSTANCE.getOkHttpClient();
            OkHttpClient.Builder anonStorOkhttpBuilder = webserviceClient.newBuilder();
            ApiInterceptor apiInterceptor = new ApiInterceptor();
            anonStorOkhttpBuilder.addInterceptor(apiInterceptor);
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            // Full bodies are logged only when DEBUG_MODE is true. Because this interceptor is
            // added after ApiInterceptor, it sees each request as ApiInterceptor left it.
            logger.setLevel(LBADataService.COMPANION.getDEBUG_MODE() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            anonStorOkhttpBuilder.addInterceptor(logger);
            OkHttpClient okHttpClient = anonStorOkhttpBuilder.build();
            retrofitBuilder.client(okHttpClient);
            String lbaCheckUrl = LBADataService.COMPANION.getDEBUG_MODE() ?
                    "https://s3.eu-west-1.amazonaws.com/dev.example/android/" : context.getString(R.string.url_base_lba_data);
            retrofitBuilder.baseUrl(lbaCheckUrl);
            Retrofit lbaDataRetrofit = retrofitBuilder.build();
            Object create = lbaDataRetrofit.create(LBADataApiService.class);
            return (nl.talririx.services.lba.LBADataApiService)create;
        }

        /**
         * Each array element is parsed on its own, so one bad LBA is logged and skipped rather
         * than failing the whole list. For example, a three-element array whose second element
         * throws yields a list of two. Text that is not a JSON array at all falls to the outer
         * catch and gives an empty list.
         */
        public final List<LBA> parseLBAJson(String stringBody) {
            List<LBA> listOfLBA;
            try {
                JSONArray jsonArray = new JSONArray(stringBody);
                listOfLBA = new ArrayList();
                int i = 0;

                for (int length = jsonArray.length(); i < length; ++i) {
                    LBA lba;
                    try {
                        // The element is turned back into JSON text with toString and parsed by
                        // lbaGson, so the registered adapters run for each LBA separately.
                        lba = lbaGson.fromJson(jsonArray.get(i).toString(), LBA.class);
                    } catch (Exception exception) {
                        ApiLogger.warn("[LBA] Not parsing LBA: " + exception);
                        lba = null;
                    }

                    // lba is null after a caught failure, or when the element is JSON null,
                    // because Gson returns null for the text "null".
                    if (lba != null) {
                        listOfLBA.add(lba);
                    }
                }
            } catch (Exception exception) {
                ApiLogger.warn("[LBA] Exception parsing LBA data: " + exception);
                // Kotlin's EmptyList is immutable, so callers must not add to the list returned on
                // this path.
                listOfLBA = (List) EmptyList.INSTANCE;
            }

            return listOfLBA;
        }

        static {

            // Built once in the static initializer, so INSTANCE and every parse share the same
            // configured Gson.
            Gson gson = (new GsonBuilder())
                    .registerTypeAdapterFactory(new ValidatorAdapterFactory())
                    .registerTypeHierarchyAdapter(TimeOfDay.class, TimeOfDay.Companion)
                    .registerTypeHierarchyAdapter(AgeRange.class, AgeRange.Companion)
                    .registerTypeHierarchyAdapter(LBAGeometryCollection.class, LBAGeometryCollection.Companion)
                    .create();
            lbaGson = gson;
        }
    }
}
