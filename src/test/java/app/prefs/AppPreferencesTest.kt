/*
 * Checks AppPreferences against real SharedPreferences files under Robolectric. Each test writes
 * through setters and reads back through getters, and reads defaults before any write. Some tests
 * open store.prefs, the user file, or store.secondaryPrefs directly, either to see which file a
 * key lands in or to plant raw values such as broken JSON or a wrongly typed entry. ShadowLog
 * captures what LogHelper writes, so a test can count the parse failures that were logged rather
 * than thrown.
 */
package app.prefs

import android.content.Context
import android.util.Log

import co.classplus.app.data.model.antmedia.StudentPollResultsModel
import co.classplus.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.utils.AppConstants.UserLoggedInMode.MODE_LOGGED_IN
import co.classplus.app.utils.AppConstants.UserLoggedInMode.MODE_LOGGED_OUT
import co.classplus.app.utils.AppConstants.YesNo.NO
import co.classplus.app.utils.AppConstants.YesNo.YES

import com.google.gson.JsonSyntaxException

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric supplies the Context and gives each test a fresh application, so every test starts
 * with empty preference files.
 */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private lateinit var context: Context
    /**
     * The concrete class rather than PrefsContract, so tests can reach its prefs and
     * secondaryPrefs members.
     */
    private lateinit var store: AppPreferences

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Rebuilt before each test with the same file names that the checks below open directly.
        store = AppPreferences(context, "user_prefs", "app_prefs")
    }

    /**
     * The access token lands in user_prefs and the org colour in app_prefs, each file holding only
     * that key. A second instance over the same names reads the token, so it comes from the file
     * and not from instance state.
     */
    @Test
    fun opensTwoSeparatePrivateFilesByTheGivenNames() {
        store.setAccessToken("access")
        store.setOrgColor("#123456")

        val user = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val app = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        assertEquals(setOf("PREF_KEY_ACCESS_TOKEN"), user.all.keys)
        assertEquals(setOf("PREF_KEY_ORG_COLOR"), app.all.keys)
        assertEquals("access", AppPreferences(context, "user_prefs", "app_prefs").getAccessToken())
    }

    @Test
    fun sessionAndSignInValuesAreKeptAndUnsetModeReadsLoggedOut() {
        // Read before any write: an unset mode equals MODE_LOGGED_OUT.type, which is 0.
        assertEquals(MODE_LOGGED_OUT.type, store.getUserLoggedInMode())
        store.setAccessToken("access")
        store.setRefreshToken("refresh")
        store.setSessionToken("session")
        store.setTokenExpiryTime("1700000000")
        store.setFcmDeviceId("fcm")
        store.setAttestationData("attestation")
        store.setUserLoggedInMode(MODE_LOGGED_IN)

        assertEquals("access", store.getAccessToken())
        assertEquals("refresh", store.getRefreshToken())
        assertEquals("session", store.getSessionToken())
        // Token expiry time and attestation data are read through the raw user-file keys, since no
        // getter for them is used here.
        assertEquals("1700000000", store.prefs.getString("PREF_KEY_TOKEN_EXPIRY_TIME", null))
        assertEquals("fcm", store.getFcmDeviceId())
        assertEquals("attestation", store.prefs.getString("ATTESTATION_DATA", null))
        assertEquals(MODE_LOGGED_IN.type, store.getUserLoggedInMode())
    }

    @Test
    fun currentUserAndRolesAreKeptAndUnsetIdsReadMinusOne() {
        // Function references let the same eight getters be checked once for -1 and again after
        // the writes.
        val ids = listOf(store::getCurrentUserId, store::getCurrentTutorId,
            store::getCurrentStudentId, store::getCurrentParentId, store::getGuestId,
            store::getCaretakerTutorId, store::getViewUserId, store::getViewTutorId)
        ids.forEach { assertEquals(-1, it()) }
        store.setCurrentUserId(1)
        store.setCurrentTutorId(2)
        store.setCurrentStudentId(3)
        store.setCurrentParentId(4)
        store.setGuestId(5)
        store.setCaretakerTutorId(6)
        store.setViewUserId(7)
        store.setViewTutorId(8)
        // Each id was written with its place in the list, 1 through 8, so the mapped reads must
        // come back in that order.
        assertEquals((1..8).toList(), ids.map { it() })

        store.setCurrentUserName("Asha")
        store.setCurrentUserEmail("asha@example.com")
        store.setCurrentUserDob("2000-01-01")
        store.setCurrentUserImgUrl("img")
        store.setCurrentUserMobile("9876543210")
        store.setCurrentUserBio("bio")
        store.setCurrentUserType(2)
        store.setIsSubAdmin(YES.value)
        store.setIsDiy(YES.value)
        store.setLastUsedMobileNumber("9000000000")
        store.setLastUsedEmailAddress("last@example.com")
        assertEquals("Asha", store.getCurrentUserName())
        assertEquals("asha@example.com", store.getCurrentUserEmail())
        assertEquals("2000-01-01", store.getCurrentUserDob())
        assertEquals("img", store.getCurrentUserImgUrl())
        assertEquals("9876543210", store.getCurrentUserMobile())
        assertEquals("bio", store.getCurrentUserBio())
        assertEquals(2, store.getCurrentUserType())
        assertEquals(YES.value, store.getIsSubAdmin())
        assertEquals(YES.value, store.getIsDiy())
        assertEquals("9000000000", store.getLastUsedMobileNumber())
        assertEquals("last@example.com", store.getLastUsedEmailAddress())

        store.setBackupCurrentUser("Ravi", "ravi@example.com", "9111111111")
        // The second call passes a null name; the fields are replaced rather than merged, so the
        // name reads null while email and number take the new values.
        store.setBackupCurrentUser(null, "new@example.com", "9222222222")
        assertNull(store.getBackupCurrentUserName())
        assertEquals("new@example.com", store.getBackupCurrentUserLastUsedEmail())
        assertEquals("9222222222", store.getBackupCurrentUserLastUsedNumber())
    }

    @Test
    fun tutorPlanDropsLegacyStringExpiryAndNullExpiryRemovesThenThrows() {
        // The tax amount reads -1f before any write.
        assertEquals(-1f, store.getTutorTaxAmount(), 0f)
        store.setCurrentTutorPremiumStatus(1)
        store.setCurrentTutorPremiumType("gold")
        store.setCurrentTutorUpgradeToPro("upgrade")
        store.setTutorTaxAmount(18.5f)
        store.setCurrentUserRenewalStatus(2)
        store.setCurrentTutorPremiumExpiry(1_700_000_000_000L)
        assertEquals(1, store.getCurrentTutorPremiumStatus())
        assertEquals("gold", store.getCurrentTutorPremiumType())
        assertEquals("upgrade", store.getCurrentTutorUpgradeToPro())
        assertEquals(18.5f, store.getTutorTaxAmount(), 0f)
        assertEquals(2, store.getCurrentUserRenewalStatus())
        assertEquals(1_700_000_000_000L, store.getCurrentTutorPremiumExpiry())

        // Plants a String where a Long is expected; the getter is expected to return 0 and delete
        // the key rather than throw on the type.
        store.prefs.edit().putString("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY", "2024-01-01").apply()
        assertEquals(0L, store.getCurrentTutorPremiumExpiry())
        assertFalse(store.prefs.contains("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"))

        // Storing 5 first makes the removal visible: the null call throws NullPointerException,
        // yet the key is already gone, so removal runs before the throw.
        store.setCurrentTutorPremiumExpiry(5L)
        assertThrows(NullPointerException::class.java) { store.setCurrentTutorPremiumExpiry(null) }
        assertFalse(store.prefs.contains("PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"))
    }

    @Test
    fun organisationSettingsLiveInTheSecondaryFileWithTheirDefaults() {
        // Defaults before any write: country IN, the date and time patterns, language en, a null
        // web store URL and -1 for the web store flag.
        assertEquals("IN", store.getCountryCode())
        assertEquals("dd MMM yyyy", store.getAppDateFormat())
        assertEquals("hh:mm aa", store.getAppTimeFormat())
        assertEquals("en", store.getDefaultLanguage())
        assertNull(store.getWebStoreUrl())
        assertEquals(-1, store.getIsWebStoreEnabled())

        store.setOrgName("Bright Academy")
        store.setOrgColor("#0A0B0C")
        store.setAppIcon("icon")
        store.setImgMarketing("banner")
        store.setCountryCode("AE")
        store.setCurrencySymbol("AED")
        store.setAppDateFormat("yyyy-MM-dd")
        store.setAppTimeFormat("HH:mm")
        store.setDefaultLanguage("ar")
        store.setWebStoreUrl("https://store.example")
        store.setIsWebStoreEnabled(YES.value)
        store.setContactUsDeeplink("app://contact")
        store.setIsGenericShare(1)
        store.setIsPostfix(1)
        store.setIsNewLoader(1)
        store.setIsNewStoreUi(1)
        store.setIsAppReviewer(1)
        store.setRestrictScreenCast(1)
        store.setAllowExceedingCapabilitiesExo(1)
        store.setInternationalFormat(1)
        store.setSendSmsEnabledStatus(1)
        store.setAmsSessionId("ams")
        store.setWebEngageLuid("luid")
        store.setCourseMaxCoupon("50")
        store.setPurchaseCanceledCourseId(77)

        // Every setter above wrote to the secondary file, so the user file is still empty; the org
        // name, with no getter used, is read from the secondary file directly.
        assertTrue(store.prefs.all.isEmpty())
        assertEquals("Bright Academy", store.secondaryPrefs.getString("PREF_KEY_ORG_NAME", null))
        assertEquals(listOf("#0A0B0C", "icon", "banner", "AE", "AED", "yyyy-MM-dd", "HH:mm", "ar",
            "https://store.example", "app://contact", "ams", "luid", "50"),
            listOf(store.getOrgColor(), store.getAppIcon(), store.getImgMarketing(),
                store.getCountryCode(), store.getCurrencySymbol(), store.getAppDateFormat(),
                store.getAppTimeFormat(), store.getDefaultLanguage(), store.getWebStoreUrl(),
                store.getContactUsDeeplink(), store.getAmsSessionId(), store.getWebEngageLuid(),
                store.getCourseMaxCoupon()))
        // YES.value is 1, so every flag here compares with 1 and only the course id differs, at
        // 77.
        assertEquals(listOf(YES.value, 1, 1, 1, 1, 1, 1, 1, 1, 1, 77),
            listOf(store.getIsWebStoreEnabled(), store.getIsGenericShare(), store.getIsPostfix(),
                store.getIsNewLoader(), store.getIsNewStoreUi(), store.getIsAppReviewer(),
                store.getRestrictScreenCast(), store.getAllowExceedingCapabilitiesExo(),
                store.getInternationalFormat(), store.getSendSmsEnabledStatus(),
                store.getPurchaseCanceledCourseId()))
    }

    @Test
    fun featureFlagsReadTheirDocumentedDefaultsUntilStored() {
        // Grouped by expected unset value: these three read YES and the eight below read NO.
        val yesByDefault = listOf(store::getIsEnquiryEnabled, store::getIsBatchesEnabled,
            store::getWebSocketEnable)
        val noByDefault = listOf(store::getIsStoreEnabled, store::getIsGroupStudyEnabled,
            store::getIsCourseFullPermission, store::getIsBatchFullPermission,
            store::getIsFreeStudyMaterialPermission, store::getVoiceNoteFlag,
            store::getNotificationFlag, store::getIsForceUpdateApkEnabled)
        yesByDefault.forEach { assertEquals(YES.value, it()) }
        noByDefault.forEach { assertEquals(NO.value, it()) }
        // These two read -1 when unset, a third state apart from YES and NO.
        assertEquals(-1, store.getCaretakerChatPermission())
        assertEquals(-1, store.getCanAssignLiveClass())
        assertFalse(store.isUpdateSubscriberLoading())

        store.setIsEnquiryEnabled(NO.value)
        store.setIsBatchesEnabled(NO.value)
        store.setWebSocketEnable(NO.value)
        store.setIsStoreEnabled(YES.value)
        store.setIsGroupStudyEnabled(YES.value)
        store.setIsCourseFullPermission(YES.value)
        store.setIsBatchFullPermission(YES.value)
        store.setIsFreeStudyMaterialPermission(YES.value)
        store.setVoiceNoteFlag(YES.value)
        store.setNotificationFlag(YES.value)
        store.setIsForceUpdateApkEnabled(YES.value)
        store.setCaretakerChatPermission(YES.value)
        store.setCanAssignLiveClass(YES.value)
        store.setIsUpdateSubscriberLoading(true)
        // After every flag is flipped, the YES-default group must read NO and the NO-default group
        // YES, so each getter reads its own key.
        yesByDefault.forEach { assertEquals(NO.value, it()) }
        noByDefault.forEach { assertEquals(YES.value, it()) }
        assertEquals(YES.value, store.getCaretakerChatPermission())
        assertEquals(YES.value, store.getCanAssignLiveClass())
        assertTrue(store.isUpdateSubscriberLoading())
    }

    @Test
    fun subscriberDataIsStoredWithItsFlagAndEmptyRemovesBoth() {
        // With non-empty data the flag follows isSet, here false.
        store.setSubscriberData("{\"plan\":1}", false)
        assertEquals("{\"plan\":1}", store.getSubscriberData())
        assertFalse(store.isSubscriberData())

        // Empty data removes the stored data key; the getter then reads an empty string and the
        // flag reads true.
        store.setSubscriberData("", false)
        assertEquals("", store.getSubscriberData())
        assertTrue(store.isSubscriberData())
        assertFalse(store.prefs.contains("PREF_KEY_SUBSCRIBER_DATA"))

        // A null data argument throws rather than being stored or skipped.
        assertThrows(NullPointerException::class.java) { store.setSubscriberData(null, true) }
    }

    @Test
    fun cachedResponsesReadBackAsObjects() {
        // These models have no fields, so each is written as an empty JSON object and reading it
        // back must yield a non-null instance.
        store.setCachedOrgDetails(OrgSettingsResponse())
        store.setCachedHomeCards(FetchCardsResponseModel())
        store.setStudentPollResults(StudentPollResultsModel())

        assertNotNull(store.getCachedOrgDetails())
        assertNotNull(store.getCachedHomeCards())
        assertNotNull(store.getStudentPollResults())
    }

    @Test
    fun cachedResponsesReadNullWhenUnsetStoredNullOrBrokenAndLogTheFailure() {
        assertNull(store.getCachedOrgDetails())
        assertNull(store.getCachedHomeCards())
        assertNull(store.getStudentPollResults())
        // Unset keys read null without logging, so the later log count comes only from the planted
        // values.
        assertTrue(ShadowLog.getLogsForTag("LogHelper").isEmpty())

        // Storing null reads back null, the same as unset.
        store.setCachedOrgDetails(null)
        assertNull(store.getCachedOrgDetails())

        store.prefs.edit().putString("CACHED_ORG_DETAILS", "{broken").apply()
        // A JSON array where an object is expected also fails to parse, like the broken objects on
        // either side.
        store.prefs.edit().putString("PREF_CACHED_HOME_CARDS", "[1]").apply()
        store.prefs.edit().putString("PREF_KEY_STUDENT_POLL_RESULTS", "{broken").apply()
        assertNull(store.getCachedOrgDetails())
        assertNull(store.getCachedHomeCards())
        assertNull(store.getStudentPollResults())
        val logs = ShadowLog.getLogsForTag("LogHelper")
        // One warning per failed read, each carrying a JsonSyntaxException, so all three cached
        // getters catch and log instead of throwing.
        assertEquals(3, logs.size)
        logs.forEach {
            assertEquals(Log.WARN, it.type)
            assertTrue(it.throwable is JsonSyntaxException)
        }
    }

    @Test
    fun utmModelAndStringAreStoredTogetherAndNullModelReadsNull() {
        assertNull(store.getUtmData())
        store.setUtmData(UtmModel(), "utm_source=ads")
        store.setUtmParamsSentOnSignup(true)
        store.setUtmDataSync(true)
        assertNotNull(store.getUtmData())
        assertEquals("utm_source=ads", store.getUtmStr())
        assertTrue(store.isUtmParamsSentOnSignup())
        assertTrue(store.isUtmDataSync())

        // With a null model and an empty string, the model reads null while the string reads back
        // exactly as given.
        store.setUtmData(null, "")
        assertNull(store.getUtmData())
        assertEquals("", store.getUtmStr())
    }

    @Test
    fun storedCollectionsKeepTheirTypesAndIgnoreMissingInput() {
        // The roadblock map reads empty when unset, while the dialog set, permissions map and help
        // videos read null.
        assertTrue(store.getRoadblockDataMap().isEmpty())
        store.setRoadblockDataMap(mapOf(7L to "upgrade"))
        // Long keys come back as Long after the JSON round trip, so the read map equals one built
        // with 7L.
        assertEquals(mapOf(7L to "upgrade"), store.getRoadblockDataMap())

        assertNull(store.getAlreadyShownDialogsList())
        store.setAlreadyShownDialogsList(hashSetOf("rate"))
        // Null and then an empty set are both skipped, so the earlier one-element set is what
        // reads back.
        store.setAlreadyShownDialogsList(null)
        store.setAlreadyShownDialogsList(hashSetOf())
        assertEquals(hashSetOf("rate"), store.getAlreadyShownDialogsList())

        assertNull(store.getAppPermissionsStatus())
        store.setAppPermissionsStatus(mapOf("camera" to true))
        // Null is skipped here, but the empty map written next is stored, unlike the empty dialog
        // set.
        store.setAppPermissionsStatus(null)
        assertEquals(mapOf("camera" to true), store.getAppPermissionsStatus())
        store.setAppPermissionsStatus(emptyMap())
        assertEquals(emptyMap<String, Boolean>(), store.getAppPermissionsStatus())

        assertNull(store.getHelpVideos())
        store.setHelpVideos(arrayListOf(HelpVideoData()))
        store.setHelpVideos(null)
        store.setHelpVideos(arrayListOf())
        // Typed as List<Any?> so the check below sees the element's real class: HelpVideoData must
        // be rebuilt, not a generic map.
        val videos: List<Any?> = store.getHelpVideos()!!
        assertTrue(videos.single() is HelpVideoData)

        // An unset schedule reads an empty string, not null.
        assertEquals("", store.getYourScheduleHashMap())
        store.setYourScheduleHashMap("{\"2024-01-01\":true}")
        assertEquals("{\"2024-01-01\":true}", store.getYourScheduleHashMap())
    }

    @Test
    fun storedJsonThatIsBrokenThrowsFromTheUncheckedReads() {
        // Unparsable JSON is planted in the file each getter reads: the roadblock map and
        // permissions in the secondary file, the rest in the user file. Unlike the cached
        // responses, these getters let JsonSyntaxException escape.
        store.secondaryPrefs.edit().putString("PREF_KEY_ROADBLOCK_DATA_MAP", "{broken")
            .putString("PREF_KEY_APP_PERMISSIONS_STATUS", "[").apply()
        store.prefs.edit().putString("PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST", "{")
            .putString("PREF_KEY_HELP_VIDEOS", "{").putString("PREF_KEY_UTM_DATA", "[").apply()

        assertThrows(JsonSyntaxException::class.java) { store.getRoadblockDataMap() }
        assertThrows(JsonSyntaxException::class.java) { store.getAppPermissionsStatus() }
        assertThrows(JsonSyntaxException::class.java) { store.getAlreadyShownDialogsList() }
        assertThrows(JsonSyntaxException::class.java) { store.getHelpVideos() }
        assertThrows(JsonSyntaxException::class.java) { store.getUtmData() }
    }

    @Test
    fun playbackPositionsShareOneNamespaceByIdAndVideoId() {
        assertEquals(0, store.getPositionById(42))
        assertTrue(store.isPip())
        assertEquals("", store.getYoutubeHtmlScript())

        // Int id 42 and the string "42" hit the same entry, so a write through either method reads
        // back through the other.
        store.setPositionById(42, 1200)
        assertEquals(1200, store.getVideoPosition("42"))
        store.setVideoPosition("42", 30)
        assertEquals(30, store.getPositionById(42))
        store.setLastSelectedQuality("720p")
        store.setYoutubeHtmlScript("<script/>")
        store.setPip(false)
        assertEquals("720p", store.getLastSelectedQuality())
        assertEquals("<script/>", store.getYoutubeHtmlScript())
        assertFalse(store.isPip())
        // Passing another setting's key as a video id reads that Boolean entry as an Int, which
        // throws ClassCastException.
        assertThrows(ClassCastException::class.java) { store.getVideoPosition("PREF_KEY_PIP") }
    }

    @Test
    fun appUpdateAndOfflineDownloadsReadTheirDefaultsUntilStored() {
        // Before any write: auto update true, dismiss timing 0, deletion start -1, deletion days
        // 86_400_000, the logout flag and previous user id -1, installed version null.
        assertTrue(store.isApkAutoUpdateEnabled())
        assertEquals(0L, store.getFlexibleUpdateDismissLastTiming())
        assertEquals(-1L, store.getOfflineDeletionStartTime())
        assertEquals(86_400_000L, store.getOfflineDeletionDays())
        assertEquals(-1, store.getOfflineDeletionOnLogout())
        assertEquals(-1, store.getOfflineDownloadPrevUserId())
        assertNull(store.getApkInstalledAppVersion())

        store.setApkUrl("https://apk.example/app.apk")
        store.setLatestApkVersion("2.0")
        store.setApkInstalledAppVersion("1.9")
        store.setIsApkAutoUpdateEnabled(false)
        store.setFlexibleUpdateDismissLastTiming(1234L)
        store.setShouldShowUpdateUiHome("yes")
        store.setOfflineDeletionStartTime(10L)
        store.setOfflineDeletionDays(3L)
        store.setOfflineDeletionOnLogout(1)
        store.setOfflineDownloadPrevUserId(99)
        assertEquals("https://apk.example/app.apk", store.getApkUrl())
        assertEquals("2.0", store.getLatestApkVersion())
        assertEquals("1.9", store.getApkInstalledAppVersion())
        assertFalse(store.isApkAutoUpdateEnabled())
        assertEquals(1234L, store.getFlexibleUpdateDismissLastTiming())
        assertEquals("yes", store.getShouldShowUpdateUiHome())
        assertEquals(10L, store.getOfflineDeletionStartTime())
        assertEquals(3L, store.getOfflineDeletionDays())
        assertEquals(1, store.getOfflineDeletionOnLogout())
        assertEquals(99, store.getOfflineDownloadPrevUserId())
    }

    @Test
    fun userSettingsAndHintsReadTheirDefaultsUntilStored() {
        // Grouped by unset value: three read true and four read false until written.
        val onByDefault = listOf(store::isUserNotificationsVibrate,
            store::isUserNotificationsSound, store::isToShowInfoHint)
        val offByDefault = listOf(store::isHandRaise, store::isHandRaiseNotification,
            store::isUserPermissionAccepted, store::isUserSignup)
        onByDefault.forEach { assertTrue(it()) }
        offByDefault.forEach { assertFalse(it()) }
        // The guest notification flag reads -1 and the tooltip count 0 before any write.
        assertEquals(-1, store.getGuestNotifEnabled())
        assertEquals(0, store.getTooltipCount())

        store.setUserNotificationsVibrate(false)
        store.setUserNotificationsSound(false)
        store.setToShowInfoHint(false)
        store.setHandRaise(true)
        store.setHandRaiseNotification(true)
        store.setUserPermissionAccepted(true)
        store.setIsUserSignup(true)
        store.setGuestNotifEnabled(YES.value)
        store.setUserSettingsEmail(YES.value)
        store.setUserSettingsSms(NO.value)
        store.setUserSettingsNotifications(YES.value)
        store.setTooltipCount(3)
        store.setTooltipDate("2024-01-01")
        onByDefault.forEach { assertFalse(it()) }
        offByDefault.forEach { assertTrue(it()) }
        assertEquals(YES.value, store.getGuestNotifEnabled())
        assertEquals(YES.value, store.getUserSettingsEmail())
        assertEquals(NO.value, store.getUserSettingsSms())
        // The notifications setting is read through its raw user-file key; -1 as the fallback
        // would fail the check if nothing was stored.
        assertEquals(YES.value, store.prefs.getInt("PREF_KEY_USER_SETTINGS_NOTIFICATIONS", -1))
        assertEquals(3, store.getTooltipCount())
        assertEquals("2024-01-01", store.getTooltipDate())
    }

    @Test
    fun stateInfoReadsBackKeyAndNameOrEmptyWhenUnset() {
        // Unset key and name read as empty strings, and the returned States is never null.
        assertEquals("", store.getStateInfo().key)
        assertEquals("", store.getStateInfo().name)
        store.setStateInfo("KA", "Karnataka")
        val state = store.getStateInfo()
        assertEquals("KA", state.key)
        assertEquals("Karnataka", state.name)
    }

    @Test
    fun clearPreferencesWipesTheUserFileAndKeepsTheSecondaryFile() {
        store.setAccessToken("access")
        store.setCurrentUserId(5)
        store.setPositionById(42, 100)
        store.setSessionToken("session")
        store.setOrgColor("#123456")
        store.setDefaultLanguage("hi")
        store.setRoadblockDataMap(mapOf(1L to "a"))
        store.setAppPermissionsStatus(mapOf("camera" to false))
        store.setOfflineDownloadPrevUserId(5)

        // Values went to both files before the clear. Afterwards the user file is empty and its
        // getters return unset values, null and -1. The secondary-file values are unchanged:
        // session token, org colour, language, roadblock map, permissions and previous download
        // user id.
        store.clearPreferences()

        assertTrue(store.prefs.all.isEmpty())
        assertNull(store.getAccessToken())
        assertEquals(-1, store.getCurrentUserId())
        assertEquals("session", store.getSessionToken())
        assertEquals("#123456", store.getOrgColor())
        assertEquals("hi", store.getDefaultLanguage())
        assertEquals(mapOf(1L to "a"), store.getRoadblockDataMap())
        assertEquals(mapOf("camera" to false), store.getAppPermissionsStatus())
        assertEquals(5, store.getOfflineDownloadPrevUserId())
    }

    @Test
    fun settersThatIgnoreMissingInputKeepTheStoredValue() {
        store.setGoogleApi("key")
        // Empty and then null input are both skipped, so the raw key still holds the first value.
        store.setGoogleApi("")
        store.setGoogleApi(null)
        assertEquals("key", store.prefs.getString("PREF_KEY_GOOGLE_API", null))

        // An unset created date reads 0.
        assertEquals(0L, store.getOrgCreatedDate())
        store.setOrgCreatedDate(1_600_000_000_000L)
        // A null date is skipped and the earlier value stays.
        store.setOrgCreatedDate(null)
        assertEquals(1_600_000_000_000L, store.getOrgCreatedDate())
    }
}
