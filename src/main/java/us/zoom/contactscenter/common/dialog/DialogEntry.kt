/*
 * Bundles a managed dialog with the flags that DialogManager uses to queue, show and dismiss it. A
 * mutable Builder collects the settings through paired setter and chainable styles, and the entry
 * copies each value once at construction. After that the entry and builder are unlinked, and
 * DialogManager reads and updates the entry's fields as the dialog moves through its lifecycle.
 */
package us.zoom.contactscenter.common.dialog

import java.lang.ref.WeakReference

class DialogEntry(builder: Builder) {

    /**
     * Held weakly so the entry never keeps the dialog alive; enqueueDialog drops an entry whose
     * dialog has already been collected.
     */
    var dialogRef: WeakReference<ManagedDialog?>? = WeakReference(builder.getDialog())
    /**
     * Compared against the top-priority queued entry, and a larger value wins.
     */
    var priority: Int = builder.getPriority()
    /**
     * Serves as the registry key; an entry with a null name is never stored.
     */
    var windowName: String? = builder.getWindowName()
    var dismissible: Boolean = builder.isDismissible()
    /**
     * DialogManager sets this to true just before showing and back to false on dismissal; an entry
     * already marked shown is never shown again.
     */
    var shown: Boolean = builder.isShown()
    /**
     * Filled from the builder's canShow, and DialogManager requires it to be true before showing
     * an entry; requestDismiss can set it later.
     */
    var dismissRequested: Boolean = builder.isCanShow()
    /**
     * When true, enqueueing skips the check that another queued entry is already shown, so this
     * dialog can appear over it.
     */
    var showNow: Boolean = builder.isShowNow()

    /**
     * Defaults leave the entry unshown, at priority 0, dismissible, and not yet allowed to show.
     */
    class Builder {
        private var showNow: Boolean = false
        private var dialog: ManagedDialog? = null
        private var canShow: Boolean = false
        private var priority: Int = 0
        private var windowName: String? = null
        private var shown = false
        private var dismissible: Boolean = true

        fun build(): DialogEntry {
            return DialogEntry(this)
        }

        fun setShowNow(show: Boolean) {
            this.showNow = show
        }

        fun withShowNow(show: Boolean): Builder {
            this.showNow = show
            return this
        }

        fun isShowNow(): Boolean {
            return this.showNow
        }

        fun setDismissible(show: Boolean) {
            this.dismissible = show
        }

        fun isDismissible(): Boolean {
            return this.dismissible
        }

        fun withDismissible(show: Boolean): Builder {
            this.dismissible = show
            return this
        }

        fun withWindowName(windowName: String?): Builder {
            this.windowName = windowName
            return this
        }

        fun withDialog(dialog: ManagedDialog): Builder {
            this.dialog = dialog
            return this
        }

        fun setDialog(dialog: ManagedDialog?) {
            this.dialog = dialog
        }

        fun getDialog(): ManagedDialog? {
            return this.dialog
        }

        fun withCanShow(canShow: Boolean): Builder {
            this.canShow = canShow
            return this
        }

        fun setCanShow(canShow: Boolean) {
            this.canShow = canShow
        }

        fun isCanShow(): Boolean {
            return this.canShow
        }

        fun withPriority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun setPriority(priority: Int) {
            this.priority = priority
        }

        fun getPriority(): Int {
            return this.priority
        }

        fun getWindowName(): String? {
            return this.windowName
        }

        fun setWindowName(windowName: String?) {
            this.windowName = windowName
        }

        fun withShown(shown: Boolean): Builder {
            this.shown = shown
            return this
        }

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown(): Boolean {
            return this.shown
        }
    }
}
