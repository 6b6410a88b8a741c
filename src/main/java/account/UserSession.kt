package account

import com.parse.ParseUser

/** The signed-in state as the screens ask it: a user is logged in while Parse holds a current user. */
object UserSession {
    @JvmStatic
    fun isLoggedIn(): Boolean = ParseUser.getCurrentUser() != null
}
