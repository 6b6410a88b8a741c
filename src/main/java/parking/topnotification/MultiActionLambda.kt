package parking.topnotification

import whatsnew.api.FullUrlApi
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.network.CarSessionHolder
import nl.talririx.features.dash.onboarding.ParkingEntrySender
import retrofit2.Retrofit

/**
 * Shared no-argument lambda; [id] selects the action it runs.
 */
internal class MultiActionLambda(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        // Ids 0, 3 and unknown ids do nothing and return Unit. Only id 2 yields a value, so
        // callers must cast the result.
        when (id) {
            0 -> return Unit
            1 -> {
                // Starts the send on the main dispatcher and returns at once, without waiting for
                // it.
                CoroutineLauncher.launch(Dispatchers.Main) { ParkingEntrySender().send() }
                return Unit
            }
            2 -> {
                // Placeholder base URL; the API is created with a fixed converter and the shared client.
                val builder = Retrofit.Builder()
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                builder.baseUrl("https://www.test.com")
                builder.client(CarSessionHolder.httpClient)
                return builder.build().create(FullUrlApi::class.java)
            }
            3 -> return Unit
            else -> return Unit
        }
    }
}
