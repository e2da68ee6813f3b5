/*
 * Keeps the app's user, session, organisation and feature-flag values as key-value pairs in two
 * private SharedPreferences files, prefs and secondaryPrefs. Most setters open an editor on one of
 * the two stores, write one key and call apply. The matching getter reads that same key back from
 * the same store, with a fixed fallback for a missing entry. Objects, lists and maps are written
 * as JSON text through one lazily built Gson instance and parsed back on read. clearPreferences
 * empties only prefs, so every key kept in secondaryPrefs outlives it, and reading a key from the
 * store its setter does not write to yields only the default.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import co.classplus.app.data.model.antmedia.StudentPollResultsModel
import co.classplus.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel
import co.classplus.app.utils.AppConstants
import co.classplus.app.utils.AppConstants.YesNo.NO
import co.classplus.app.utils.AppConstants.YesNo.YES

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import helpers.StringHelper

import java.lang.reflect.Type
import java.util.HashMap
import java.util.HashSet

import javax.inject.Inject
import javax.inject.Singleton

import logging.LogHelper

/**
 * There is one injected instance per scope. The two name strings come from the injection graph and
 * must differ. Android hands back the same SharedPreferences object for equal names, so with equal
 * names prefs and secondaryPrefs would share one file, and clearPreferences would also wipe every
 * value meant to outlive it.
 */
