/*
 * Shows an alert dialog that can count down from a DialogInfo timeout in seconds, rewriting either
 * its message or its negative button text with the seconds left. When the time runs out it
 * dismisses itself and runs the negative callback. The countdown is a single runnable that reposts
 * itself every 500 ms on the main looper. setInfo and the click callbacks must be set before
 * setupDialog, because setupDialog reads the info once to wire the buttons and start the
 * countdown. Either button click, or release, removes the pending runnable so no later tick fires.
 */
package us.zoom.contactscenter.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.common.dialog.DialogInfo
import us.zoom.contactscenter.common.dialog.ManagedDialog

class CountdownAlertDialog: ZMCustomAlertDialog {

    /**
     * Wall-clock time in milliseconds taken when the countdown is scheduled; every tick measures
     * elapsed time from here.
     */
    private var startTime: Long = 0

    /**
     * Kept so that the button handlers can cancel it and each tick can repost it.
     */
    private var countdownRunnable: Runnable? = null

    private var onPositiveClick: (() -> Unit)? = null

    private var onNegativeClick: (() -> Unit)? = null

    private var info: DialogInfo? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "CCShowCustomAlertDialog"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, config: DialogAttrs) : super(context, config)

    override fun release() {
        super.release()
        handler.removeCallbacksAndMessages(null) // drop all pending countdown callbacks
    }

    /**
     * Handle positive button click.
     */
    fun onPositiveButtonClick(view: View) {
        onPositiveClick?.invoke()
        // Cancelling here stops a later expiry from also running the negative callback after a
        // click.
        this.countdownRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Handle negative button click.
     */
    fun onNegativeButtonClick(view: View?) {
        onNegativeClick?.invoke()
        this.countdownRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Schedule the countdown update.
     */
    fun scheduleCountdown() {
        info?.let {
            // A negative timeout means no countdown, so the dialog stays until a button is
            // pressed.
            if (it.timeout >= 0) {
                val countdownRunnable = Runnable { updateCountdown(it) }
                this.countdownRunnable = countdownRunnable
                // The first tick runs half a second after scheduling, not at once.
                handler.postDelayed(countdownRunnable, 500) // Schedule the countdown
                startTime = System.currentTimeMillis() // Record start time
            }
        }
    }

    /**
     * Update the countdown.
     */
    fun updateCountdown(info: DialogInfo) {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - startTime
        // For example, with timeout 10 and 3200 ms elapsed, the label shows 10 - 3 = 7. Integer
        // division keeps the full timeout shown for the first second. At exactly 10000 ms the
        // label shows 0, and the next tick, past 10000, dismisses the dialog.
        if (elapsedTime > info.timeout * 1000) {
            dismiss()
            onNegativeClick?.invoke()
        } else {
            // The message update wins when both flags are set; the button text is updated only
            // when the message is not.
            if (info.isUpdateMessageTimeout) {
                setMessage(context.getString(info.timeResId, (info.timeout - (elapsedTime / 1000))))
            } else if (info.isUpdateButtonTimeout) {
                setNegativeText(context.getString(info.timeResId, (info.timeout - (elapsedTime / 1000))))
            }
            // Reposts the same stored runnable, so clicks and release can still cancel it.
            this.countdownRunnable?.let { handler.postDelayed(it, 500) } // Reschedule the countdown
        }
    }

    /**
     * If info was never set, the dialog is returned with no title, buttons or countdown
     * configured.
     */
    override fun setupDialog(): ManagedDialog {
        info?.let {
            if (it.isUpdateButtonTimeout || it.isUpdateMessageTimeout) {
                if (it.timeout >= 0) {
                    scheduleCountdown()
                }
            }

            setBoldTitle(it.title)
            setNegativeButton(it.negativeBtnStr) { view ->
                onNegativeButtonClick(view)
            }
            setPositiveButton(it.positiveBtnStr) { view ->
                onPositiveButtonClick(view)
            }
            // A touch outside does not close the dialog, which leaves the buttons or the timeout
            // to end it.
            setCanceledOnTouchOutside(false)
        }
        return this
    }

    /** The dialog is known by the name its info gives it, so DialogManager can dismiss it by that name. */
    override fun getDialogName(): String = info?.dialogName ?: TAG

    /**
     * Null when no info is set; otherwise the string form of info.des.
     */
    override fun getMessageText(): String? {
        return info?.des?.toString()
    }

    /**
     * Set listener for negative button click.
     */
    fun setOnNegativeClick(onClickNegativeBtn: () -> Unit) {
        this.onNegativeClick = onClickNegativeBtn
    }

    /**
     * Set the dialog info.
     */
    fun setInfo(info: DialogInfo) {
        this.info = info
    }

    /**
     * Set listener for positive button click.
     */
    fun setOnPositiveClick(onClickPositiveBtn: () -> Unit) {
        this.onPositiveClick = onClickPositiveBtn
    }
}
