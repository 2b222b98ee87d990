package us.zoom.contactscenter.common.dialog

// 确认回调接口，用于处理确认操作
interface OnConfirmListener {
    // 确认操作
    fun onConfirm()
}
