/*
 * Stores a user name, a flag, a cached model, a state and a session token through the interface
 * and reads them back. It then calls clearPreferences and reads again, so the printout shows which
 * values the clear removed.
 */
package app.prefs

import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.utils.AppConstants.YesNo.YES

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A caller's use of AppPreferences, with Robolectric as the Android host. It prints what it
 * stores, reads and keeps, and asserts nothing: `mvn -B test -Dtest=AppPreferencesExample`.
 */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesExample {
    @Test
    fun run() {
        // Typed as PrefsContract so the run uses only the interface; the two names pick the user
        // file and the secondary file.
        val prefs: PrefsContract =
            AppPreferences(RuntimeEnvironment.getApplication(), "user_prefs", "app_prefs")

        println("stored: user name Asha, store enabled YES, cached org details, state KA/Karnataka")
        prefs.setCurrentUserName("Asha")
        prefs.setIsStoreEnabled(YES.value)
        prefs.setCachedOrgDetails(OrgSettingsResponse())
        prefs.setStateInfo("KA", "Karnataka")
        // The session token goes to the secondary file, so the last printout still shows it.
        prefs.setSessionToken("session-token")
        println("stored in the secondary file: session token session-token")

        val state = prefs.getStateInfo()
        println("read: user name ${prefs.getCurrentUserName()}, store enabled " +
            "${prefs.getIsStoreEnabled() == YES.value}, cached org details " +
            "${prefs.getCachedOrgDetails() != null}, state ${state.key}/${state.name}")

        // Values kept in the user file are gone after this, while the session token is still read
        // back.
        prefs.clearPreferences()
        val cleared = prefs.getStateInfo()
        println("after clearPreferences: user name ${prefs.getCurrentUserName()}, store enabled " +
            "${prefs.getIsStoreEnabled() == YES.value}, cached org details " +
            "${prefs.getCachedOrgDetails() != null}, state '${cleared.key}'/'${cleared.name}', " +
            "session token ${prefs.getSessionToken()}")
    }
}
