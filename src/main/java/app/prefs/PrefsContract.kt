/*
 * Declares the getters and setters through which the app reads and writes its persisted session
 * values, user and organisation details, feature flags and cached server responses. Values live in
 * two SharedPreferences files. The user file is emptied by clearPreferences. The secondary file
 * holds organisation settings, the session token and a few maps, and outlives a clear. Many flags
 * are Ints that callers compare with AppConstants.YesNo values, and a getter with nothing stored
 * returns a per-key default, often -1, NO or YES. Models and collections are stored as JSON with
 * Gson; some getters catch parse failures and return null, while others let them throw.
 */
package app.prefs

import co.classplus.app.data.model.antmedia.StudentPollResultsModel
import co.classplus.app.data.model.dynamiccards.cards.FetchCardsResponseModel
import co.classplus.app.data.model.jwplayer.HelpVideoData
import co.classplus.app.data.model.splash.OrgSettingsResponse
import co.classplus.app.data.model.utm.UtmModel
import co.classplus.app.data.model.videostore.overview.GetOverviewModel
import co.classplus.app.utils.AppConstants

/**
 * What the rest of the app calls on its preferences store. AppPreferences implements it.
 */
interface PrefsContract {
    fun setNewNotiCount(value: Int)

    fun getNewNotiCount(): Int

    fun setOrgName(value: String?)

    fun setCountryCode(value: String?)

    /**
     * Reads IN when nothing is stored; kept in the secondary file with the other organisation
     * settings.
     */
    fun getCountryCode(): String?

    fun setOrgColor(value: String?)

    fun getOrgColor(): String?

    fun setAppIcon(value: String?)

    fun getAppIcon(): String?

    fun setImgMarketing(value: String?)

    fun getImgMarketing(): String?

    fun setWebStoreUrl(value: String?)

    fun getWebStoreUrl(): String?

    fun setIsWebStoreEnabled(value: Int)

    /**
     * Reads -1 when unset, a value apart from both YES and NO.
     */
    fun getIsWebStoreEnabled(): Int

    fun setContactUsDeeplink(value: String?)

    fun getContactUsDeeplink(): String?

    fun getCurrencySymbol(): String?

    fun setCurrencySymbol(value: String?)

    fun getIsGenericShare(): Int

    fun setIsGenericShare(value: Int)

    fun setIsDiy(value: Int)

    fun getIsDiy(): Int

    fun setIsNewStoreUi(value: Int)

    fun getIsNewStoreUi(): Int

    fun setIsSubscriberData(value: Boolean)

    fun isSubscriberData(): Boolean

    fun setCanAssignLiveClass(value: Int)

    fun getCanAssignLiveClass(): Int

    fun setIsUpdateSubscriberLoading(value: Boolean)

    /**
     * False until set.
     */
    fun isUpdateSubscriberLoading(): Boolean

    fun setIsForceUpdateApkEnabled(value: Int)

    /**
     * NO until set.
     */
    fun getIsForceUpdateApkEnabled(): Int

    fun setCourseMaxCoupon(value: String?)

    fun getCourseMaxCoupon(): String?

    fun setIsPostfix(value: Int)

    fun getIsPostfix(): Int

    fun setWebEngageLuid(value: String?)

    fun getWebEngageLuid(): String?

    fun getIsSubAdminSettingsEnabled(): Int

    fun setIsSubAdminSettingsEnabled(value: Int)

    fun setIsSubAdmin(value: Int)

    fun getIsSubAdmin(): Int

    /**
     * Reads the pattern dd MMM yyyy when unset.
     */
    fun getAppDateFormat(): String?

    fun setAppDateFormat(value: String?)

    /**
     * Reads the pattern hh:mm aa when unset.
     */
    fun getAppTimeFormat(): String?

    fun setAppTimeFormat(value: String?)

    fun setIsNewLoader(value: Int)

    fun getIsNewLoader(): Int

    fun setIsEnquiryEnabled(value: Int)

    /**
     * YES until set, as are the batches flag and the web socket flag, while the store and group
     * study flags below start at NO.
     */
    fun getIsEnquiryEnabled(): Int

