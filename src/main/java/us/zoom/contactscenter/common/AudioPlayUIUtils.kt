/*
 * Wraps the shared AudioPlayerManager.instance for playback screens. It attaches seek handling to
 * a SeekBar, builds "current / total" time labels, reads the player state as booleans and picks
 * the play or pause icon. Nothing is stored here, so each call reads the manager's current
 * duration or state.
 */
package us.zoom.contactscenter.common

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.util.TimeUtils

/**
 * 音频播放UI工具类
 * 提供音频播放相关的UI操作
 */
@Suppress("unused")
class AudioPlayUIUtils {

    companion object {

        const val TAG = "CCAudioPlayUIUtils"

        fun setupSeekBar(seekBar: SeekBar) {
            // With a duration of zero or less, neither the max nor the listener is set, so
            // dragging the bar never seeks.
            if (AudioPlayerManager.instance.getDuration() > 0) {
                seekBar.max = AudioPlayerManager.instance.getDuration()
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    // Seeking waits until the finger is lifted, so a drag makes one seekTo call
                    // with the final progress, in the same units as the max.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        AudioPlayerManager.instance.seekTo(seekBar.progress)
                    }
                })
            }
        }

        fun formatProgressText(progress: Long, text: String): String {
            val total = AudioPlayerManager.instance.getDuration().toLong()
            // The current and total parts each fall back to text on their own, e.g. progress -1
            // with duration 5000 gives "text / " followed by the formatted 5000.
            val currentText = formatDuration(progress, text)
            val totalText = formatDuration(total, text)
            return "$currentText / $totalText"
        }

        /**
         * 格式化音频播放时间文本
         * 显示格式：总时长 / 总时长
         *
         * @return 格式化的时间文本
         */
        fun formatTotalDuration(text: String): String {
            val total = AudioPlayerManager.instance.getDuration().toLong()
            // Both halves come from the same total, so the label reads like "x / x".
            val currentText = formatDuration(total, text)
            val totalText = formatDuration(total, text)
            return "$currentText / $totalText"
        }

        /**
         * 检查音频是否正在播放
         *
         * @return 如果正在播放返回true，否则返回false
         */
        fun isPlaying(): Boolean {
            // Only state 1 counts here; other states such as 2 return false.
            return AudioPlayerManager.instance.currentState() == 1
        }

        fun isStopped(): Boolean {
            return AudioPlayerManager.instance.currentState() == 0
        }

        /**
         * Negative values return text unchanged, e.g. -1 gives text, while 0 and above go through
         * TimeUtils.
         */
        fun formatDuration(duration: Long, text : String): String {
            return if (duration >= 0) {
                TimeUtils.formatMinutesSeconds(duration)
            } else {
                return text
            }
        }

        fun setPlayButtonIcon(status: Int, playButton: AppCompatImageView) {
            // Any status other than 0 to 4 leaves the current icon in place.
            when (status) {
                0, 3, 4 -> playButton.setImageResource(R.drawable.icon_play_white)
                1, 2 -> playButton.setImageResource(R.drawable.icon_pause_white)
            }
        }
    }
}
