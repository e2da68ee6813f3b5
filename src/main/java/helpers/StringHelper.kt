package helpers

object StringHelper {
    /**
     * A missing or empty text is not valid, so callers parse nothing.
     */
    fun isValidString(value: String?): Boolean {
        return !value.isNullOrEmpty()
    }
}