    fun setIsBatchesEnabled(value: Int)

    fun getIsBatchesEnabled(): Int

    fun setIsStoreEnabled(value: Int)

    fun getIsStoreEnabled(): Int

    fun setIsGroupStudyEnabled(value: Int)

    fun getIsGroupStudyEnabled(): Int

    fun setIsAppReviewer(value: Int)

    fun getIsAppReviewer(): Int

    fun setRestrictScreenCast(value: Int)

    fun getRestrictScreenCast(): Int

    fun setAllowExceedingCapabilitiesExo(value: Int)

    fun getAllowExceedingCapabilitiesExo(): Int

    fun setCurrentUserType(value: Int)

    fun getCurrentUserType(): Int

    /**
     * NO until set, as are the batch full permission and free study material permission flags.
     */
    fun getIsCourseFullPermission(): Int

    fun setIsCourseFullPermission(value: Int)

    fun setCourseMultipleValidityEnabled(value: Int)

    fun getCourseMultipleValidityEnabled(): Int

    fun setIsBatchFullPermission(value: Int)

    fun getIsBatchFullPermission(): Int

    /**
     * For non-empty data the isSubscriberData flag takes isSet. Empty data removes the stored
     * data, after which getSubscriberData reads an empty string and isSubscriberData reads true.
     * Null data throws NullPointerException.
     */
    fun setSubscriberData(data: String?, isSet: Boolean)

    /**
     * Never null: reads an empty string when nothing is stored.
     */
    fun getSubscriberData(): String

    fun setIsActiveSubscriber(value: Int)

    fun getIsFreeStudyMaterialPermission(): Int

    fun setIsFreeStudyMaterialPermission(value: Int)

    /**
     * Reads -1 when unset.
     */
    fun getGuestNotifEnabled(): Int

    fun setGuestNotifEnabled(value: Int)

    fun setFreeStudyMaterialCount(value: Int)

    fun setToShowInfoHint(value: Boolean)

    /**
     * True until set.
     */
    fun isToShowInfoHint(): Boolean

    fun setLastUsedMobileNumber(value: String?)

    fun getLastUsedMobileNumber(): String?

    fun setAccessToken(value: String?)

    /**
     * Kept in the user file, so after clearPreferences this reads null.
     */
    fun getAccessToken(): String?

    fun setShouldShowUpdateUiHome(value: String?)

    fun getShouldShowUpdateUiHome(): String?

    fun setTokenExpiryTime(value: String?)

    /**
     * Unlike the access and refresh tokens, the session token lives in the secondary file and
     * survives clearPreferences.
     */
    fun setSessionToken(value: String?)

    fun getSessionToken(): String?

    fun getRefreshToken(): String?

    fun setRefreshToken(value: String?)

    fun setFcmDeviceId(value: String?)

    fun getFcmDeviceId(): String?

    fun setHandRaise(value: Boolean)

    /**
     * False until set, as is isHandRaiseNotification.
     */
    fun isHandRaise(): Boolean

    fun setHandRaiseNotification(value: Boolean)

    fun isHandRaiseNotification(): Boolean

    fun setPip(value: Boolean)

    /**
     * True until set.
     */
    fun isPip(): Boolean

    fun setTooltipCount(value: Int)

    /**
     * Reads 0 until set.
     */
    fun getTooltipCount(): Int

    fun setTooltipDate(value: String?)

    fun getTooltipDate(): String?

    fun setCaretakerTutorId(value: Int)

    fun getCaretakerTutorId(): Int

    fun setEnquiryCaretakerTutorId(value: Int)

    fun getEnquiryCaretakerTutorId(): Int

    fun setIsDiySubAdmin(value: Int)

    fun getIsDiySubAdmin(): Int

    fun setIsDiySubAdminPremiumStatus(value: Int)

    fun getIsDiySubAdminPremiumStatus(): Int

    fun getIsCaretaker(): Int

    fun setIsCaretaker(value: Int)

    fun setCurrentUserId(value: Int)

    /**
     * Reads -1 when unset, as do the current tutor, student, parent, guest, caretaker tutor, view
     * user and view tutor ids.
     */
    fun getCurrentUserId(): Int

