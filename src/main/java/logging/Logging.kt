package logging

import com.parse.ParseUser

/** The signed-in account's refresh before the pit stop screen opens its account link. */
object Logging {
    /**
     * Fetches the signed-in user again in the background, so the account data the link and the
     * next screens read stays current; nothing happens when no one is signed in.
     */
    @JvmStatic
    fun refresh() {
        ParseUser.getCurrentUser()?.fetchInBackground<ParseUser>()
    }
}
