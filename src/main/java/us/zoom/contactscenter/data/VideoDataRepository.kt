/*
 * Keeps per-entry call data in process memory and loads translated strings for the video screens.
 * Instructions, estimated waiting times and waiting-room info sit in maps keyed by entry id, and
 * callers put, get and remove them by hand. handleDownloadMultiLanguageData compares the CDN
 * version from login with the version stored in preferences and then asks the download utility for
 * that entry's language file. When a map arrives, it replaces the translations that getTranslation
 * reads, so lookups return null until that first map lands.
 */
package us.zoom.contactscenter.data

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.download.SystemInfoDownloadUtil
import us.zoom.contactscenter.util.LocaleUtils
import us.zoom.contactscenter.util.PreferenceUtil
import us.zoom.contactscenter.util.ZmFileUtils

object VideoDataRepository {
    private const val TAG = "VideoDataRepository"
    private const val DOWNLOAD_VERSION_ID_KEY = "video_multi_language_download_version_id"
    /**
     * Both instruction maps get the same value on put but are removed separately, so a nav lookup
     * can still succeed after removeInstruction.
     */
    private val instructionsByEntry = mutableMapOf<String, CCVideoInstruction?>()
    private val navInstructionsByEntry = mutableMapOf<String, CCVideoInstruction?>()
    private val ewtByEntry = mutableMapOf<String, ZCCWaitingRoomEWT?>()
    private val waitingRoomInfoByEntry = mutableMapOf<String, WaitingRoomInfo?>()

    /**
     * Keys take the form "<language>.<key>", and the whole map is swapped out each time a
     * downloaded map arrives.
     */
    private var translations: Map<String, String> = mutableMapOf()

    // The entry whose call screen was shown last.
    private var currentEntry: String? = null

    fun setCurrentEntry(entryId: String) {
        currentEntry = entryId
    }

    fun putInstruction(entryId: String, instructions: CCVideoInstruction?) {
        instructionsByEntry[entryId] = instructions
        navInstructionsByEntry[entryId] = instructions
    }

    fun getInstruction(
        entryId: String,
        isNav: Boolean = false
    ): CCVideoInstruction? {
        // An entry that was never stored and one stored as null both come back as null.
        return if (isNav) navInstructionsByEntry[entryId] else instructionsByEntry[entryId]
    }

    fun removeInstruction(entryId: String) {
        instructionsByEntry.remove(entryId)
    }

    fun removeNavInstruction(entryId: String) {
        navInstructionsByEntry.remove(entryId)
    }

    fun putWaitingRoomEwt(entryId: String, ewt: ZCCWaitingRoomEWT?) {
        ewtByEntry[entryId] = ewt
    }

    fun getWaitingRoomEwt(entryId: String): ZCCWaitingRoomEWT? {
        return ewtByEntry[entryId]
    }

    fun removeWaitingRoomEwt(entryId: String) {
        ewtByEntry.remove(entryId)
    }

    fun removeWaitingRoomInfo(entryId: String) {
        waitingRoomInfoByEntry.remove(entryId)
    }

    fun putWaitingRoomInfo(entryId: String, info: WaitingRoomInfo?) {
        waitingRoomInfoByEntry[entryId] = info
    }

    fun getWaitingRoomInfo(entryId: String): WaitingRoomInfo? {
        return waitingRoomInfoByEntry[entryId]
    }

    fun getTranslation(key: String?): String? {
        // Null or empty keys, and the time before any translations have arrived, all give null.
        if (key == null || key.isEmpty() || translations.isEmpty()) {
            return null
        }
        val prefix = LocaleUtils.getCurrentLocale().language
        // For a French locale and key "title", this looks up "fr.title".
        val query = "$prefix.$key"
        return if (translations.containsKey(query)) {
            translations[query]
        } else null
    }

    fun handleDownloadMultiLanguageData(
        context: Context?,
        ccLoginResult: CCLoginResult?,
        entryId: String?
    ) {
        if (context == null
            || ccLoginResult == null
            || ccLoginResult.cdnUrl == null
            || ccLoginResult.cdnVersion == null
            || entryId == null || entryId.isEmpty()
        ) {
            return
        }
        // A missing preference reads as "0", which counts as nothing downloaded yet.
        var downloadedVersionId =
            PreferenceUtil.getString(DOWNLOAD_VERSION_ID_KEY, "0")?.toLong() ?: 0L

        // A newer CDN version replaces the stored one and drops older downloads
        if (downloadedVersionId == 0L || downloadedVersionId < ccLoginResult.cdnVersion!!) {
            // When the stored version is 0 this is a first download, so there are no older files
            // to delete; a stored 3 against a CDN version of 5 deletes them and stores 5.
            if (downloadedVersionId != 0L) {
                ZmFileUtils.deleteFilesByPrefix(context, "video_multi_language_downloaded_")
            }
            downloadedVersionId = ccLoginResult.cdnVersion!!
            PreferenceUtil.putString(
                DOWNLOAD_VERSION_ID_KEY,
                ccLoginResult.cdnVersion.toString()
            )
        }

        // A stored 7 and a CDN version of 5 keep 7, so for entry "A" this gives
        // "video_multi_language_downloaded_7_A".
        val curDownloadedFlag =
            "video_multi_language_downloaded_" + downloadedVersionId + "_" + entryId
        SystemInfoDownloadUtil.instance.downloadMultiLanguageFile(
            context,
            curDownloadedFlag,
            entryId,
            ccLoginResult.cdnUrl,
            // The origin is the CDN that the login named, so the service is built for that host.
            ccLoginResult.cdnUrl.toHttpUrlOrNull()?.resolve("/?v=$downloadedVersionId")?.toString() ?: return,
            { reset() },
            { localTranslations: Map<String, String>? ->
                localTranslations?.let {
                    // A null map leaves the earlier translations in place.
                    translations = localTranslations
                }
            }
        )
    }
    private fun reset() {

    }
}