@Singleton
class AppPreferences @Inject constructor(
    context: Context,
    prefsName: String,
    secondaryPrefsName: String
) : PrefsContract {
    /**
     * This is the main store and the only one that clearPreferences empties. It holds the access
     * and refresh tokens, the user, tutor, student and parent ids, the profile fields, the cached
     * JSON models, and the raw-keyed position entries used by getPositionById and
     * getVideoPosition.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    /**
     * This second store is never cleared by this class. It holds the session token, country code,
     * date and time patterns, default language, installed APK version and the other keys whose
     * setters write here. Both store fields are public, so code outside this class can also read
     * and edit either file directly, bypassing the fallbacks below.
     */
    val secondaryPrefs: SharedPreferences =
        context.getSharedPreferences(secondaryPrefsName, Context.MODE_PRIVATE)
    /**
     * Gson is built on the first JSON read or write and then reused for every later call. The
     * plain typed getters and setters never create it.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * Each constant holds the literal key under which a value is saved on disk. Renaming a
     * constant is harmless. Changing its string orphans values already saved under the old string,
     * and those values then read back as the getter's default.
     */
    companion object {
        private const val PREF_KEY_NEW_NOTI_COUNT = "PREF_KEY_NEW_NOTI_COUNT"
        private const val PREF_KEY_ORG_NAME = "PREF_KEY_ORG_NAME"
        private const val PREF_KEY_COUNTRY_CODE = "PREF_KEY_COUNTRY_CODE"
        private const val PREF_KEY_ORG_COLOR = "PREF_KEY_ORG_COLOR"
        private const val PREF_KEY_APP_ICON = "PREF_KEY_APP_ICON"
        private const val PREF_KEY_IMG_MARKETING = "PREF_KEY_IMG_MARKETING"
        private const val PREF_KEY_WEB_STORE_URL = "PREF_KEY_WEB_STORE_URL"
        private const val PREF_KEY_IS_WEB_STORE_ENABLED = "PREF_KEY_IS_WEB_STORE_ENABLED"
        private const val PREF_KEY_CONTACT_US_DEEPLINK = "PREF_KEY_CONTACT_US_DEEPLINK"
        private const val PREF_KEY_CURRENCY_SYMBOL = "PREF_KEY_CURRENCY_SYMBOL"
        private const val PREF_KEY_IS_GENERIC_SHARE = "PREF_KEY_IS_GENERIC_SHARE"
        private const val PREF_KEY_IS_DIY = "PREF_KEY_IS_DIY"
        private const val PREF_KEY_IS_NEW_STORE_UI = "PREF_KEY_IS_NEW_STORE_UI"
        private const val PREF_KEY_IS_SUBSCRIBER_DATA = "PREF_KEY_IS_SUBSCRIBER_DATA"
        private const val PREF_KEY_CAN_ASSIGN_LIVE_CLASS = "PREF_KEY_CAN_ASSIGN_LIVE_CLASS"
        private const val PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING = "PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING"
        private const val PREF_KEY_IS_FORCE_UPDATE_APK_ENABLED = "PREF_KEY_IS_FORCE_UPDATE_APK_ENABLED"
        private const val PREF_KEY_COURSE_MAX_COUPON = "PREF_KEY_COURSE_MAX_COUPON"
        private const val PREF_KEY_IS_POSTFIX = "PREF_KEY_IS_POSTFIX"
        private const val PREF_KEY_WEB_ENGAGE_LUID = "PREF_KEY_WEB_ENGAGE_LUID"
        private const val PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED = "PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED"
        private const val PREF_KEY_IS_SUB_ADMIN = "PREF_KEY_IS_SUB_ADMIN"
        private const val PREF_KEY_APP_DATE_FORMAT = "PREF_KEY_APP_DATE_FORMAT"
        private const val PREF_KEY_APP_TIME_FORMAT = "PREF_KEY_APP_TIME_FORMAT"
        private const val PREF_KEY_IS_NEW_LOADER = "PREF_KEY_IS_NEW_LOADER"
        private const val PREF_KEY_IS_ENQUIRY_ENABLED = "PREF_KEY_IS_ENQUIRY_ENABLED"
        private const val PREF_KEY_IS_BATCHES_ENABLED = "PREF_KEY_IS_BATCHES_ENABLED"
        private const val PREF_KEY_IS_STORE_ENABLED = "PREF_KEY_IS_STORE_ENABLED"
        private const val PREF_KEY_IS_GROUP_STUDY_ENABLED = "PREF_KEY_IS_GROUP_STUDY_ENABLED"
        private const val PREF_KEY_IS_APP_REVIEWER = "PREF_KEY_IS_APP_REVIEWER"
        private const val PREF_KEY_RESTRICT_SCREEN_CAST = "PREF_KEY_RESTRICT_SCREEN_CAST"
        private const val PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO = "PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO"
        private const val PREF_KEY_CURRENT_USER_TYPE = "PREF_KEY_CURRENT_USER_TYPE"
        private const val PREF_KEY_IS_COURSE_FULL_PERMISSION = "PREF_KEY_IS_COURSE_FULL_PERMISSION"
        private const val PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED = "PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED"
        private const val PREF_KEY_IS_BATCH_FULL_PERMISSION = "PREF_KEY_IS_BATCH_FULL_PERMISSION"
        private const val PREF_KEY_SUBSCRIBER_DATA = "PREF_KEY_SUBSCRIBER_DATA"
        private const val PREF_KEY_IS_ACTIVE_SUBSCRIBER = "PREF_KEY_IS_ACTIVE_SUBSCRIBER"
        private const val PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION = "PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION"
        private const val PREF_KEY_GUEST_NOTIF_ENABLED = "PREF_KEY_GUEST_NOTIF_ENABLED"
        private const val PREF_KEY_FREE_STUDY_MATERIAL_COUNT = "PREF_KEY_FREE_STUDY_MATERIAL_COUNT"
        private const val PREF_KEY_TO_SHOW_INFO_HINT = "PREF_KEY_TO_SHOW_INFO_HINT"
        private const val PREF_KEY_LAST_USED_MOBILE_NUMBER = "PREF_KEY_LAST_USED_MOBILE_NUMBER"
        private const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val PREF_KEY_SHOULD_SHOW_UPDATE_UI_HOME = "PREF_KEY_SHOULD_SHOW_UPDATE_UI_HOME"
        private const val PREF_KEY_TOKEN_EXPIRY_TIME = "PREF_KEY_TOKEN_EXPIRY_TIME"
        private const val PREF_KEY_SESSION_TOKEN = "PREF_KEY_SESSION_TOKEN"
        private const val PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
        private const val PREF_KEY_FCM_DEVICE_ID = "PREF_KEY_FCM_DEVICE_ID"
        private const val PREF_KEY_HAND_RAISE = "PREF_KEY_HAND_RAISE"
        private const val PREF_KEY_HAND_RAISE_NOTIFICATION = "PREF_KEY_HAND_RAISE_NOTIFICATION"
        private const val PREF_KEY_PIP = "PREF_KEY_PIP"
        private const val PREF_KEY_TOOLTIP_COUNT = "PREF_KEY_TOOLTIP_COUNT"
        private const val PREF_KEY_TOOLTIP_DATE = "PREF_KEY_TOOLTIP_DATE"
        /**
         * The stored strings for this key and the next one lack the PREF_KEY_ prefix that most
         * keys carry. Stored values are found by exact string, so these must stay as written.
         */
        private const val CARETAKER_TUTOR_ID_KEY = "CARETAKER_TUTOR_ID"
        private const val ENQUIRY_CARETAKER_TUTOR_ID_KEY = "ENQUIRY_CARETAKER_TUTOR_ID"
        private const val PREF_KEY_IS_DIY_SUB_ADMIN = "PREF_KEY_IS_DIY_SUB_ADMIN"
        private const val PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS = "PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS"
        private const val PREF_KEY_IS_CARETAKER = "PREF_KEY_IS_CARETAKER"
        private const val PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID"
        private const val PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME"
        private const val PREF_KEY_BACKUP_CURRENT_USER_NAME = "PREF_KEY_BACKUP_CURRENT_USER_NAME"
        private const val PREF_KEY_IS_FLEXIBLE_UPDATE_POPUP_ENABLED = "PREF_KEY_IS_FLEXIBLE_UPDATE_POPUP_ENABLED"
        private const val PREF_KEY_SIGNED_UP_COUNT = "PREF_KEY_SIGNED_UP_COUNT"
        private const val PREF_KEY_FLEXIBLE_UPDATE_DISMISS_LAST_TIMING = "PREF_KEY_FLEXIBLE_UPDATE_DISMISS_LAST_TIMING"
        private const val PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL"
        private const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL"
        private const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER"
        private const val PREF_KEY_CURRENT_USER_DOB = "PREF_KEY_CURRENT_USER_DOB"
        private const val PREF_KEY_CURRENT_USER_IMG_URL = "PREF_KEY_CURRENT_USER_IMG_URL"
        private const val PREF_KEY_CURRENT_USER_MOBILE = "PREF_KEY_CURRENT_USER_MOBILE"
        private const val PREF_KEY_CURRENT_USER_BIO = "PREF_KEY_CURRENT_USER_BIO"
        private const val PREF_KEY_CURRENT_TUTOR_ID = "PREF_KEY_CURRENT_TUTOR_ID"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS = "PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY = "PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"
        private const val PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE = "PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE"
        private const val PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO = "PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO"
        private const val PREF_KEY_TUTOR_TAX_AMOUNT = "PREF_KEY_TUTOR_TAX_AMOUNT"
        private const val PREF_KEY_CURRENT_USER_RENEWAL_STATUS = "PREF_KEY_CURRENT_USER_RENEWAL_STATUS"
        private const val PREF_KEY_CURRENT_STUDENT_ID = "PREF_KEY_CURRENT_STUDENT_ID"
        private const val PREF_KEY_GUEST_ID = "PREF_KEY_GUEST_ID"
        private const val PREF_KEY_REMOVED_GUEST_TOKEN = "PREF_KEY_REMOVED_GUEST_TOKEN"
        private const val PREF_KEY_GUEST_TOTAL_ORG_STUDENTS = "PREF_KEY_GUEST_TOTAL_ORG_STUDENTS"
        private const val PREF_KEY_VIEW_USER_ID = "PREF_KEY_VIEW_USER_ID"
        private const val PREF_KEY_VIEW_TUTOR_ID = "PREF_KEY_VIEW_TUTOR_ID"
        private const val PREF_KEY_VIEW_TUTOR_NAME = "PREF_KEY_VIEW_TUTOR_NAME"
        private const val PREF_KEY_VIEW_IMAGE_URL = "PREF_KEY_VIEW_IMAGE_URL"
        private const val PREF_KEY_APK_URL = "PREF_KEY_APK_URL"
        private const val PREF_KEY_LATEST_APK_VERSION = "PREF_KEY_LATEST_APK_VERSION"
        private const val CACHED_ORG_DETAILS = "CACHED_ORG_DETAILS"
        private const val PREF_CACHED_HOME_CARDS = "PREF_CACHED_HOME_CARDS"
        private const val PREF_KEY_STUDENT_POLL_RESULTS = "PREF_KEY_STUDENT_POLL_RESULTS"
        private const val PREF_VISITED_LIVE_CLASS_CHATS = "PREF_VISITED_LIVE_CLASS_CHATS"
        private const val PREF_KEY_IS_DIY_ORG = "PREF_KEY_IS_DIY_ORG"
        private const val PREF_KEY_OFFLINE_DELETION_START_TIME = "PREF_KEY_OFFLINE_DELETION_START_TIME"
        private const val PREF_KEY_OFFLINE_DELETION_DAYS = "PREF_KEY_OFFLINE_DELETION_DAYS"
        private const val PREF_KEY_OFFLINE_DELETION_ON_LOGOUT = "PREF_KEY_OFFLINE_DELETION_ON_LOGOUT"
        private const val PREF_KEY_APK_INSTALLED_APP_VERSION = "PREF_KEY_APK_INSTALLED_APP_VERSION"
        private const val PREF_KEY_CURRENT_FACEBOOK_APP_ID = "PREF_KEY_CURRENT_FACEBOOK_APP_ID"
        private const val PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN = "PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN"
        private const val PREF_KEY_WEB_SOCKET_ENABLE = "PREF_KEY_WEB_SOCKET_ENABLE"
        private const val PREF_KEY_GOOGLE_API = "PREF_KEY_GOOGLE_API"
        private const val PREF_KEY_DEFAULT_SELECTED_STATE = "PREF_KEY_DEFAULT_SELECTED_STATE"
        private const val PREF_KEY_PURCHASE_CANCELED_COURSE_ID = "PREF_KEY_PURCHASE_CANCELED_COURSE_ID"
        private const val PREF_LAST_SELECTED_QUALITY = "PREF_LAST_SELECTED_QUALITY"
        private const val PREF_KEY_ROADBLOCK_DATA_MAP = "PREF_KEY_ROADBLOCK_DATA_MAP"
        private const val PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST = "PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST"
        private const val PREF_KEY_CARETAKER_CHAT_PERMISSION = "PREF_KEY_CARETAKER_CHAT_PERMISSION"
        private const val PREF_KEY_USER_SETTINGS_EMAIL = "PREF_KEY_USER_SETTINGS_EMAIL"
        private const val PREF_KEY_IS_USER_SIGNUP = "PREF_KEY_IS_USER_SIGNUP"
        private const val PREF_KEY_USER_SETTINGS_SMS = "PREF_KEY_USER_SETTINGS_SMS"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND"
        private const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS"
        private const val PREF_KEY_USER_CREATED_DATE = "PREF_KEY_USER_CREATED_DATE"
        /**
         * The lowercase l appears in both the constant name and the stored string. Lookups match
         * the exact string, so it cannot be corrected without losing the saved language.
         */
        private const val PREF_KEY_DEFAULT_lANGUAGE = "PREF_KEY_DEFAULT_lANGUAGE"
        private const val PREF_KEY_USER_PERMISSION_ACCEPTED = "PREF_KEY_USER_PERMISSION_ACCEPTED"
        private const val PREF_KEY_APP_PERMISSIONS_STATUS = "PREF_KEY_APP_PERMISSIONS_STATUS"
        private const val PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP = "PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP"
        private const val PREF_KEY_LAST_USED_EMAIL_ADDRESS = "PREF_KEY_LAST_USED_EMAIL_ADDRESS"
        private const val PREF_KEY_ORG_DRAWER_DATA_V2 = "PREF_KEY_ORG_DRAWER_DATA_V2"
        private const val PREF_KEY_ORG_CREATED_DATE_V2 = "PREF_KEY_ORG_CREATED_DATE_V2"
        private const val PREF_KEY_APP_USAGE_START_DATE = "PREF_KEY_APP_USAGE_START_DATE"
        private const val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"
        private const val PREF_KEY_CURRENT_PARENT_ID = "PREF_KEY_CURRENT_PARENT_ID"
        private const val PREF_KEY_CURRENT_PARENT_CHILDREN = "PREF_KEY_CURRENT_PARENT_CHILDREN"
        private const val PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID = "PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID"
        private const val PREF_KEY_CURRENT_STUDENT_PARENTS = "PREF_KEY_CURRENT_STUDENT_PARENTS"
        private const val PREF_KEY_SEND_SMS_ENABLED_STATUS = "PREF_KEY_SEND_SMS_ENABLED_STATUS"
        private const val PREF_KEY_INTERNATIONAL_FORMAT = "PREF_KEY_INTERNATIONAL_FORMAT"
        private const val PREF_KEY_VOICE_NOTE_FLAG = "PREF_KEY_VOICE_NOTE_FLAG"
        private const val PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE = "PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE"
        private const val PREF_KEY_AMS_SESSION_ID = "PREF_KEY_AMS_SESSION_ID"
        private const val PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID = "PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID"
        /**
         * The string saved on disk here is ATTESTATION_DATA, not the constant's own name.
         */
        private const val PREF_KEY_ATTESTATION_DATA = "ATTESTATION_DATA"
        private const val PREF_KEY_NOTIFICATION_FLAG = "PREF_KEY_NOTIFICATION_FLAG"
        private const val PREF_KEY_HELP_VIDEOS = "PREF_KEY_HELP_VIDEOS"
        private const val PREF_KEY_STATE_KEY = "PREF_KEY_STATE_KEY"
        private const val PREF_KEY_STATE_NAME = "PREF_KEY_STATE_NAME"
        private const val PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP = "PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP"
        private const val PREF_KEY_UTM_STR = "PREF_KEY_UTM_STR"
        private const val PREF_KEY_UTM_DATA = "PREF_KEY_UTM_DATA"
        private const val PREF_KEY_UTM_DATA_SYNC = "PREF_KEY_UTM_DATA_SYNC"
        /**
         * For this key and the next, the constant name and the stored string differ. Only the
         * stored string identifies the value on disk.
         */
        private const val NEW_LIVE_SERVICE_ENABLED = "PREF_KEY_NEW_LIVE_SERVICE_ENABLED"
        private const val YOUTUBE_SCRIPT = "PREF_KEY_YOUTUBE_HTML_SCRIPT"
        private const val PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED = "PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED"

        /**
         * The defaults below are returned whenever the matching key has never been
         * written.
         */
        private const val GET_IS_GENERIC_SHARE_DEFAULT_VALUE = 0
        /**
         * This uses the same zero fallback as the generic-share flag. Other int flags in this
         * class fall back to -1, YES.value or NO.value, so each caller has to compare against the
         * fallback of its own key.
         */
        private const val GET_IS_POSTFIX_DEFAULT_VALUE = 0
        private const val RESTRICT_SCREEN_CAST_DEFAULT_VALUE = 0
        private const val TO_SHOW_INFO_HINT_DEFAULT_VALUE = true
        private const val PIP_DEFAULT_VALUE = true
        /**
         * getOfflineDeletionDays returns this Long unchanged. This class does no unit conversion
         * on it.
         */
        private const val DEFAULT_OFFLINE_DELETION_DAYS = 86400000L
        /**
         * A -1 fallback keeps "never stored" apart from any value a caller writes through
         * setOfflineDeletionOnLogout.
         */
        private const val OFFLINE_DELETION_ON_LOGOUT_DEFAULT_VALUE = -1
        private const val INTERNATIONAL_FORMAT_DEFAULT_VALUE = 0
        /**
         * With this fallback, isApkAutoUpdateEnabled reports true until something stores false.
         */
        private const val PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED_DEFAULT_VALUE = true
    }

    /**
     * apply updates the in-memory map at once, so the getter sees the new count straight away. The
     * disk write happens later on a background thread and reports no failure. Nearly every setter
     * here follows this pattern.
     */
    override fun setNewNotiCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_NEW_NOTI_COUNT, value).apply()
    }

    /**
     * The getter returns 0 before any count is stored and again after clearPreferences.
     */
    override fun getNewNotiCount(): Int {
        return prefs.getInt(PREF_KEY_NEW_NOTI_COUNT, 0)
    }

    /**
     * The name goes to secondaryPrefs, so clearPreferences leaves it in place.
     */
    override fun setOrgName(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_ORG_NAME, value).apply()
    }

    /**
     * Android treats putString with a null value as removing the key, and every String setter here
     * behaves that way. setCountryCode(null) followed by getCountryCode() therefore returns "IN",
     * not null.
     */
    override fun setCountryCode(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_COUNTRY_CODE, value).apply()
    }

    override fun getCountryCode(): String? {
        // The getter falls back to "IN" when no code is stored. The key lives in secondaryPrefs,
        // so the last stored code survives clearPreferences.
        return secondaryPrefs.getString(PREF_KEY_COUNTRY_CODE, "IN")
    }

    override fun setOrgColor(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_ORG_COLOR, value).apply()
    }

    override fun getOrgColor(): String? {
        // An unset colour reads back as an empty string rather than null. The icon and
        // marketing-image getters below use the same fallback.
        return secondaryPrefs.getString(PREF_KEY_ORG_COLOR, "")
    }

    override fun setAppIcon(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_APP_ICON, value).apply()
    }

    override fun getAppIcon(): String? {
        return secondaryPrefs.getString(PREF_KEY_APP_ICON, "")
    }

    override fun setImgMarketing(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_IMG_MARKETING, value).apply()
    }

    override fun getImgMarketing(): String? {
        return secondaryPrefs.getString(PREF_KEY_IMG_MARKETING, "")
    }

    override fun setWebStoreUrl(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_WEB_STORE_URL, value).apply()
    }

    override fun getWebStoreUrl(): String? {
        // The fallback is null here, unlike the "" of the neighbouring branding getters, so
        // callers need a null check.
        return secondaryPrefs.getString(PREF_KEY_WEB_STORE_URL, null)
    }

    override fun setIsWebStoreEnabled(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_WEB_STORE_ENABLED, value).apply()
    }

    override fun getIsWebStoreEnabled(): Int {
        // -1 means nothing was ever stored. It stays distinct from whatever flag values the setter
        // receives.
        return secondaryPrefs.getInt(PREF_KEY_IS_WEB_STORE_ENABLED, -1)
    }

    override fun setContactUsDeeplink(value: String?) {
        // This is the only setter in the class that uses commit instead of apply. commit blocks
        // the calling thread until the file is written, and its success result is not used.
        secondaryPrefs.edit().putString(PREF_KEY_CONTACT_US_DEEPLINK, value).commit()
    }

    override fun getContactUsDeeplink(): String? {
        return secondaryPrefs.getString(PREF_KEY_CONTACT_US_DEEPLINK, null)
    }

    override fun getCurrencySymbol(): String? {
        return secondaryPrefs.getString(PREF_KEY_CURRENCY_SYMBOL, "")
    }

    override fun setCurrencySymbol(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_CURRENCY_SYMBOL, value).apply()
    }

    override fun getIsGenericShare(): Int {
        // The getter returns the zero default from the companion until a value is stored.
        return secondaryPrefs.getInt(PREF_KEY_IS_GENERIC_SHARE, GET_IS_GENERIC_SHARE_DEFAULT_VALUE)
    }

    override fun setIsGenericShare(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_GENERIC_SHARE, value).apply()
    }

    override fun setIsDiy(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_DIY, value).apply()
    }

    override fun getIsDiy(): Int {
        // This flag falls back to -1 and lives in prefs, so clearPreferences resets it. The
        // new-store-UI flag just below lives in secondaryPrefs and keeps its value.
        return prefs.getInt(PREF_KEY_IS_DIY, -1)
    }

    override fun setIsNewStoreUi(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_NEW_STORE_UI, value).apply()
    }

    override fun getIsNewStoreUi(): Int {
        return secondaryPrefs.getInt(PREF_KEY_IS_NEW_STORE_UI, -1)
    }

    override fun setIsSubscriberData(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, value).apply()
    }

    override fun isSubscriberData(): Boolean {
        // The fallback is true. With no subscriber data stored, or after setSubscriberData removed
        // it, this reports true, not false.
        return prefs.getBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, true)
    }

    override fun setCanAssignLiveClass(value: Int) {
        prefs.edit().putInt(PREF_KEY_CAN_ASSIGN_LIVE_CLASS, value).apply()
    }

    override fun getCanAssignLiveClass(): Int {
        return prefs.getInt(PREF_KEY_CAN_ASSIGN_LIVE_CLASS, -1)
    }

    override fun setIsUpdateSubscriberLoading(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, value).apply()
    }

    override fun isUpdateSubscriberLoading(): Boolean {
        // The fallback is false. This flag is kept apart from the subscriber-data flag, and
        // setSubscriberData never touches it.
        return prefs.getBoolean(PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, false)
    }

    override fun setIsForceUpdateApkEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_FORCE_UPDATE_APK_ENABLED, value).apply()
    }

    override fun getIsForceUpdateApkEnabled(): Int {
        // The fallback is NO.value from AppConstants. Callers compare the result with the YES and
        // NO values rather than with 0 or 1.
        return prefs.getInt(
            PREF_KEY_IS_FORCE_UPDATE_APK_ENABLED,
            NO.value
        )
    }

    override fun setCourseMaxCoupon(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_COURSE_MAX_COUPON, value).apply()
    }

    /**
     * The coupon value is stored and returned as raw text. This class does no numeric parsing, and
     * the fallback is null.
     */
    override fun getCourseMaxCoupon(): String? {
        return secondaryPrefs.getString(PREF_KEY_COURSE_MAX_COUPON, null)
    }

    override fun setIsPostfix(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_POSTFIX, value).apply()
    }

    override fun getIsPostfix(): Int {
        return secondaryPrefs.getInt(PREF_KEY_IS_POSTFIX, GET_IS_POSTFIX_DEFAULT_VALUE)
    }

    override fun setWebEngageLuid(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_WEB_ENGAGE_LUID, value).apply()
    }

    override fun getWebEngageLuid(): String? {
        // The fallback is an empty string, and the value lives in secondaryPrefs.
        return secondaryPrefs.getString(PREF_KEY_WEB_ENGAGE_LUID, "")
    }

    override fun getIsSubAdminSettingsEnabled(): Int {
        // The fallback is NO.value, while the sub-admin flag below falls back to -1. A caller
        // cannot treat the two keys alike.
        return prefs.getInt(PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED, NO.value)
    }

    override fun setIsSubAdminSettingsEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_SUB_ADMIN_SETTINGS_ENABLED, value).apply()
    }

    override fun setIsSubAdmin(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_SUB_ADMIN, value).apply()
    }

    override fun getIsSubAdmin(): Int {
        return prefs.getInt(PREF_KEY_IS_SUB_ADMIN, -1)
    }

    override fun getAppDateFormat(): String? {
        // The fallback is a fixed date pattern string in the usual Java pattern letters. It lives
        // in secondaryPrefs, so a stored pattern survives clearPreferences.
        return secondaryPrefs.getString(PREF_KEY_APP_DATE_FORMAT, "dd MMM yyyy")
    }

    override fun setAppDateFormat(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_APP_DATE_FORMAT, value).apply()
    }

    override fun getAppTimeFormat(): String? {
        // The fallback pattern uses a 12-hour clock ("hh" for hours 01 to 12) with an am/pm marker
        // ("aa").
        return secondaryPrefs.getString(PREF_KEY_APP_TIME_FORMAT, "hh:mm aa")
    }

    override fun setAppTimeFormat(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_APP_TIME_FORMAT, value).apply()
    }

    override fun setIsNewLoader(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_NEW_LOADER, value).apply()
    }

    override fun getIsNewLoader(): Int {
        // The fallback is -1, and the value sits in secondaryPrefs with the other loader and UI
        // flags.
        return secondaryPrefs.getInt(PREF_KEY_IS_NEW_LOADER, -1)
    }

    override fun setIsEnquiryEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_ENQUIRY_ENABLED, value).apply()
    }

    override fun getIsEnquiryEnabled(): Int {
        // Enquiry and batches fall back to YES.value, while store and group study below fall back
        // to NO.value. With nothing stored, the first two read as enabled and the last two as
        // disabled.
        return prefs.getInt(PREF_KEY_IS_ENQUIRY_ENABLED, YES.value)
    }

    override fun setIsBatchesEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_BATCHES_ENABLED, value).apply()
    }

    override fun getIsBatchesEnabled(): Int {
        return prefs.getInt(PREF_KEY_IS_BATCHES_ENABLED, YES.value)
    }

    override fun setIsStoreEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_STORE_ENABLED, value).apply()
    }

    override fun getIsStoreEnabled(): Int {
        return prefs.getInt(PREF_KEY_IS_STORE_ENABLED, NO.value)
    }


    override fun setIsGroupStudyEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, value).apply()
    }

    override fun getIsGroupStudyEnabled(): Int {
        return prefs.getInt(PREF_KEY_IS_GROUP_STUDY_ENABLED, NO.value)
    }

    override fun setIsAppReviewer(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_APP_REVIEWER, value).apply()
    }

    override fun getIsAppReviewer(): Int {
        // The fallback is -1, and the value lives in secondaryPrefs, so it survives
        // clearPreferences.
        return secondaryPrefs.getInt(PREF_KEY_IS_APP_REVIEWER, -1)
    }

    override fun setRestrictScreenCast(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_RESTRICT_SCREEN_CAST, value).apply()
    }

    override fun getRestrictScreenCast(): Int {
        // The fallback is the zero default from the companion, not -1.
        return secondaryPrefs.getInt(PREF_KEY_RESTRICT_SCREEN_CAST,
            RESTRICT_SCREEN_CAST_DEFAULT_VALUE)
    }

    override fun setAllowExceedingCapabilitiesExo(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO, value).apply()
    }

    override fun getAllowExceedingCapabilitiesExo(): Int {
        // The fallback is -1, and the value sits in secondaryPrefs alongside the other player and
        // cast flags.
        return secondaryPrefs.getInt(PREF_KEY_IS_ALLOW_EXCEEDING_CAPABILITIES_EXO, -1)
    }

    override fun setCurrentUserType(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_TYPE, value).apply()
    }

    override fun getCurrentUserType(): Int {
        // The getter returns -1 when no type is stored, including right after clearPreferences.
        return prefs.getInt(PREF_KEY_CURRENT_USER_TYPE, -1)
    }

    override fun getIsCourseFullPermission(): Int {
        return prefs.getInt(PREF_KEY_IS_COURSE_FULL_PERMISSION, NO.value)
    }

    override fun setIsCourseFullPermission(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_COURSE_FULL_PERMISSION, value).apply()
    }

    override fun setCourseMultipleValidityEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, value).apply()
    }

    override fun getCourseMultipleValidityEnabled(): Int {
        // This key falls back to -1, while the full-permission flags beside it fall back to
        // NO.value.
        return prefs.getInt(PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, -1)
    }


    override fun setIsBatchFullPermission(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_BATCH_FULL_PERMISSION, value).apply()
    }

    override fun getIsBatchFullPermission(): Int {
        return prefs.getInt(PREF_KEY_IS_BATCH_FULL_PERMISSION, NO.value)
    }

    /**
     * A non-empty string stores both the payload and the isSet flag. An empty string removes both
     * keys, so isSubscriberData then returns its true fallback and getSubscriberData returns "".
     * The !! throws NullPointerException for a null argument before anything is written. Each
     * write uses its own editor, so the two keys are not changed as one unit. Example:
     * setSubscriberData("", false) makes isSubscriberData() return true, because the flag is
     * removed rather than stored as false.
     */
    override fun setSubscriberData(data: String?, isSet: Boolean) {
        if (data!!.isNotEmpty()) {
            prefs.edit().putString(PREF_KEY_SUBSCRIBER_DATA, data).apply()
            prefs.edit().putBoolean(PREF_KEY_IS_SUBSCRIBER_DATA, isSet).apply()
        } else {
            prefs.edit().remove(PREF_KEY_SUBSCRIBER_DATA).apply()
            prefs.edit().remove(PREF_KEY_IS_SUBSCRIBER_DATA).apply()
        }
    }

    override fun getSubscriberData(): String {
        // The "" fallback keeps the !! from throwing when the key is absent. A removed or
        // never-written payload reads as an empty string.
        return prefs.getString(PREF_KEY_SUBSCRIBER_DATA, "")!!
    }

    override fun setIsActiveSubscriber(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_ACTIVE_SUBSCRIBER, value).apply()
    }

    override fun getIsFreeStudyMaterialPermission(): Int {
        return prefs.getInt(PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION, NO.value)
    }

    override fun setIsFreeStudyMaterialPermission(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_FREE_STUDY_MATERIAL_PERMISSION, value).apply()
    }

    override fun getGuestNotifEnabled(): Int {
        return prefs.getInt(PREF_KEY_GUEST_NOTIF_ENABLED, -1)
    }

    override fun setGuestNotifEnabled(value: Int) {
        prefs.edit().putInt(PREF_KEY_GUEST_NOTIF_ENABLED, value).apply()
    }

    override fun setFreeStudyMaterialCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_FREE_STUDY_MATERIAL_COUNT, value).apply()
    }

    override fun setToShowInfoHint(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_TO_SHOW_INFO_HINT, value).apply()
    }

    override fun isToShowInfoHint(): Boolean {
        // The companion fallback is true, so the hint counts as wanted until false is stored.
        return prefs.getBoolean(PREF_KEY_TO_SHOW_INFO_HINT, TO_SHOW_INFO_HINT_DEFAULT_VALUE)
    }

    override fun setLastUsedMobileNumber(value: String?) {
        prefs.edit().putString(PREF_KEY_LAST_USED_MOBILE_NUMBER, value).apply()
    }

    override fun getLastUsedMobileNumber(): String? {
        // The fallback is an empty string, not null. The key lives in prefs, so clearPreferences
        // resets it.
        return prefs.getString(PREF_KEY_LAST_USED_MOBILE_NUMBER, "")
    }

    override fun setAccessToken(value: String?) {
        prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, value).apply()
    }

    override fun getAccessToken(): String? {
        // The getter returns null when no token is stored. This key and the refresh token live in
        // prefs and are wiped by clearPreferences, while the session token below lives in
        // secondaryPrefs.
        return prefs.getString(PREF_KEY_ACCESS_TOKEN, null)
    }

    override fun setShouldShowUpdateUiHome(value: String?) {
        prefs.edit().putString(PREF_KEY_SHOULD_SHOW_UPDATE_UI_HOME, value).apply()
    }

    override fun getShouldShowUpdateUiHome(): String? {
        // The value is kept as a nullable string, not a boolean. Callers interpret the text
        // themselves.
        return prefs.getString(PREF_KEY_SHOULD_SHOW_UPDATE_UI_HOME, null)
    }

    override fun setTokenExpiryTime(value: String?) {
        // The expiry is saved as text, with no parsing or validation here.
        prefs.edit().putString(PREF_KEY_TOKEN_EXPIRY_TIME, value).apply()
    }

    override fun setSessionToken(value: String?) {
        // The session token lives in secondaryPrefs, so it outlives clearPreferences, unlike the
        // access and refresh tokens.
        secondaryPrefs.edit().putString(PREF_KEY_SESSION_TOKEN, value).apply()
    }

    override fun getSessionToken(): String? {
        return secondaryPrefs.getString(PREF_KEY_SESSION_TOKEN, null)
    }

    override fun getRefreshToken(): String? {
        return prefs.getString(PREF_KEY_REFRESH_TOKEN, null)
    }

    override fun setRefreshToken(value: String?) {
        prefs.edit().putString(PREF_KEY_REFRESH_TOKEN, value).apply()
    }

    override fun setFcmDeviceId(value: String?) {
        prefs.edit().putString(PREF_KEY_FCM_DEVICE_ID, value).apply()
    }

    override fun getFcmDeviceId(): String? {
        // The getter returns null when no id is stored. The id lives in prefs and is cleared with
        // the other session values.
        return prefs.getString(PREF_KEY_FCM_DEVICE_ID, null)
    }

    override fun setHandRaise(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_HAND_RAISE, value).apply()
    }

    override fun isHandRaise(): Boolean {
        return prefs.getBoolean(PREF_KEY_HAND_RAISE, false)
    }

    override fun setHandRaiseNotification(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_HAND_RAISE_NOTIFICATION, value).apply()
    }

    override fun isHandRaiseNotification(): Boolean {
        return prefs.getBoolean(PREF_KEY_HAND_RAISE_NOTIFICATION, false)
    }

    override fun setPip(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_PIP, value).apply()
    }

    override fun isPip(): Boolean {
        // The fallback comes from the companion and is true.
        return prefs.getBoolean(PREF_KEY_PIP, PIP_DEFAULT_VALUE)
    }

    override fun setTooltipCount(value: Int) {
        prefs.edit().putInt(PREF_KEY_TOOLTIP_COUNT, value).apply()
    }

    override fun getTooltipCount(): Int {
        // The count starts at 0 and returns to 0 after clearPreferences.
        return prefs.getInt(PREF_KEY_TOOLTIP_COUNT, 0)
    }

    override fun setTooltipDate(value: String?) {
        prefs.edit().putString(PREF_KEY_TOOLTIP_DATE, value).apply()
    }

    override fun getTooltipDate(): String? {
        return prefs.getString(PREF_KEY_TOOLTIP_DATE, null)
    }

    override fun setCaretakerTutorId(value: Int) {
        prefs.edit().putInt(CARETAKER_TUTOR_ID_KEY, value).apply()
    }

    override fun getCaretakerTutorId(): Int {
        // The getter returns -1 when no caretaker tutor id is stored, under the unprefixed key
        // string.
        return prefs.getInt(CARETAKER_TUTOR_ID_KEY, -1)
    }

    override fun setEnquiryCaretakerTutorId(value: Int) {
        prefs.edit().putInt(ENQUIRY_CARETAKER_TUTOR_ID_KEY, value).apply()
    }

    override fun getEnquiryCaretakerTutorId(): Int {
        return prefs.getInt(ENQUIRY_CARETAKER_TUTOR_ID_KEY, -1)
    }

    override fun setIsDiySubAdmin(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_DIY_SUB_ADMIN, value).apply()
    }

    override fun getIsDiySubAdmin(): Int {
        // This flag and the premium-status flag below both fall back to NO.value.
        return prefs.getInt(PREF_KEY_IS_DIY_SUB_ADMIN, NO.value)
    }

    override fun setIsDiySubAdminPremiumStatus(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS, value).apply()
    }

    override fun getIsDiySubAdminPremiumStatus(): Int {
        return prefs.getInt(PREF_KEY_IS_DIY_SUB_ADMIN_PREMIUM_STATUS, NO.value)
    }

    override fun getIsCaretaker(): Int {
        // The fallback is -1, not NO.value, so a missing value is different from an explicit no.
        return prefs.getInt(PREF_KEY_IS_CARETAKER, -1)
    }

    override fun setIsCaretaker(value: Int) {
        prefs.edit().putInt(PREF_KEY_IS_CARETAKER, value).apply()
    }

    override fun setCurrentUserId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_ID, value).apply()
    }

    override fun getCurrentUserId(): Int {
        // The getter returns -1 when no user id is stored, which is also its state after
        // clearPreferences.
        return prefs.getInt(PREF_KEY_CURRENT_USER_ID, -1)
    }

    override fun setCurrentUserName(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, value).apply()
    }

    override fun getCurrentUserName(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_NAME, null)
    }

    override fun getBackupCurrentUserName(): String? {
        // The backup name is written only by setBackupCurrentUser, and the getter returns null
        // until then.
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_NAME, null)
    }

    override fun setIsFlexibleUpdatePopupEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_FLEXIBLE_UPDATE_POPUP_ENABLED, value).apply()
    }

    override fun setSignedUpCount(count: Int) {
        prefs.edit().putInt(PREF_KEY_SIGNED_UP_COUNT, count).apply()
    }

    override fun setFlexibleUpdateDismissLastTiming(value: Long) {
        // The value is stored as a Long. The getter's fallback is 0 when nothing is stored.
        prefs.edit().putLong(PREF_KEY_FLEXIBLE_UPDATE_DISMISS_LAST_TIMING, value).apply()
    }

    override fun getFlexibleUpdateDismissLastTiming(): Long {
        return prefs.getLong(PREF_KEY_FLEXIBLE_UPDATE_DISMISS_LAST_TIMING, 0)
    }

    override fun setCurrentUserEmail(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, value).apply()
    }

    override fun getCurrentUserEmail(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null)
    }

    /**
     * This setter writes the same key as the email argument of setBackupCurrentUser, so whichever
     * call runs last wins.
     */
    override fun setBackupCurrentUserLastUsedEmail(value: String?) {
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, value).apply()
    }

    override fun getBackupCurrentUserLastUsedEmail(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, null)
    }

    override fun setBackupCurrentUserLastUsedNumber(value: String?) {
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, value).apply()
    }

    override fun getBackupCurrentUserLastUsedNumber(): String? {
        return prefs.getString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, null)
    }

    /**
     * Each of the three values is written with its own editor and apply. A reader on another
     * thread can briefly see the new name before the new email or number. Passing null for any
     * argument removes that key. All three keys live in prefs, so clearPreferences removes the
     * backup too.
     */
    override fun setBackupCurrentUser(name: String?, email: String?, number: String?) {
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_NAME, name).apply()
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, email).apply()
        prefs.edit().putString(PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, number).apply()
    }

    override fun setCurrentUserDob(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_DOB, value).apply()
    }

    override fun getCurrentUserDob(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_DOB, null)
    }

    override fun setCurrentUserImgUrl(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_IMG_URL, value).apply()
    }

    override fun getCurrentUserImgUrl(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_IMG_URL, null)
    }

    override fun setCurrentUserMobile(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_MOBILE, value).apply()
    }

    override fun getCurrentUserMobile(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_MOBILE, null)
    }

    override fun setCurrentUserBio(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_USER_BIO, value).apply()
    }

    override fun getCurrentUserBio(): String? {
        return prefs.getString(PREF_KEY_CURRENT_USER_BIO, null)
    }

    override fun setCurrentTutorId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_ID, value).apply()
    }

    override fun getCurrentTutorId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_TUTOR_ID, -1)
    }

    override fun setCurrentTutorPremiumStatus(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, value).apply()
    }

    override fun getCurrentTutorPremiumStatus(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, -1)
    }

    /**
     * The key is removed first, clearing a String that may sit there, and then the Long is stored
     * in a second edit. value!! throws for null only after the removal has been queued. A null
     * call therefore leaves the key empty, and getCurrentTutorPremiumExpiry then returns 0.
     */
    override fun setCurrentTutorPremiumExpiry(value: Long?) {
        prefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
        prefs.edit().putLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, value!!).apply()
    }

    /**
     * Although the return type is nullable, this getter never returns null. prefs.all reads every
     * entry in the store on each call. If another type, such as an Int, were stored under the key,
     * getLong would throw ClassCastException. Example: with "12345" stored as text, the first call
     * removes it and returns 0, and later calls reach getLong, which returns its 0 fallback.
     */
    override fun getCurrentTutorPremiumExpiry(): Long? {
        // a String stored under this key is dropped and 0 returned
        return if (prefs.all[PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY] is String) {
            prefs.edit().remove(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
            0L
        } else prefs.getLong(PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, 0L)
    }

    override fun setCurrentTutorPremiumType(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, value).apply()
    }

    override fun getCurrentTutorPremiumType(): String? {
        // The fallback is an empty string, while the upgrade-to-pro value just below falls back to
        // null.
        return prefs.getString(PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, "")
    }

    override fun setCurrentTutorUpgradeToPro(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, value).apply()
    }

    override fun getCurrentTutorUpgradeToPro(): String? {
        return prefs.getString(PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, null)
    }

    override fun setTutorTaxAmount(value: Float) {
        prefs.edit().putFloat(PREF_KEY_TUTOR_TAX_AMOUNT, value).apply()
    }

    override fun getTutorTaxAmount(): Float {
        // A -1f fallback marks "no tax amount stored". This class does no rounding or validation.
        return prefs.getFloat(PREF_KEY_TUTOR_TAX_AMOUNT, -1f)
    }

    override fun setCurrentUserRenewalStatus(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_RENEWAL_STATUS, value).apply()
    }

    override fun getCurrentUserRenewalStatus(): Int {
        // The getter returns -1 when no renewal status is stored.
        return prefs.getInt(PREF_KEY_CURRENT_USER_RENEWAL_STATUS, -1)
    }

    override fun setCurrentStudentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_STUDENT_ID, value).apply()
    }

    override fun getCurrentStudentId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_STUDENT_ID, -1)
    }

    override fun setGuestId(value: Int) {
        prefs.edit().putInt(PREF_KEY_GUEST_ID, value).apply()
    }

    override fun getGuestId(): Int {
        // The getter returns -1 when no guest id is stored. It is kept in prefs with the other
        // account ids.
        return prefs.getInt(PREF_KEY_GUEST_ID, -1)
    }

    override fun setRemovedGuestToken(value: String?) {
        prefs.edit().putString(PREF_KEY_REMOVED_GUEST_TOKEN, value).apply()
    }

    override fun getRemovedGuestToken(): String? {
        return prefs.getString(PREF_KEY_REMOVED_GUEST_TOKEN, null)
    }

    override fun setGuestTotalOrgStudents(value: String?) {
        prefs.edit().putString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, value).apply()
    }

    override fun getGuestTotalOrgStudents(): String? {
        // The value is kept as text even though the name suggests a count. Callers parse it
        // themselves.
        return prefs.getString(PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, null)
    }

    override fun setViewUserId(value: Int) {
        prefs.edit().putInt(PREF_KEY_VIEW_USER_ID, value).apply()
    }

    override fun getViewUserId(): Int {
        // This view id and the view fields below each fall back to -1 or null, and all of them
        // live in prefs.
        return prefs.getInt(PREF_KEY_VIEW_USER_ID, -1)
    }

    override fun setViewTutorId(value: Int) {
        prefs.edit().putInt(PREF_KEY_VIEW_TUTOR_ID, value).apply()
    }

    override fun getViewTutorId(): Int {
        return prefs.getInt(PREF_KEY_VIEW_TUTOR_ID, -1)
    }

    override fun setViewTutorName(value: String?) {
        prefs.edit().putString(PREF_KEY_VIEW_TUTOR_NAME, value).apply()
    }

    override fun getViewTutorName(): String? {
        return prefs.getString(PREF_KEY_VIEW_TUTOR_NAME, null)
    }

    override fun setViewImageUrl(value: String?) {
        prefs.edit().putString(PREF_KEY_VIEW_IMAGE_URL, value).apply()
    }

    override fun getViewImageUrl(): String? {
        return prefs.getString(PREF_KEY_VIEW_IMAGE_URL, null)
    }

    override fun setApkUrl(value: String?) {
        prefs.edit().putString(PREF_KEY_APK_URL, value).apply()
    }

    override fun getApkUrl(): String? {
        // The fallback is an empty string. The URL lives in prefs and is reset by
        // clearPreferences.
        return prefs.getString(PREF_KEY_APK_URL, "")
    }

    override fun getLatestApkVersion(): String? {
        return prefs.getString(PREF_KEY_LATEST_APK_VERSION, "")
    }

    override fun setLatestApkVersion(value: String?) {
        prefs.edit().putString(PREF_KEY_LATEST_APK_VERSION, value).apply()
    }

    /**
     * The JSON saved by setCachedOrgDetails is parsed only when StringHelper.isValidString accepts
     * it. Any exception from parsing goes to LogHelper.warn and is swallowed, so malformed or
     * incompatible cached JSON yields null instead of a crash. The result is also null when
     * nothing has been cached.
     */
    override fun getCachedOrgDetails(): OrgSettingsResponse? {
        val json = prefs.getString(CACHED_ORG_DETAILS, "")
        var data: OrgSettingsResponse? = null
        try {
            if (StringHelper.isValidString(json)) {
                // Gson fills fields by matching JSON names and ignores unknown names. Fields
                // absent from older cached text are simply not assigned.
                data = gson.fromJson(json, OrgSettingsResponse::class.java)
            }
        } catch (ex: Exception) {
            LogHelper.warn(ex)
        }
        return data
    }

    /**
     * Each call replaces the whole cache. Gson writes a null response as the text "null", which
     * the getter turns back into null, either through the validity check or through Gson parsing
     * it as null.
     */
    override fun setCachedOrgDetails(response: OrgSettingsResponse?) {
        prefs.edit().putString(CACHED_ORG_DETAILS, gson.toJson(response)).apply()
    }

    /**
     * This follows the same guarded read as the org-details cache. The home cards are null when
     * absent, rejected by StringHelper.isValidString, or unparsable, and a parse error is only
     * logged.
     */
    override fun getCachedHomeCards(): FetchCardsResponseModel? {
        val json = prefs.getString(PREF_CACHED_HOME_CARDS, "")
        var data: FetchCardsResponseModel? = null
        try {
            if (StringHelper.isValidString(json)) {
                data = gson.fromJson(json, FetchCardsResponseModel::class.java)
            }
        } catch (ex: Exception) {
            LogHelper.warn(ex)
        }
        return data
    }

    override fun setCachedHomeCards(model: FetchCardsResponseModel?) {
        // The whole card model is serialised on each call, overwriting the previous snapshot.
        prefs.edit().putString(PREF_CACHED_HOME_CARDS, gson.toJson(model)).apply()
    }

    /**
     * This uses the same guarded parse as the two caches above. Any parse failure ends as null
     * with a warning.
     */
    override fun getStudentPollResults(): StudentPollResultsModel? {
        val json = prefs.getString(PREF_KEY_STUDENT_POLL_RESULTS, "")
        var data: StudentPollResultsModel? = null
        try {
            if (StringHelper.isValidString(json)) {
                data = gson.fromJson(json, StudentPollResultsModel::class.java)
            }
        } catch (ex: Exception) {
            LogHelper.warn(ex)
        }
        return data
    }

    override fun setStudentPollResults(model: StudentPollResultsModel?) {
        prefs.edit().putString(PREF_KEY_STUDENT_POLL_RESULTS, gson.toJson(model)).apply()
    }

    override fun setVisitedLiveClassChats(value: Boolean) {
        prefs.edit().putBoolean(PREF_VISITED_LIVE_CLASS_CHATS, value).apply()
    }

    override fun isVisitedLiveClassChats(): Boolean {
        return prefs.getBoolean(PREF_VISITED_LIVE_CLASS_CHATS, false)
    }

    override fun setIsDiyOrg(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_DIY_ORG, value).apply()
    }

    override fun isDiyOrg(): Boolean {
        // The fallback is false, and the flag is reset by clearPreferences.
        return prefs.getBoolean(PREF_KEY_IS_DIY_ORG, false)
    }

    override fun setOfflineDeletionStartTime(value: Long) {
        prefs.edit().putLong(PREF_KEY_OFFLINE_DELETION_START_TIME, value).apply()
    }

    override fun getOfflineDeletionStartTime(): Long {
        // A -1L fallback tells "never stored" apart from a stored 0.
        return prefs.getLong(PREF_KEY_OFFLINE_DELETION_START_TIME, -1L)
    }

    override fun setOfflineDeletionDays(value: Long) {
        prefs.edit().putLong(PREF_KEY_OFFLINE_DELETION_DAYS, value).apply()
    }

    override fun getOfflineDeletionDays(): Long {
        // The getter returns the Long default from the companion when no value is stored.
        return prefs.getLong(PREF_KEY_OFFLINE_DELETION_DAYS, DEFAULT_OFFLINE_DELETION_DAYS)
    }

    override fun setOfflineDeletionOnLogout(value: Int) {
        prefs.edit().putInt(PREF_KEY_OFFLINE_DELETION_ON_LOGOUT, value).apply()
    }

    override fun getOfflineDeletionOnLogout(): Int {
        // The fallback is the -1 companion constant.
        return prefs.getInt(PREF_KEY_OFFLINE_DELETION_ON_LOGOUT,
            OFFLINE_DELETION_ON_LOGOUT_DEFAULT_VALUE)
    }

    /**
     * The installed version lives in secondaryPrefs with a null fallback, so it survives
     * clearPreferences.
     */
    override fun setApkInstalledAppVersion(value: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_APK_INSTALLED_APP_VERSION, value).apply()
    }

    override fun getApkInstalledAppVersion(): String? {
        return secondaryPrefs.getString(PREF_KEY_APK_INSTALLED_APP_VERSION, null)
    }

    override fun setCurrentFacebookAppId(value: String?) {
        // The app id and the client token below are kept in prefs, so clearPreferences removes
        // them.
        prefs.edit().putString(PREF_KEY_CURRENT_FACEBOOK_APP_ID, value).apply()
    }

    override fun setCurrentFacebookClientToken(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN, value).apply()
    }

    override fun setWebSocketEnable(value: Int) {
        prefs.edit().putInt(PREF_KEY_WEB_SOCKET_ENABLE, value).apply()
    }

    override fun getWebSocketEnable(): Int {
        // The fallback is YES.value, so this reads as enabled until another value is stored.
        return prefs.getInt(PREF_KEY_WEB_SOCKET_ENABLE, YES.value)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so those calls leave any stored value
     * untouched. Only clearPreferences removes this key.
     */
    override fun setGoogleApi(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            prefs.edit().putString(PREF_KEY_GOOGLE_API, value).apply()
        }
    }

    override fun setDefaultSelectedState(value: String?) {
        prefs.edit().putString(PREF_KEY_DEFAULT_SELECTED_STATE, value).apply()
    }

    override fun getDefaultSelectedState(): String? {
        return prefs.getString(PREF_KEY_DEFAULT_SELECTED_STATE, "")
    }

    override fun setPurchaseCanceledCourseId(value: Int) {
        // The id lives in secondaryPrefs with a -1 fallback, so it survives clearPreferences.
        secondaryPrefs.edit().putInt(PREF_KEY_PURCHASE_CANCELED_COURSE_ID, value).apply()
    }

    override fun getPurchaseCanceledCourseId(): Int {
        return secondaryPrefs.getInt(PREF_KEY_PURCHASE_CANCELED_COURSE_ID, -1)
    }

    override fun setLastSelectedQuality(value: String?) {
        prefs.edit().putString(PREF_LAST_SELECTED_QUALITY, value).apply()
    }

    override fun getLastSelectedQuality(): String? {
        // The fallback is an empty string, and the value lives in prefs.
        return prefs.getString(PREF_LAST_SELECTED_QUALITY, "")
    }

    /**
     * JSON object keys are always strings, and the TypeToken makes Gson convert each one back to a
     * Long. For example, stored {"7":"x"} comes back as a map from 7L to "x". An absent or empty
     * key yields a new empty HashMap. The stored text is read twice, once for the check and once
     * for parsing. Malformed text throws here, because there is no try/catch as in the
     * cached-model getters.
     */
    override fun getRoadblockDataMap(): Map<Long, String> {
        val type: Type = object : TypeToken<Map<Long, String?>?>() {}.type
        return if (!secondaryPrefs.getString(
                PREF_KEY_ROADBLOCK_DATA_MAP,
                ""
            ).isNullOrEmpty()
        ) {
            gson.fromJson(
                secondaryPrefs.getString(
                    PREF_KEY_ROADBLOCK_DATA_MAP,
                    ""
                ), type
            )
        } else {
            HashMap()
        }
    }

    /**
     * Gson writes Long keys as strings, so mapOf(7L to "x") becomes {"7":"x"}. The stored map is
     * replaced as a whole, so adding one entry means reading the map, copying it, adding the entry
     * and writing it back.
     */
    override fun setRoadblockDataMap(data: Map<Long, String>) {
        secondaryPrefs.edit().putString(PREF_KEY_ROADBLOCK_DATA_MAP, gson.toJson(data)).apply()
    }

    /**
     * The decimal id itself is the key in prefs, so id 42 reads the entry "42". These entries
     * share the key space with getVideoPosition, so getVideoPosition("42") reads and writes the
     * same value. The getter returns 0 when the entry is absent, and clearPreferences removes all
     * such entries.
     */
    override fun getPositionById(id: Int): Int {
        return prefs.getInt(id.toString(), 0)
    }

    override fun setPositionById(id: Int, position: Int) {
        prefs.edit().putInt(id.toString(), position).apply()
    }

    /**
     * A null or empty set is ignored and the previously saved set stays, so this setter cannot
     * reset the list to empty.
     */
    override fun setAlreadyShownDialogsList(list: HashSet<String>?) {
        if (list != null && list.isNotEmpty()) prefs.edit()
            .putString(PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, gson.toJson(list)).apply()
    }

    /**
     * Gson returns null for the "" fallback, so this is null until a non-empty set has been saved.
     * Malformed stored text throws.
     */
    override fun getAlreadyShownDialogsList(): HashSet<String>? {
        val type: Type = object : TypeToken<HashSet<String?>?>() {}.type
        return gson.fromJson(
            prefs.getString(PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, ""),
            type
        )
    }

    override fun getCaretakerChatPermission(): Int {
        return prefs.getInt(PREF_KEY_CARETAKER_CHAT_PERMISSION, -1)
    }

    override fun setCaretakerChatPermission(value: Int) {
        prefs.edit().putInt(PREF_KEY_CARETAKER_CHAT_PERMISSION, value).apply()
    }

    override fun getUserSettingsEmail(): Int {
        // This setting and the SMS setting below fall back to -1, while vibrate and sound fall
        // back to true.
        return prefs.getInt(PREF_KEY_USER_SETTINGS_EMAIL, -1)
    }

    override fun setUserSettingsEmail(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_EMAIL, value).apply()
    }

    override fun isUserSignup(): Boolean {
        return prefs.getBoolean(PREF_KEY_IS_USER_SIGNUP, false)
    }

    override fun setIsUserSignup(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_USER_SIGNUP, value).apply()
    }

    override fun getUserSettingsSms(): Int {
        return prefs.getInt(PREF_KEY_USER_SETTINGS_SMS, -1)
    }

    override fun setUserSettingsSms(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_SMS, value).apply()
    }

    override fun isUserNotificationsVibrate(): Boolean {
        // The fallback is true, as it is for sound.
        return prefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, true)
    }

    override fun setUserNotificationsVibrate(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, value).apply()
    }

    override fun isUserNotificationsSound(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, true)
    }

    override fun setUserNotificationsSound(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, value).apply()
    }

    override fun setUserSettingsNotifications(value: Int) {
        prefs.edit().putInt(PREF_KEY_USER_SETTINGS_NOTIFICATIONS, value).apply()
    }

    override fun setUserCreatedDate(value: String?) {
        prefs.edit().putString(PREF_KEY_USER_CREATED_DATE, value).apply()
    }

    override fun setDefaultLanguage(language: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_DEFAULT_lANGUAGE, language).apply()
    }

    override fun getDefaultLanguage(): String? {
        // The fallback is "en". The language lives in secondaryPrefs, so it survives
        // clearPreferences.
        return secondaryPrefs.getString(PREF_KEY_DEFAULT_lANGUAGE, "en")
    }

    override fun setUserPermissionAccepted(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, value).apply()
    }

    override fun isUserPermissionAccepted(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_PERMISSION_ACCEPTED, false)
    }

    /**
     * A null map is ignored, and any other map replaces the stored JSON as a whole.
     */
    override fun setAppPermissionsStatus(hashMap: Map<String, Boolean>?) {
        if (hashMap != null) secondaryPrefs.edit()
            .putString(PREF_KEY_APP_PERMISSIONS_STATUS, gson.toJson(hashMap)).apply()
    }

    /**
     * The getter returns null until a map is saved, because Gson yields null for the "" fallback.
     * JSON true and false come back as Boolean values.
     */
    override fun getAppPermissionsStatus(): Map<String, Boolean>? {
        val type: Type = object : TypeToken<Map<String?, Boolean?>?>() {}.type
        return gson.fromJson(
            secondaryPrefs.getString(
                PREF_KEY_APP_PERMISSIONS_STATUS,
                ""
            ), type
        )
    }

    /**
     * The map is kept as raw text that callers build and parse themselves. The fallback is an
     * empty string.
     */
    override fun getYourScheduleHashMap(): String? {
        return secondaryPrefs.getString(PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, "")
    }

    override fun setYourScheduleHashMap(yourScheduleHashMap: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, yourScheduleHashMap)
            .apply()
    }

    /**
     * The caller's video id is the key in prefs as given, with no prefix. It shares the key space
     * with the numeric ids of getPositionById, and the getter returns 0 when nothing is stored.
     */
    override fun getVideoPosition(videoId: String): Int {
        return prefs.getInt(videoId, 0)
    }

    override fun setVideoPosition(videoId: String, videoPosition: Int) {
        prefs.edit().putInt(videoId, videoPosition).apply()
    }

    override fun getLastUsedEmailAddress(): String? {
        // The fallback is an empty string. This key is separate from the backup email key used by
        // setBackupCurrentUser.
        return prefs.getString(PREF_KEY_LAST_USED_EMAIL_ADDRESS, "")
    }

    override fun setLastUsedEmailAddress(email: String?) {
        prefs.edit().putString(PREF_KEY_LAST_USED_EMAIL_ADDRESS, email).apply()
    }

    override fun setOrgDrawerDataV2(json: String?) {
        prefs.edit().putString(PREF_KEY_ORG_DRAWER_DATA_V2, json).apply()
    }

    override fun getOrgDrawerDataV2(): String? {
        // The drawer JSON is stored and returned as raw text with no parsing here, and the
        // fallback is null.
        return prefs.getString(PREF_KEY_ORG_DRAWER_DATA_V2, null)
    }

    /**
     * A null value is ignored, and the earlier date stays.
     */
    override fun setOrgCreatedDate(value: Long?) {
        if (value != null) prefs.edit().putLong(PREF_KEY_ORG_CREATED_DATE_V2, value).apply()
    }

    /**
     * The getter returns 0L when no date is stored and never returns null, despite its type.
     */
    override fun getOrgCreatedDate(): Long? {
        return prefs.getLong(PREF_KEY_ORG_CREATED_DATE_V2, 0L)
    }

    override fun setAppUsageStartDate(value: String?) {
        prefs.edit().putString(PREF_KEY_APP_USAGE_START_DATE, value).apply()
    }

    /**
     * The getter returns the raw int, not the enum. With nothing stored, or after
     * clearPreferences, it returns MODE_LOGGED_OUT.type.
     */
    override fun getUserLoggedInMode(): Int {
        return prefs.getInt(
            PREF_KEY_USER_LOGGED_IN_MODE,
            AppConstants.UserLoggedInMode.MODE_LOGGED_OUT.type
        )
    }

    /**
     * Only the enum's type number is saved, so reordering or renumbering the enum changes how
     * stored modes read back.
     */
    override fun setUserLoggedInMode(mode: AppConstants.UserLoggedInMode) {
        prefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.type).apply()
    }

    override fun setCurrentParentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_PARENT_ID, value).apply()
    }

    override fun getCurrentParentId(): Int {
        return prefs.getInt(PREF_KEY_CURRENT_PARENT_ID, -1)
    }

    override fun setCurrentParentChildren(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_PARENT_CHILDREN, value).apply()
    }

    /**
     * The children list is kept as raw text, with a null fallback.
     */
    override fun getCurrentParentChildren(): String? {
        return prefs.getString(PREF_KEY_CURRENT_PARENT_CHILDREN, null)
    }

    override fun setCurrentParentViewingStudentId(value: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, value).apply()
    }

    override fun getCurrentParentViewingStudentId(): Int {
        // The getter returns -1 when no viewing student is stored.
        return prefs.getInt(PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, -1)
    }

    override fun setCurrentStudentParents(value: String?) {
        prefs.edit().putString(PREF_KEY_CURRENT_STUDENT_PARENTS, value).apply()
    }

    override fun getCurrentStudentParents(): String? {
        return prefs.getString(PREF_KEY_CURRENT_STUDENT_PARENTS, null)
    }

    override fun setSendSmsEnabledStatus(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_SEND_SMS_ENABLED_STATUS, value).apply()
    }

    override fun getSendSmsEnabledStatus(): Int {
        // The status lives in secondaryPrefs with a -1 fallback.
        return secondaryPrefs.getInt(PREF_KEY_SEND_SMS_ENABLED_STATUS, -1)
    }

    /**
     * Only prefs is cleared, through apply, and secondaryPrefs keeps everything. Afterwards every
     * getter backed by prefs returns its fallback. For example, getCurrentUserId() gives -1 and
     * getUserLoggedInMode() gives MODE_LOGGED_OUT.type, while getSessionToken() and
     * getDefaultLanguage() still return their stored values.
     */
    override fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    override fun setInternationalFormat(value: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_INTERNATIONAL_FORMAT, value).apply()
    }

    override fun getInternationalFormat(): Int {
        // The fallback is the zero companion constant, and the value lives in secondaryPrefs.
        return secondaryPrefs.getInt(
            PREF_KEY_INTERNATIONAL_FORMAT,
            INTERNATIONAL_FORMAT_DEFAULT_VALUE
        )
    }

    override fun setVoiceNoteFlag(flag: Int) {
        prefs.edit().putInt(PREF_KEY_VOICE_NOTE_FLAG, flag).apply()
    }

    override fun getVoiceNoteFlag(): Int {
        // The fallback is NO.value, the same fallback the notification flag below uses.
        return prefs.getInt(PREF_KEY_VOICE_NOTE_FLAG, NO.value)
    }

    override fun setCurrentUserWatermarkActive(active: Int) {
        prefs.edit().putInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, active).apply()
    }

    override fun getCurrentUserWatermarkActive(): Int {
        // The fallback is -1, not NO.value.
        return prefs.getInt(PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, -1)
    }

    override fun setAmsSessionId(sessionId: String?) {
        secondaryPrefs.edit().putString(PREF_KEY_AMS_SESSION_ID, sessionId).apply()
    }

    /**
     * The getter returns null when nothing is stored, and the value survives clearPreferences in
     * secondaryPrefs.
     */
    override fun getAmsSessionId(): String? {
        return secondaryPrefs.getString(PREF_KEY_AMS_SESSION_ID, null)
    }

    /**
     * This id lives in secondaryPrefs, so it still holds the earlier value after clearPreferences
     * resets getCurrentUserId to -1.
     */
    override fun setOfflineDownloadPrevUserId(userId: Int) {
        secondaryPrefs.edit().putInt(PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, userId).apply()
    }

    override fun getOfflineDownloadPrevUserId(): Int {
        return secondaryPrefs.getInt(PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, -1)
    }

    override fun setAttestationData(attestationData: String?) {
        prefs.edit().putString(PREF_KEY_ATTESTATION_DATA, attestationData).apply()
    }

    /**
     * The getter returns null when nothing is stored, under the unprefixed key string.
     */
    override fun getAttestationData(): String? {
        return prefs.getString(PREF_KEY_ATTESTATION_DATA, null)
    }

    override fun setNotificationFlag(flag: Int) {
        prefs.edit().putInt(PREF_KEY_NOTIFICATION_FLAG, flag).apply()
    }

    override fun getNotificationFlag(): Int {
        return prefs.getInt(PREF_KEY_NOTIFICATION_FLAG, NO.value)
    }

    /**
     * A null or empty list is not written, so the earlier saved list stays.
     */
    override fun setHelpVideos(data: ArrayList<HelpVideoData>?) {
        if (!data.isNullOrEmpty()) {
            prefs.edit().putString(PREF_KEY_HELP_VIDEOS, gson.toJson(data)).apply()
        }
    }

    /**
     * The TypeToken keeps the element type, so Gson builds HelpVideoData objects rather than
     * generic maps. The getter returns null when nothing was saved.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData>? {
        val type = object :TypeToken<ArrayList<HelpVideoData>>(){}.type
        return gson.fromJson(prefs.getString(PREF_KEY_HELP_VIDEOS, ""), type)
    }

    /**
     * Each call builds a new States object. Both fields are "" when their keys are absent, which
     * is why the !! cannot throw here.
     */
    override fun getStateInfo(): GetOverviewModel.States {
        val state = GetOverviewModel.States()
        state.key = prefs.getString(
            PREF_KEY_STATE_KEY,
            ""
        )!!
        state.name = prefs.getString(
            PREF_KEY_STATE_NAME,
            ""
        )!!
        return state
    }

    /**
     * The two values are written with separate editors. A null argument removes its key, and that
     * key then reads back as "".
     */
    override fun setStateInfo(state: String?, name: String?) {
        prefs.edit().putString(PREF_KEY_STATE_KEY, state).apply()
        prefs.edit().putString(PREF_KEY_STATE_NAME, name).apply()
    }

    override fun isUtmParamsSentOnSignup(): Boolean {
        return prefs.getBoolean(
            PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP,
            false
        )
    }

    override fun setUtmParamsSentOnSignup(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_UTM_PARAMS_SENT_ON_SIGNUP, value).apply()
    }

    override fun getUtmStr(): String? {
        return prefs.getString(PREF_KEY_UTM_STR, "")
    }

    /**
     * Both keys are written in one editor with one apply, so they change together. A null model
     * becomes the JSON text "null", which getUtmData parses back to null. A null utmStr removes
     * its key, so getUtmStr returns "".
     */
    override fun setUtmData(data: UtmModel?, utmStr: String?) {
        prefs.edit().putString(PREF_KEY_UTM_DATA, gson.toJson(data))
            .putString(PREF_KEY_UTM_STR, utmStr).apply()
    }

    /**
     * The getter returns null when nothing is stored, because Gson yields null for empty input.
     * Malformed stored text throws.
     */
    override fun getUtmData(): UtmModel? {
        return gson.fromJson(
            prefs.getString(
                PREF_KEY_UTM_DATA,
                ""
            ), UtmModel::class.java
        )
    }

    override fun setUtmDataSync(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_UTM_DATA_SYNC, value).apply()
    }

    override fun isUtmDataSync(): Boolean {
        // The fallback is false, and the flag lives in prefs.
        return prefs.getBoolean(PREF_KEY_UTM_DATA_SYNC, false)
    }

    override fun setNewLiveServiceEnabled(value: Int) {
        secondaryPrefs.edit().putInt(NEW_LIVE_SERVICE_ENABLED, value).apply()
    }

    override fun getNewLiveServiceEnabled(): Int {
        // The fallback is -1, and the value lives in secondaryPrefs.
        return secondaryPrefs.getInt(NEW_LIVE_SERVICE_ENABLED, -1)
    }

    override fun setYoutubeHtmlScript(value: String?) {
        prefs.edit().putString(YOUTUBE_SCRIPT, value).apply()
    }

    override fun getYoutubeHtmlScript(): String? {
        // The script is stored as raw text in prefs, and the fallback is an empty string.
        return prefs.getString(YOUTUBE_SCRIPT, "")
    }

    override fun setIsApkAutoUpdateEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED, value).apply()
    }

    /**
     * The result reflects the true companion fallback until a value is stored.
     */
    override fun isApkAutoUpdateEnabled(): Boolean {
        return prefs.getBoolean(
            PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED,
            PREF_KEY_IS_APK_AUTO_UPDATE_ENABLED_DEFAULT_VALUE
        )
    }
}
