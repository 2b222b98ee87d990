/*
 * Adds a click listener that drops clicks arriving too soon after the last accepted one. One
 * top-level timestamp serves every view.
 */
package us.zoom.contactscenter.common

import android.view.View

/**
 * Shared by all views, so a click on one view inside the interval also blocks another view.
 */
var lastClickTime = 0L

/**
 * 对[android.view.View.OnClickListener]的扩展，用于做点击防抖处理
 *
 * @param interval 时长
 * @param onClick 点击事件
 */
fun View.setOnDebouncedClickListener(interval: Long = 400, onClick: (View) -> Unit) {
    this.setOnClickListener {
        debounceClick(interval, onClick, it)
    }
}

private fun debounceClick(interval: Long, onClick: (View) -> Unit, it: View?) {
    val currentClickTime = System.currentTimeMillis()

    // With interval 400, clicks at 1000, 1300 and 1400 run, skip, run. Skipped clicks leave the
    // timestamp unchanged.
    if (lastClickTime == 0L || (currentClickTime - lastClickTime) >= interval) {
        lastClickTime = currentClickTime
        //抛出点击事件
        onClick(it!!)
    }
}
