/*
 * Keeps one lazily created, process-wide registry of dialog entries keyed by window name, and
 * decides which entry to show. enqueueDialog registers an entry and shows it only if its priority
 * matches or beats every queued entry, its dismissRequested flag is set, and the activity is
 * alive; unless showNow is set, it also needs no other entry to be marked shown. When a shown
 * dialog is dismissed, DismissCallback drops its entry and, for dismissible entries, shows the
 * eligible top-priority remainder. The enabled flag gates every show path but not registration.
 */
package us.zoom.contactscenter.common.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class DialogManager {

    /**
     * Stays null until the first addDialog call.
     */
    private var dialogEntries: HashMap<String, DialogEntry>? = null
    /**
     * While false, entries are still registered but none is shown; turning it back on does not by
     * itself show the queued entries.
     */
    var enabled = true

    companion object {
        /**
         * Synchronized lazy initialisation makes concurrent first accesses share a single
         * instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DialogManager() }

        val instance: DialogManager
            get() = lazyInstance.value
    }

    @Synchronized
    fun enqueueDialog(activity: FragmentActivity?, manager: FragmentManager, dialogBuilder: DialogEntry) {
        // The entry is registered only while its dialog is still reachable.
        if (dialogBuilder.dialogRef?.get() != null) {
            addDialog(dialogBuilder)
            if (enabled) showIfHighestPriority(activity, manager, dialogBuilder)
        }
    }

    fun hasShowableDialog(): Boolean {
        return getShowableDialog() != null
    }

    @Synchronized
    fun addDialog(dialogBuilder: DialogEntry?) {
        if (dialogBuilder != null) {
            if (dialogEntries == null) {
                dialogEntries = HashMap()
            }
            // Duplicate names are matched ignoring case, so the first registered entry is kept and
            // later "Main" or "main" entries are silently ignored.
            if (containsDialog(dialogBuilder)) {
                return
            }
            dialogBuilder.windowName?.let { dialogEntries?.put(it, dialogBuilder) }
        }
    }

    /** Returns the entry with the highest priority; on a tie the later entry in iteration order wins. */
    @Synchronized
    fun getTopPriorityDialog(): DialogEntry? {
        val dialogMap = dialogEntries ?: return null
        var priority = -1
        var entry: DialogEntry? = null
        var index = 0
        for ((_, value) in dialogMap) {
            // Seeding with the first entry lets negative priorities win; the initial -1 is never
            // compared.
            if (index == 0) {
                priority = value.priority
                entry = value
            } else {
                if (value.priority >= priority) {
                    priority = value.priority
                    entry = value
                }
            }
            index++
        }

        // Looks the winner up again by its key, which returns the same stored entry.
        return entry?.windowName?.let { dialogMap.get(it) }
    }

    @Synchronized
    fun clearDialogs() {
        dialogEntries?.let { map ->
            map.forEach { (_, u) ->
                val dialog = u.dialogRef?.get()
                // Only dialogs that currently report showing are dismissed, but every entry is
                // then removed.
                if (dialog != null && dialog.isShowing2()) {
                    dialog.dismiss()
                }
            }
        }
        dialogEntries?.clear()
    }

    @Synchronized
    fun getShowableDialog(): DialogEntry? {
        val dialogMap = dialogEntries ?: return null
        dialogMap.forEach { (_, u) ->
            if (u.dialogRef != null && (u.shown || u.dialogRef?.get()?.isShowing2() == true)) {
                return u
            }
        }

        return null
    }

    @Synchronized
    fun removeDialog(dialogName: String) {
        // The lookup is case-sensitive, and removal uses the same name as the map key.
        val dialogEntry = findDialog(dialogName)
        if (dialogEntry != null) {
            val dialog = dialogEntry.dialogRef?.get()
            dialog?.dismiss()
            dialogEntries?.remove(dialogName)
        }
    }

    @Synchronized
    fun findDialog(dialogName: String?): DialogEntry? {
        val dialogMap = dialogEntries ?: return null
        for ((_, value) in dialogMap) {
            if (value.windowName.equals(dialogName)) {
                return value
            }
        }

        return null
    }

    @Synchronized
    private fun showIfHighestPriority(activity: FragmentActivity?, manager: FragmentManager, dialogBuilder: DialogEntry?) {
        if (!enabled) return
        if (dialogBuilder != null && dialogBuilder.dialogRef != null) {
            // For example, if an entry without showNow arrives while another entry is marked
            // shown, it stays queued without showing.
            if (!dialogBuilder.showNow) {
                val showableDialog = getShowableDialog()
                if (showableDialog?.shown == true) {
                    return
                }
            }

            val priority = dialogBuilder.priority
            val dialogInShow = getTopPriorityDialog()
            if (dialogInShow != null) {
                // The new entry is already in the map, so it must tie the highest priority. For
                // example, priority 3 against a queued 5 is not shown and waits for showTopDialog
                // after the higher dialogs are dismissed.
                if (priority >= dialogInShow.priority && dialogBuilder.dismissRequested && isActivityAlive(activity) && !dialogBuilder.shown) {
                    showDialog(dialogBuilder, manager, activity)
                }
            }
        }
    }

    @Synchronized
    fun requestDismiss(dialogName: String) {
        val dialogEntry = findDialog(dialogName)
        if (dialogEntry != null) {
            // This only marks the entry as eligible to show; nothing is dismissed or shown here.
            dialogEntry.dismissRequested = true
        }
    }

    @Synchronized
    private fun showTopDialog(manager: FragmentManager, activity: FragmentActivity?) {
        if (!enabled) return
        val dialogInShow = getTopPriorityDialog()
        // Only the single top entry is tried, so an ineligible top entry keeps all lower ones
        // hidden.
        if (dialogInShow != null && !dialogInShow.shown && dialogInShow.dismissRequested) {
            showDialog(dialogInShow, manager, activity)
        }
    }

    @Synchronized
    fun showIfAllowed(activity: FragmentActivity?, manager: FragmentManager, dialogBuilder: DialogEntry?) {
        if (!enabled) return
        // This ignores priority and any dialog already showing.
        if (dialogBuilder != null && !dialogBuilder.shown && dialogBuilder.dismissRequested && dialogBuilder.dialogRef != null && isActivityAlive(activity)) {
            showDialog(dialogBuilder, manager, activity)
        }
    }

    @Synchronized
    private fun containsDialog(dialogBuilder: DialogEntry?): Boolean {
        val dialogMap = this.dialogEntries ?: return false
        for ((_, value) in dialogMap) {
            if (dialogBuilder != null && value.windowName.equals(dialogBuilder.windowName, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    private fun showDialog(
        dialogBuilder: DialogEntry,
        manager: FragmentManager,
        activity: FragmentActivity?,
    ) {
        if (dialogBuilder.dialogRef != null) {
            // The entry is flagged and the callback is attached before show(), so a dismissal
            // during show already reaches DismissCallback.
            dialogBuilder.shown = true
            dialogBuilder.dialogRef?.get()?.setDismissCallback(DismissCallback(dialogBuilder, this, manager, activity))
            dialogBuilder.dialogRef?.get()?.show(activity, manager)
        }
    }

    private class DismissCallback(
        private val dialogBuilder: DialogEntry,
        private val manager: DialogManager,
        private val fragmentManager: FragmentManager,
        private val activity: FragmentActivity?,
    ) : DialogDismissListener {
        override fun onDismiss() {
            // Acts only if the dialog is still reachable and its own name equals the entry's
            // window name, ignoring case; otherwise the entry's state is left unchanged.
            if (dialogBuilder.dialogRef?.get()?.getDialogName().equals(dialogBuilder.windowName, ignoreCase = true)
            ) {
                dialogBuilder.shown = false
                val dialogMap = manager.dialogEntries
                dialogBuilder.windowName?.let { dialogMap?.remove(it) }
                // A non-dismissible entry's dismissal does not advance the queue.
                if (dialogBuilder.dismissible) {
                    manager.showTopDialog(fragmentManager, activity)
                }
            }
        }
    }

    private fun isActivityAlive(activity: Activity?): Boolean {
        // Showing needs an activity that is present, not destroyed and not finishing.
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
