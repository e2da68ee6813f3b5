package co.classplus.app.utils

object AppConstants {
    /**
     * The Int flag values that the YES/NO settings store.
     */
    enum class YesNo(val value: Int) {
        NO(0),
        YES(1)
    }

    /**
     * Only type is persisted, by AppPreferences.setUserLoggedInMode.
     */
    enum class UserLoggedInMode(val type: Int) {
        MODE_LOGGED_OUT(0),
        MODE_LOGGED_IN(1)
    }
}
