package us.zoom.contactscenter.im.banner

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import provider.ListProvider
import kotlin.Lazy
import us.zoom.contactscenter.im.view.dialog.OptionDialog

class CollectInputFragment {

    /**
     * Looks up the long-pressed entry by position. A null entry returns early and the fragment is
     * not notified.
     */
    class QuickReplyDialogListener(
        private val qs: ListProvider<QuickReply?>,
        private val fragment: CollectInputFragment
    ) : OptionDialog.OnItemLongClickListener {
        override fun onItemLongClick(view: View?, which: Int) {
            val quickReply = qs.getItem(which) ?: return
            fragment.onQuickReplyOptionSelected(quickReply)
        }
    }

    internal class SendQuickReplyCallback(
        private val instructionId: String,
        private val buttonId: String,
        private val buttonText: String,
        private val timeout: Boolean
    ) : (Long) -> kotlin.Unit {
        override fun invoke(result: Long) {}
    }

    /**
     * Same pattern as QuickReplyDialogListener for the item list. A null lookup returns early.
     */
    class QuickReplyItemListener(
        private val qs: ListProvider<QuickReply>,
        private val fragment: CollectInputFragment
    ) : OnItemLongClickListener {
        override fun onItemLongClick(view: View?, which: Int) {
            val quickReply = qs.getItem(which) ?: return
            fragment.onQuickReplyItemSelected(quickReply)
        }
    }

    internal class SendTextInputCallback(
        private val instructionId: String,
        private val inputText: String,
        private val timeout: Boolean
    ) : (Long) -> kotlin.Unit {
        override fun invoke(result: Long) {}
    }

    /**
     * Fails fast, naming the fragment, when its arguments were never set, instead of handing back
     * an empty bundle.
     */
    class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    /**
     * Returns the back stack entry for navGraphId. The lookup throws if that graph is not on the
     * back stack.
     */
    class NavGraphEntryProvider(
        private val fragment: Fragment,
        private val navGraphId: Int
    ) : () -> NavBackStackEntry {
        override fun invoke(): NavBackStackEntry {
            return fragment.findNavController().getBackStackEntry(navGraphId)
        }
    }

    /**
     * The lazy entry is read only when the store is requested, which defers the back stack lookup
     * until first access.
     */
    class NavGraphStoreProvider(private val entry: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return entry.value.viewModelStore
        }
    }

    class NavGraphExtrasProvider(
        private val producer: (() -> CreationExtras)?,
        private val entry: Lazy<NavBackStackEntry>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // An explicit extras producer wins. Otherwise the nav graph entry's default extras are
            // used.
            return producer?.invoke() ?: entry.value.defaultViewModelCreationExtras
        }
    }

    class NavGraphFactoryProvider(
        private val entry: Lazy<NavBackStackEntry>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return entry.value.defaultViewModelProviderFactory
        }
    }
}