    fun setCurrentUserName(value: String?)

    fun getCurrentUserName(): String?

    fun getBackupCurrentUserName(): String?

    fun setIsFlexibleUpdatePopupEnabled(value: Boolean)

    fun setSignedUpCount(count: Int)

    fun setFlexibleUpdateDismissLastTiming(value: Long)

    /**
     * Reads 0 when unset.
     */
    fun getFlexibleUpdateDismissLastTiming(): Long

    fun setCurrentUserEmail(value: String?)

    fun getCurrentUserEmail(): String?

    fun setBackupCurrentUserLastUsedEmail(value: String?)

    fun getBackupCurrentUserLastUsedEmail(): String?

    fun setBackupCurrentUserLastUsedNumber(value: String?)

    /**
     * setBackupCurrentUser overwrites name, email and number together on each call, so passing a
     * null name makes the backup name read null rather than keeping the old one.
     */
    fun getBackupCurrentUserLastUsedNumber(): String?

    fun setBackupCurrentUser(name: String?, email: String?, number: String?)

    fun setCurrentUserDob(value: String?)

    fun getCurrentUserDob(): String?

    fun setCurrentUserImgUrl(value: String?)

    fun getCurrentUserImgUrl(): String?

    fun setCurrentUserMobile(value: String?)

    fun getCurrentUserMobile(): String?

    fun setCurrentUserBio(value: String?)

    fun getCurrentUserBio(): String?

    fun setCurrentTutorId(value: Int)

    fun getCurrentTutorId(): Int

    fun setCurrentTutorPremiumStatus(value: Int)

    fun getCurrentTutorPremiumStatus(): Int

    /**
     * A null argument removes the stored expiry and then throws NullPointerException.
     */
    fun setCurrentTutorPremiumExpiry(value: Long?)

    /**
     * Reads 0 when the stored expiry is a String instead of a Long, and removes that entry as it
     * does.
     */
    fun getCurrentTutorPremiumExpiry(): Long?

    fun setCurrentTutorPremiumType(value: String?)

    fun getCurrentTutorPremiumType(): String?

    fun setCurrentTutorUpgradeToPro(value: String?)

    fun getCurrentTutorUpgradeToPro(): String?

    fun setTutorTaxAmount(value: Float)

    /**
     * Reads -1f when unset.
     */
    fun getTutorTaxAmount(): Float

    fun setCurrentUserRenewalStatus(value: Int)

    fun getCurrentUserRenewalStatus(): Int

    fun setCurrentStudentId(value: Int)

    fun getCurrentStudentId(): Int

    fun setGuestId(value: Int)

    fun getGuestId(): Int

    fun setRemovedGuestToken(value: String?)

    fun getRemovedGuestToken(): String?

    fun setGuestTotalOrgStudents(value: String?)

    fun getGuestTotalOrgStudents(): String?

    fun setViewUserId(value: Int)

    fun getViewUserId(): Int

    fun setViewTutorId(value: Int)

    fun getViewTutorId(): Int

    fun setViewTutorName(value: String?)

    fun getViewTutorName(): String?

    fun setViewImageUrl(value: String?)

    fun getViewImageUrl(): String?

    fun setApkUrl(value: String?)

    fun getApkUrl(): String?

    fun getLatestApkVersion(): String?

    fun setLatestApkVersion(value: String?)

    /**
     * Reads null when unset, when null was stored, or when the JSON fails to parse; a parse
     * failure is logged as a warning through LogHelper, not thrown.
     */
    fun getCachedOrgDetails(): OrgSettingsResponse?

    fun setCachedOrgDetails(response: OrgSettingsResponse?)

    /**
     * Same null and logging rules as getCachedOrgDetails.
     */
    fun getCachedHomeCards(): FetchCardsResponseModel?

    fun setCachedHomeCards(model: FetchCardsResponseModel?)

    /**
     * Same null and logging rules as getCachedOrgDetails.
     */
    fun getStudentPollResults(): StudentPollResultsModel?

    fun setStudentPollResults(model: StudentPollResultsModel?)

