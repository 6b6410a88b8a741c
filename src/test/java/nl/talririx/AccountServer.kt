package nl.talririx

import account.AccountService
import app.account.AccountManager
import app.account.LoginResultHandler
import app.parse.SubscriptionSync
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.parse.Parse
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import nl.talririx.fmcore.models.enums.Sku
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account server on this machine: Parse's user routes (log-in, sign-up, the current user, saves
 * of the user) and the Cloud functions in [functions] under /parse/, and the account API (register,
 * the subscriptions) under /account/.
 * [start] points the app's two base-URL settings at it and sets Parse up again as the app's start
 * does (Parse keeps the address it was first given). Each request is kept in [requests].
 *
 * A Pro user, as the app makes one: `AccountServer.pro().start().logIn()` (or `proPlus()`); the app
 * logs in, asks for the subscriptions and stores them (SubscriptionSync), and logIn returns once
 * they are stored. Call [shutdown] after the test.
 */
class AccountServer(
    /** The account API's answer to GET subscriptions (a JSON array of AccountSubscription). */
    var subscriptions: String = "[]",
) {
    class Request(val method: String, val path: String, val body: String)

    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<Request>()

    /** The user as the server holds it (Parse's fields); log-in and sign-up answer it with a session token. */
    val user = JSONObject().put("objectId", "u1").put("username", "driver@example.com").put("email", "driver@example.com")
        .put("createdAt", "2024-01-01T00:00:00.000Z").put("updatedAt", "2024-01-01T00:00:00.000Z")

    /** Parse Cloud functions' answers by name (e.g. "fetchStatistics"): the `result` of POST /parse/functions/<name>. */
    val functions = mutableMapOf<String, Any>()

    fun start(): AccountServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                val body = request.body.readUtf8()
                requests += Request(request.method.orEmpty(), path, body)
                val route = path.substringBefore('?')
                return when {
                    route == "/account/subscriptions" -> json(subscriptions)
                    route == "/account/register" -> {
                        JSONObject(body).optString("username").takeIf { it.isNotEmpty() }?.let { user.put("username", it).put("email", it) }
                        json(JSONObject().put("sessionToken", "r:session1").toString())
                    }
                    route == "/parse/login" -> {
                        JSONObject(body).optString("username").takeIf { it.isNotEmpty() }?.let { user.put("username", it).put("email", it) }
                        json(session())
                    }
                    route == "/parse/users/me" -> json(session())
                    // Parse revokes the session at log-out (ParseUser.logOut), as Parse Server answers it
                    route == "/parse/logout" -> json("{}")
                    route == "/parse/users" && request.method == "POST" -> {
                        JSONObject(body).optString("username").takeIf { it.isNotEmpty() }?.let { user.put("username", it).put("email", it) }
                        json(session(), 201)
                    }
                    route.startsWith("/parse/functions/") -> functions[route.removePrefix("/parse/functions/")]
                        ?.let { json(JSONObject().put("result", it).toString()) } ?: notFound()
                    (route.startsWith("/parse/users/") || route.startsWith("/parse/classes/_User/")) && request.method == "GET" -> json(user.toString())
                    route.startsWith("/parse/users/") || route.startsWith("/parse/classes/_User/") -> {
                        if (body.isNotEmpty()) JSONObject(body).let { b -> b.keys().forEach { user.put(it, b.get(it)) } }
                        json(JSONObject().put("updatedAt", "2024-01-02T00:00:00.000Z").toString())
                    }
                    else -> notFound()
                }
            }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // the account manager of this test's Application, not the first one of the process
        renewSingleton(AccountManager)
        // the log-in asks Firebase for the push token: the app's providers set it up at its start
        if (FirebaseApp.getApps(app).isEmpty()) AppStart.installProviders()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(SubscriptionSync.PARSE_BASE_URL, server.url("/parse/").toString())
            .putString(AccountService.ACCOUNT_BASE_URL, server.url("/account/").toString())
            .commit()
        // Parse.destroy, with its offline command queue (whose network watch never started here) dropped first
        Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
        Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
        SubscriptionSync.initializeParse(app as TalririxApplication)
        return this
    }

    /**
     * Logs in with [email] and [password] as the app's log-in step does (Parse's log-in, then the
     * account manager's LoginResultHandler); true once the app has stored the subscriptions.
     */
    fun logIn(email: String = "driver@example.com", password: String = "secret12"): Boolean {
        var done: Boolean? = null
        val manager = AccountManager.getInstance(RuntimeEnvironment.getApplication())
        manager.login(email, password, LoginResultHandler(manager) { _, ok -> done = ok })
        // the log-in's steps hand on through short delays on the main looper: let its clock move
        val end = System.currentTimeMillis() + 30_000
        while (done == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done == true
    }

    /** Logs the driver out as the app does (the app keeps the signed-in user in its singletons from test to test) and stops the server. */
    fun shutdown() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logOut()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.shutdown()
    }

    private fun session() = JSONObject(user.toString()).put("sessionToken", "r:session1").toString()

    /** Parse's error answer: an answer that is no JSON is a temporary fault to Parse, which it tries four times more, backing off to some 25 s. */
    private fun notFound() = json(JSONObject().put("code", 141).put("error", "not found").toString(), 404)

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    companion object {
        /** The server answers that the user holds the Pro subscription. */
        fun pro() = AccountServer(subscription(null))

        /** The server answers that the user holds the Pro subscription's plus tier. */
        fun proPlus() = AccountServer(subscription("plus"))

        private fun subscription(tier: String?) = "[" + JSONObject().put("productId", Sku.PRO_SUBSCRIPTION.sku)
            .put("expireDate", "2099-01-01T00:00:00.000Z").put("autoRenew", true).put("platform", "Android")
            .apply { if (tier != null) put("tier", tier) }.toString() + "]"
    }
}
