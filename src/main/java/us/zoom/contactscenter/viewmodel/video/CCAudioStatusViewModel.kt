/*
 * Drives audio playback for an audio message and keeps its UI state in LiveData. playAudioFile
 * starts the AudioPlayerManager, restores the seek position and volume, and starts a 100 ms poll
 * that pushes the play position into audioFileInfoLiveData while audio plays. Each status change
 * copies the current AudioFileInfo with new fields and an AudioUpdateEventType that tells
 * observers what changed. Volume choice is kept in volumeStatusLiveData and, once set, overrides
 * the flag stored on the file. handleAudioFile resolves a local path for files not yet downloaded
 * and publishes it through downloadedAudioFiles.
 */
package us.zoom.contactscenter.viewmodel.video

import android.widget.SeekBar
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
import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.common.AudioPlayUIUtils
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.im.banner.AudioUpdateEventType
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.video.videoPlayer.VideoPlayerManager

class CCAudioStatusViewModel : ViewModel() {
    /**
     * Set by startProgressUpdates and disposed when replaced, in stopAll and in onCleared.
     */
    private var progressDisposable: Disposable? = null
    /**
     * Maps a file key to its local download path; each download replaces the whole map with a
     * single entry.
     */
    private val downloadedFiles = MutableLiveData<Map<String, String>>()
    val audioFileInfoLiveData = MutableLiveData<AudioFileInfo>()

    /**
     * Null until a mute or unmute call sets it; while null, the file's own isWithAudioOn flag
     * decides the volume.
     */
    val volumeStatusLiveData = MutableLiveData<Boolean>()

    fun muteVideo() {
        VideoPlayerManager.instance.mute()
        setVolumeStatus(false)
    }

    fun resumeAudio() {
        AudioPlayerManager.instance.resume()
        updateAudioStatus()
    }

    fun pauseAudio() {
        AudioPlayerManager.instance.pause()
        updateAudioStatus()
    }

    fun enableAudio() {
        AudioPlayerManager.instance.unmute()
        setVolumeStatus(true)
    }

    fun unmuteVideo() {
        VideoPlayerManager.instance.unmute()
        setVolumeStatus(true)
    }

    fun startProgressUpdates() {
        progressDisposable?.dispose()
        // Ticks every 100 ms, so the progress shown is at most about 100 ms stale; observeOn the
        // main thread is needed because setAudioFileInfo assigns LiveData.value, which must run on
        // the main thread.
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Nothing is emitted while paused or stopped, so the last published position
                // stays.
                if (AudioPlayerManager.instance.isPlaying()) {
                    // If no AudioFileInfo is set yet, copy yields null and null is published.
                    setAudioFileInfo(
                        audioFile = audioFileInfoLiveData.value?.copy(
                            audioUpdateEventType = AudioUpdateEventType.UpdatePlayProgressType,
                            mediaPlayStatus = audioFileInfoLiveData.value?.mediaPlayStatus?.copy(
                                currentProgress = AudioPlayerManager.instance.getCurrentPosition().toLong()
                            )
                        )
                    )
                }
            }
    }

    fun disableAudio() {
        AudioPlayerManager.instance.mute()
        setVolumeStatus(false)
    }

    fun playAudio(filepath: String, isPlayWhenReady: Boolean = true) {
        // The second argument is passed as true on every call.
        AudioPlayerManager.instance.play(filepath, true, isPlayWhenReady)
        updateAudioStatus(AudioUpdateEventType.UpdatePlayAllEventType)
    }

    fun refreshAllStatus() {
        updateAudioStatus(AudioUpdateEventType.UpdatePlayAllEventType)
    }

    fun setVolumeStatus(isWithAudioOn: Boolean) {
        volumeStatusLiveData.value = isWithAudioOn
    }

    fun updateAudioStatus(
        audioUpdateEventType: AudioUpdateEventType = AudioUpdateEventType.UpdatePlayStatusType
    ) {
        // Copies rather than mutates the current info so observers get a new object;
        // isMediaAutoPlay follows whether the player state counts as playing.
        setAudioFileInfo(audioFile = audioFileInfoLiveData.value?.copy(
            currentPlayStatus = AudioPlayerManager.instance.currentState(),
            mediaPlayStatus = audioFileInfoLiveData.value?.mediaPlayStatus?.copy(
                isMediaAutoPlay = isPlayingStatus(AudioPlayerManager.instance.currentState())
            ),
            audioUpdateEventType = audioUpdateEventType
        ))
    }

    fun downloadAudio(fileContent: FileContent?) {
        // Runs on the IO dispatcher because resolving the path may block, hence postValue instead
        // of value below.
        viewModelScope.launch(Dispatchers.IO) {
            val file = fileContent ?: return@launch
            val signedUrl = file.signedUrl ?: return@launch
            val localPath = DownloadUtil.instance().getDownloadFilePath(signedUrl)
            // A missing path is stored as an empty string, so the key is still present in the map.
            downloadedFiles.postValue(mutableMapOf(Pair(file.fileKey, localPath ?: "")))
        }
    }

    fun stopAll() {
        // The poll is stopped before the player, so no tick reads the position of a stopped
        // player.
        progressDisposable?.dispose()
        AudioPlayerManager.instance.stop()
    }

    override fun onCleared() {
        progressDisposable?.dispose()
        super.onCleared()
    }

    fun playAudioFile(filepath: String, audioFile: AudioFileInfo?, seekbar: SeekBar)  {
        // Nothing but the progress poll starts when the file has no mediaPlayStatus.
        audioFile?.mediaPlayStatus?.let { mediaPlayStatus ->
            playAudio(filepath, mediaPlayStatus.isMediaAutoPlay)
            AudioPlayUIUtils.setupSeekBar(seekbar)
            // Seeking happens after play so a saved position, e.g. 15000, resumes there instead of
            // from zero.
            if (mediaPlayStatus.currentProgress > 0) {
                AudioPlayerManager.instance.seekTo(mediaPlayStatus.currentProgress.toInt())
            }
            (volumeStatusLiveData.value ?: mediaPlayStatus.isWithAudioOn).let {
                if (it) {
                    enableAudio()
                } else {
                    disableAudio()
                }
            }
            // On completion the full status is refreshed so the UI shows the finished state.
            AudioPlayerManager.instance.setOnComplete {
                refreshAllStatus()
            }
        }

        // Always restarts the poll, replacing any earlier subscription.
        startProgressUpdates()
    }

    fun handleAudioFile(audioFile: AudioFileInfo?) {
        audioFile ?: return
        audioFile.audioContent?.let {
            // A file with an empty key is skipped entirely, including the volume sync.
            if (it.fileKey.isEmpty()) {
                return
            }
            // Only files without a known local path trigger a download lookup.
            if (audioFile.downLoadFilePath.isNullOrEmpty()) {
                downloadAudio(it)
            }
        }
        syncVolume(audioFile)
    }

    // Statuses 1 and 2 count as playing
    fun isPlayingStatus(status: Int): Boolean {
        return status == 1 || status == 2
    }

    fun syncVolume(audioFile: AudioFileInfo?) {
        (volumeStatusLiveData.value ?: audioFile?.mediaPlayStatus?.isWithAudioOn)?.let {
            if (it) {
                enableAudio()
            } else {
                disableAudio()
            }
        }
    }

    fun setAudioFileInfo(audioFile: AudioFileInfo?) {
        this.audioFileInfoLiveData.value = audioFile
    }

    val downloadedAudioFiles: LiveData<Map<String, String>>
        get() = downloadedFiles
}