    fun setVisitedLiveClassChats(value: Boolean)

    fun isVisitedLiveClassChats(): Boolean

    fun setIsDiyOrg(value: Boolean)

    fun isDiyOrg(): Boolean

    fun setOfflineDeletionStartTime(value: Long)

    /**
     * Reads -1 when unset; getOfflineDeletionDays reads 86_400_000 and getOfflineDeletionOnLogout
     * reads -1.
     */
    fun getOfflineDeletionStartTime(): Long

    fun setOfflineDeletionDays(value: Long)

    fun getOfflineDeletionDays(): Long

    fun setOfflineDeletionOnLogout(value: Int)

    fun getOfflineDeletionOnLogout(): Int

    fun setApkInstalledAppVersion(value: String?)

    /**
     * Null until set.
     */
    fun getApkInstalledAppVersion(): String?

    fun setCurrentFacebookAppId(value: String?)

    fun setCurrentFacebookClientToken(value: String?)

    fun setWebSocketEnable(value: Int)

    /**
     * YES until set.
     */
    fun getWebSocketEnable(): Int

    /**
     * Null or empty input is ignored, so the value stored before stays.
     */
    fun setGoogleApi(value: String?)

    fun setDefaultSelectedState(value: String?)

    fun getDefaultSelectedState(): String?

    fun setPurchaseCanceledCourseId(value: Int)

    fun getPurchaseCanceledCourseId(): Int

    fun setLastSelectedQuality(value: String?)

    fun getLastSelectedQuality(): String?

    fun getRoadblockDataMap(): Map<Long, String>

    /**
     * Stored as JSON in the secondary file, so it survives clearPreferences. getRoadblockDataMap
     * reads an empty map when unset, restores Long keys, and throws JsonSyntaxException on
     * unparsable JSON.
     */
    fun setRoadblockDataMap(data: Map<Long, String>)

    /**
     * Shares its entries with getVideoPosition, so id 42 and video id "42" name the same stored
     * position. Reads 0 when unset.
     */
    fun getPositionById(id: Int): Int

    fun setPositionById(id: Int, position: Int)

    /**
     * Null or an empty set is ignored, so an earlier set stays stored.
     */
    fun setAlreadyShownDialogsList(list: HashSet<String>?)

    /**
     * Null when unset; unparsable JSON throws JsonSyntaxException.
     */
    fun getAlreadyShownDialogsList(): HashSet<String>?

    fun getCaretakerChatPermission(): Int

    /**
     * getCaretakerChatPermission reads -1 when unset.
     */
    fun setCaretakerChatPermission(value: Int)

    fun getUserSettingsEmail(): Int

    fun setUserSettingsEmail(value: Int)

    /**
     * False until set; the vibrate and sound getters below start true, and
     * isUserPermissionAccepted starts false.
     */
    fun isUserSignup(): Boolean

    fun setIsUserSignup(value: Boolean)

    fun getUserSettingsSms(): Int

    fun setUserSettingsSms(value: Int)

    fun isUserNotificationsVibrate(): Boolean

    fun setUserNotificationsVibrate(value: Boolean)

    fun isUserNotificationsSound(): Boolean

    fun setUserNotificationsSound(value: Boolean)

    fun setUserSettingsNotifications(value: Int)

    fun setUserCreatedDate(value: String?)

    fun setDefaultLanguage(language: String?)

    /**
     * Reads en when unset; kept in the secondary file.
     */
    fun getDefaultLanguage(): String?

    fun setUserPermissionAccepted(value: Boolean)

    fun isUserPermissionAccepted(): Boolean

    /**
     * Null is ignored, but an empty map is stored and reads back empty; kept in the secondary
     * file.
     */
    fun setAppPermissionsStatus(hashMap: Map<String, Boolean>?)

    /**
     * Null when unset; unparsable JSON throws JsonSyntaxException.
     */
    fun getAppPermissionsStatus(): Map<String, Boolean>?

    fun getYourScheduleHashMap(): String?

    fun setYourScheduleHashMap(yourScheduleHashMap: String?)

