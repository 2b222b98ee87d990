/*
 * Holds the UI state of a collect-input banner as LiveData. It mirrors the shared
 * AudioPlayerManager player into audioOn and audioFile, and tracks the list of input files along
 * with their local download paths. Play, pause and mute calls go to the player first and are then
 * reflected in LiveData. A 100 ms polling subscription copies the playback position into audioFile
 * while something is playing. Downloads look up local paths on the IO dispatcher, then publish a
 * key-to-path map and patch the matching file entry. release disposes the polling subscription and
 * stops the shared player.
 */
package us.zoom.contactscenter.im.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.mediaplay.AudioPlayerManager

/**
 * entryId is read only once, in init, to look up the video instruction.
 */
class CollectInputViewModel(private val entryId: String) : ViewModel() {
    private val audioFlag = MutableLiveData(false)
    private val fileUrlMap = MutableLiveData<Map<String, String>>()
    private val audioUrlMap = MutableLiveData<Map<String, String>>()
    /**
     * Nullable, so observers can tell "never set" (null) apart from an explicit on or off value.
     */
    private val audioOn = MutableLiveData<Boolean?>()
    private val audioFile = MutableLiveData<AudioFileInfo?>()
    private val playTime = MutableLiveData<Int>()
    private val timeInfo = MutableLiveData<WaitTimeInfo?>()
    private val fileInfo = MutableLiveData<CollectInputFileInfo?>()
    private val lengthInfo = MutableLiveData<EditTextInputLength>()
    private val menuItemInfo = MutableLiveData<MenuItemInfo?>()
    /**
     * setFirstFileAudio and updateDownloadPath change the list held here in place before
     * publishing it again.
     */
    private val fileInfoList = MutableLiveData<MutableList<CollectInputFileInfo>?>()
    private val instruction = MutableLiveData<CCVideoInstruction>()
    val closeLiveData: LiveData<Boolean> get() = audioFlag
    val lengthInfoLiveData: MutableLiveData<EditTextInputLength> get() = lengthInfo
    val instructionLiveData: LiveData<CCVideoInstruction> get() = instruction
    private val position = MutableLiveData<ItemPositionInfo>()
    /**
     * Holds the single active progress poller, so a new call to observeAudioProgress or release
     * can dispose it.
     */
    private var progressSubscription: Disposable? = null
    val itemPositionLiveData: LiveData<ItemPositionInfo> get() = position
    val getPlayTime: MutableLiveData<Int> get() = playTime
    val firstFileAudioLiveData: MutableLiveData<AudioFileInfo?> get() = audioFile
    val waitTimeLiveData: MutableLiveData<WaitTimeInfo?> get() = timeInfo
    val fileInfoLiveData: MutableLiveData<CollectInputFileInfo?> get() = fileInfo
    val menuItemInfoLiveData: MutableLiveData<MenuItemInfo?> get() = menuItemInfo
    val getAudioUrlMap: LiveData<Map<String, String>> get() = audioUrlMap
    val fileInfoListLiveData: MutableLiveData<MutableList<CollectInputFileInfo>?> get() = fileInfoList
    val fileUrlMapLiveData: LiveData<Map<String, String>> get() = fileUrlMap
    val audioOnLiveData: MutableLiveData<Boolean?> get() = audioOn
    init {
        // instructionLiveData stays without a value when the repository returns null for this
        // entryId.
        VideoDataRepository.getInstruction(entryId)?.let {
            instruction.value = it
        }
    }
    /**
     * Unlike pauseAllAudio, this only flips audioOn to false and leaves audioFile as it is.
     */
    fun pauseAudio() {
        AudioPlayerManager.instance.pause()
        setAudioOn(false)
    }

    fun playAudio() {
        AudioPlayerManager.instance.resume()
        updateAudioFile(AudioUpdateEventType.UpdatePlayStatusType)
    }

    /**
     * Republishes audioFile with the player's state after pausing, rather than touching audioOn.
     */
    fun pauseAllAudio() {
        AudioPlayerManager.instance.pause()
        updateAudioFile(AudioUpdateEventType.UpdatePlayStatusType)
    }

    fun resumeAudio() {
        AudioPlayerManager.instance.resume()
        setAudioOn(true)
    }

