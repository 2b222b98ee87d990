/*
 * Runs one-shot or repeating timers on the main looper for native code. setTimer registers a unit
 * and posts a delayed message; handleMessage calls onTimerImpl, then reposts or drops the unit;
 * cancel removes units by handle.
 */
package us.zoom.contactscenter

import android.os.Handler
import android.os.Looper
import android.os.Message

class CCITimer private constructor() {

    companion object {
        private const val TAG = "CCITimer"

        /**
         * A single shared instance, created on first access under a lock.
         */
        val instance: CCITimer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CCITimer() }
    }

    class TimerUnit {
        var msgWhat = 0
        var interval = 0
        var handlerId: Long = 0
        var isLoop = false
    }

    /**
     * Gives each timer its own message code and is never reset.
     */
    private var mMsgSeed = 0
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            this@CCITimer.handleMessage(msg)
        }
    }
    private val mTimerUnits: MutableList<TimerUnit> = mutableListOf()

    @Synchronized
    private fun handleMessage(msg: Message) {
        val iterator = mTimerUnits.iterator()
        while (iterator.hasNext()) {
            val unit = iterator.next()
            // Only the first unit with a matching message code fires.
            if (msg.what != unit.msgWhat) continue
            onTimerImpl(unit.handlerId)
            if (!unit.isLoop) {
                iterator.remove()
            } else {
                // Reposts only after the callback, so each interval counts from the end of the
                // previous run.
                mHandler.sendEmptyMessageDelayed(unit.msgWhat, unit.interval.toLong())
            }
            break
        }
    }

    @Synchronized
    fun cancel(handler: Long) {
        if (handler == 0L) {
            return
        }

        val iterator = mTimerUnits.iterator()
        while (iterator.hasNext()) {
            // Removes every unit with this handle, so a message that was already posted finds no
            // unit and does nothing.
            if (handler == iterator.next().handlerId) {
                iterator.remove()
            }
        }
    }

    fun init() {
        initImpl()
    }

    @Synchronized
    fun setTimer(handler: Long, interval: Int, loop: Boolean) {
        // A zero handle or a zero interval registers nothing.
        if (handler == 0L) {
            return
        }
        if (interval == 0) {
            return
        }

        val unit = TimerUnit()
        unit.interval = interval
        unit.isLoop = loop
        unit.handlerId = handler
        unit.msgWhat = mMsgSeed++
        mTimerUnits.add(unit)
        mHandler.sendEmptyMessageDelayed(unit.msgWhat, unit.interval.toLong())
    }

    private external fun initImpl()

    private external fun onTimerImpl(handler: Long)

}