    /**
     * The video id is used as the key itself. An id equal to another setting's key reads that
     * setting, and a non-Int one throws ClassCastException.
     */
    fun getVideoPosition(videoId: String): Int

    fun setVideoPosition(videoId: String, videoPosition: Int)

    fun getLastUsedEmailAddress(): String?

    fun setLastUsedEmailAddress(email: String?)

    fun setOrgDrawerDataV2(json: String?)

    fun getOrgDrawerDataV2(): String?

    fun setOrgCreatedDate(value: Long?)

    /**
     * Reads 0 when unset; setOrgCreatedDate ignores null and keeps the earlier value.
     */
    fun getOrgCreatedDate(): Long?

    fun setAppUsageStartDate(value: String?)

    /**
     * Reads MODE_LOGGED_OUT.type, which is 0, when no mode is stored.
     */
    fun getUserLoggedInMode(): Int

    /**
     * Stores only the mode's type Int, which getUserLoggedInMode returns.
     */
    fun setUserLoggedInMode(mode: AppConstants.UserLoggedInMode)

    fun setCurrentParentId(value: Int)

    fun getCurrentParentId(): Int

    fun setCurrentParentChildren(value: String?)

    fun getCurrentParentChildren(): String?

    fun setCurrentParentViewingStudentId(value: Int)

    fun getCurrentParentViewingStudentId(): Int

    fun setCurrentStudentParents(value: String?)

    fun getCurrentStudentParents(): String?

    fun setSendSmsEnabledStatus(value: Int)

    fun getSendSmsEnabledStatus(): Int

    /**
     * Empties the user file only. Secondary-file values are still read afterwards: the session
     * token, organisation settings, roadblock map, permission status and previous offline download
     * user id.
     */
    fun clearPreferences()

    fun setInternationalFormat(value: Int)

    fun getInternationalFormat(): Int

    fun setVoiceNoteFlag(flag: Int)

    fun getVoiceNoteFlag(): Int

    fun setCurrentUserWatermarkActive(active: Int)

    fun getCurrentUserWatermarkActive(): Int

    fun setAmsSessionId(sessionId: String?)

    fun getAmsSessionId(): String?

    fun setOfflineDownloadPrevUserId(userId: Int)

    /**
     * Reads -1 when unset, and stays across clearPreferences.
     */
    fun getOfflineDownloadPrevUserId(): Int

    fun setAttestationData(attestationData: String?)

    fun getAttestationData(): String?

    fun setNotificationFlag(flag: Int)

    /**
     * NO until set, as is getVoiceNoteFlag.
     */
    fun getNotificationFlag(): Int

    /**
     * Null or an empty list is ignored, keeping the earlier list. getHelpVideos reads null when
     * unset and throws JsonSyntaxException on unparsable JSON.
     */
    fun setHelpVideos(data: ArrayList<HelpVideoData>?)

    fun getHelpVideos(): ArrayList<HelpVideoData>?

    fun getStateInfo(): GetOverviewModel.States

    /**
     * getStateInfo returns a States either way, with empty key and name when nothing is stored.
     */
    fun setStateInfo(state: String?, name: String?)

    fun isUtmParamsSentOnSignup(): Boolean

    fun setUtmParamsSentOnSignup(value: Boolean)

    /**
     * Returns the string stored by setUtmData exactly as given, an empty one included.
     */
    fun getUtmStr(): String?

    fun setUtmData(data: UtmModel?, utmStr: String?)

    /**
     * Null when unset or after a null model was stored; unparsable JSON throws
     * JsonSyntaxException.
     */
    fun getUtmData(): UtmModel?

    fun setUtmDataSync(value: Boolean)

    fun isUtmDataSync(): Boolean

    fun setNewLiveServiceEnabled(value: Int)

    fun getNewLiveServiceEnabled(): Int

    fun setYoutubeHtmlScript(value: String?)

    /**
     * Reads an empty string when unset.
     */
    fun getYoutubeHtmlScript(): String?

    fun setIsApkAutoUpdateEnabled(value: Boolean)

    /**
     * True until set.
     */
    fun isApkAutoUpdateEnabled(): Boolean
}
