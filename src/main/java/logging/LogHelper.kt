package logging

import android.util.Log

object LogHelper {
    private const val TAG = "LogHelper"

    /**
     * Reports an exception at warning level instead of throwing it.
     */
    fun warn(ex: Exception) {
        Log.w(TAG, ex)
    }
}