    fun observeAudioProgress() {
        // Disposing the previous poller first keeps repeated calls from stacking several 100 ms
        // timers.
        progressSubscription?.dispose()
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks do nothing while the player is idle. When audioFile is null, the let
                // yields null and null is published again. When mediaPlayStatus is null, it stays
                // null and only the event type changes.
                if (AudioPlayerManager.instance.isPlaying()){
                    setAudioFile(audioFile.value?.let{
                        it.copy(mediaPlayStatus = it.mediaPlayStatus?.copy(currentProgress = AudioPlayerManager.instance.getCurrentPosition().toLong())
                            , audioUpdateEventType = AudioUpdateEventType.UpdatePlayProgressType)
                    })
                }
            }
    }

    fun setAudioOn(isWithAudioOn: Boolean?) {
        audioOn.value = isWithAudioOn
    }

    fun setAudioFlag(value: Boolean?) {
        audioFlag.value = value
    }

    fun setFileInfo(speakerItemInfo: CollectInputFileInfo?) {
        fileInfo.value = speakerItemInfo
    }

    fun postFileUrlMap(fileMap: Map<String, String>?) {
        // postValue allows calls from any thread; several posts made before the main thread runs
        // deliver only the last one.
        fileUrlMap.postValue(fileMap)
    }

    fun setFileInfoList(fileList: List<CollectInputFileInfo>?) {
        // toMutableList makes a new list, so later in-place edits here never touch the caller's
        // list.
        fileInfoList.value = fileList?.toMutableList()
    }

    fun updateAudioFile(type: AudioUpdateEventType? = AudioUpdateEventType.UpdatePlayStatusType) {
        // A null type falls back to UpdatePlayStatusType. When audioFile has no value, null is set
        // again.
        setAudioFile(audioFile.value?.copy(currentPlayStatus = AudioPlayerManager.instance.currentState(), audioUpdateEventType = type ?: AudioUpdateEventType.UpdatePlayStatusType))
    }

    fun playAll() {
        updateAudioFile(AudioUpdateEventType.UpdatePlayAllEventType)
    }

    fun setFirstFileAudio(audioFile: AudioFileInfo?) {
        val fileList = fileInfoList.value
        // Only the first entry gets the audio. An empty or missing list, or a null audioFile,
        // leaves everything unchanged.
        if (!fileList.isNullOrEmpty()) {
            val firstFile = fileList.first()
            if (audioFile != null) {
                fileList[0] =
                    firstFile.copy(audioFile = audioFile)
                // Passing through setFileInfoList publishes a fresh copy of the list rather than
                // the instance edited above.
                setFileInfoList(fileList)
            }
        }
    }

    fun setAudioFile(status: AudioFileInfo?) {
        audioFile.value = status
    }

    fun setPosition(newPosition: ItemPositionInfo) {
        position.value = newPosition
    }

    fun setLengthInfo(newLengthInfo: EditTextInputLength) {
        lengthInfo.value = newLengthInfo
    }

    fun setMenuItemInfo(menuItemInfo: MenuItemInfo?) {
        this.menuItemInfo.value = menuItemInfo
    }

    fun postFileInfoList(list: MutableList<CollectInputFileInfo>?) {
        fileInfoList.postValue(list)
    }

    fun setPlayTime(time: Int) {
        playTime.value = time
    }

    fun setTimeInfo(timeInfo: WaitTimeInfo?) {
        this.timeInfo.value = timeInfo
    }

    fun playFile(filepath: String, isPlayWhenReady: Boolean = true) {
        // A call made while the player is busy is ignored, so it never interrupts the current
        // file.
        if (!AudioPlayerManager.instance.isPlaying()) {
            AudioPlayerManager.instance.play(filepath, false, isPlayWhenReady)
            updateAudioFile(AudioUpdateEventType.UpdatePlayAllEventType)
        }
    }

    fun updateAudioOn(isWithAudioOn: Boolean?) {
        setAudioOn(isWithAudioOn)
    }

    // The audio keeps playing; on and off only change what is heard.
    fun startAudio() {
        AudioPlayerManager.instance.unmute()
        setAudioOn(true)
    }

    fun stopAudio() {
        AudioPlayerManager.instance.mute()
        setAudioOn(false)
    }

    fun release() {
        progressSubscription?.dispose()
        AudioPlayerManager.instance.stop()
    }

    /**
     * Runs on the IO dispatcher; the map and the list are published on the main thread.
     * Nothing happens when the file info or its filepath is null, and a null fileKey skips both
     * the map and the list update.
     */
    fun download(fileContent: CollectInputFileInfo?) {
        // The job is created first so it can be registered with DownloadUtil under the
        // instructionId after launch.
        val job = viewModelScope.launch(Dispatchers.IO) {
            if (fileContent == null) return@launch
            val url = fileContent.filepath ?: return@launch
            // A null local path is stored as an empty string in the map, while updateDownloadPath
            // leaves the list entry unchanged.
            val localPath = DownloadUtil.instance().getDownloadFilePath(url)
            val fileKey = fileContent.fileKey
            if (fileKey != null) {
                withContext(Dispatchers.Main) {
                    // The map is replaced by a single entry on each call, not merged with earlier
                    // keys.
                    fileUrlMap.value = mutableMapOf(fileKey to (localPath ?: ""))
                    updateDownloadPath(fileKey, localPath)
                }
            }
        }
        fileContent?.let { DownloadUtil.instance().addJob(it.instructionId, job) }
    }

    fun downloadAudio(fileContent: FileContent?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (fileContent == null) return@launch
            val url = fileContent.signedUrl ?: return@launch
            val localPath = DownloadUtil.instance().getDownloadFilePath(url)
            val fileKey = fileContent.fileKey
            // Same lookup as download, but it only posts the audio map and never patches
            // fileInfoList.
            audioUrlMap.postValue(mutableMapOf(fileKey to (localPath ?: "")))
        }
    }


    @Suppress("SameParameterValue")
    private fun updateDownloadPath(fileKey: String?, downloadFilePath: String?) {
        val fileList = fileInfoList.value
        if (!fileList.isNullOrEmpty()) {
            // Entries that already have a path are skipped and the search goes on. With keys [a,
            // b, a], where the first a already has a path, the third entry is the one updated. The
            // break then stops at that first fill.
            for (i in fileList.indices) {
                val fileInfo = fileList[i]
                if (fileKey != null) {
                    if (fileKey == fileInfo.fileKey) {
                        if (fileInfo.downLoadFilePath == null) {
                            if (downloadFilePath != null) {
                                fileList[i] = fileInfo.copy(downLoadFilePath = downloadFilePath)
                                break
                            }
                        }
                    }
                }
            }
            // Sets the same list instance after changing it in place; this runs on the main thread
            // from the download coroutine.
            fileInfoList.value = fileList
        }
    }

    /**
     * Posts the same empty-string marker that download and downloadAudio use when no local path
     * exists.
     */
    fun postEmptyAudioUrl(fileKey: String?) {
        fileKey?.let {
            audioUrlMap.postValue(mutableMapOf(it to ""))
        }
    }
}
