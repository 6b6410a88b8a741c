/*
 * Builds a Retrofit client for one POST "verify" endpoint and sends an LBA check payload through
 * it. Callers first get a service from create, then pass it with an LBACheckPayload to
 * checkLBAValidForNotification. That method serializes the payload, converts it with
 * ServiceStringConverter and hands the resulting string to checkLBA. The returned Call is not run
 * here; the caller executes it.
 */
package nl.talririx.services.lba;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.common.converter.ServiceStringConverter;
import app.core.common.network.ApiInterceptor;
import app.core.common.util.web.WebserviceClient;

import nl.talririx.R;
import nl.talririx.models.data.lba.api.LBACheckPayload;
import nl.talririx.models.data.lba.api.LBACheckResponse;

import okhttp3.OkHttpClient;

public interface LBACheckApiService {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The body is the already converted payload string built by checkLBAValidForNotification, not
     * the payload object, so the converter in create sees only a String.
     */
    @POST("verify")
    Call<LBACheckResponse> checkLBA(@Body String lbaCheckPayload);

    final class Companion {
        public static final nl.talririx.services.lba.LBACheckApiService.Companion INSTANCE = new nl.talririx.services.lba.LBACheckApiService.Companion();
        private Companion() {
        }
        public final Call<LBACheckResponse> checkLBAValidForNotification(nl.talririx.services.lba.LBACheckApiService lbaCheckApiService, LBACheckPayload lbaCheckPayload) {
            // A plain Gson turns the payload into JSON, not the lenient Gson from create, and
            // ServiceStringConverter then reshapes that JSON into the string that is posted.
            String lbaCheckPayloadString = ServiceStringConverter.toServiceString(new Gson().toJson(lbaCheckPayload));
            return lbaCheckApiService.checkLBA(lbaCheckPayloadString);
        }

        /**
         * Each call builds a new Retrofit and OkHttp client. newBuilder derives from
         * WebserviceClient's shared client and keeps its settings, so the ApiInterceptor is added
         * only to this copy and the shared client is left as it was.
         */
        public final nl.talririx.services.lba.LBACheckApiService create(Context context) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            Gson gson = (new GsonBuilder()).setLenient().create();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(gsonConverterFactory);
            OkHttpClient webserviceClient = WebserviceClient.INSTANCE.getOkHttpClient();
            OkHttpClient.Builder anonStorOkhttpBuilder = webserviceClient.newBuilder();
            ApiInterceptor apiInterceptor = new ApiInterceptor();
            anonStorOkhttpBuilder.addInterceptor(apiInterceptor);
            OkHttpClient okHttpClient = anonStorOkhttpBuilder.build();
            retrofitBuilder.client(okHttpClient);
            // With DEBUG_MODE false, as declared in LBADataService, the base URL comes from the
            // url_base_lba_check string resource, and the relative path "verify" is resolved
            // against it.
            String lbaCheckUrl = LBADataService.COMPANION.getDEBUG_MODE() ? "https://lba.dev.app.example/" : context.getString(R.string.url_base_lba_check);
            retrofitBuilder.baseUrl(lbaCheckUrl);
            Retrofit retrofit = retrofitBuilder.build();
            Object create = retrofit.create(LBACheckApiService.class);
            return (nl.talririx.services.lba.LBACheckApiService)create;
        }
    }

}
