/*
 * Binds the chat fragment layout: a ConstraintLayout root containing ten required views. Among
 * them are an app bar with a toolbar, a swipe-refresh wrapper, a message list inside a coordinator
 * layout, a compose view and its group, a send button, a keyboard detector and a connect alert
 * view. inflate creates the tree and hands the root to bind, which resolves each child by id in a
 * fixed order and passes them all to the constructor. Every field is filled once in the
 * constructor and never reassigned.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FragmentChatBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id btnNewChat, not an id matching this field's name; renaming one
     * does not change the other.
     */
    public final androidx.appcompat.widget.AppCompatButton sendButton;

    public final android.widget.FrameLayout composeGroup;

    public final us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector keyboardDetector;

    public final com.google.android.material.appbar.AppBarLayout layoutAppBar;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh;

    public final us.zoom.contactscenter.other.ZMRecyclerView listMessage;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout listMessageContent;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Filled from the id viewCompose; likewise, connectAlertView comes from viewConnectAlert.
     */
    public final us.zoom.contactscenter.im.view.ComposeView composeView;

    public final us.zoom.contactscenter.im.view.MMConnectAlertView connectAlertView;

    /**
     * Takes every view as given, with no null checks, so only bind guarantees that all fields are
     * non-null.
     */
    public FragmentChatBinding(ConstraintLayout rootView,
                                androidx.appcompat.widget.AppCompatButton sendButton,
                                android.widget.FrameLayout composeGroup,
                                us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector keyboardDetector,
                                com.google.android.material.appbar.AppBarLayout layoutAppBar,
                                androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh,
                                us.zoom.contactscenter.other.ZMRecyclerView listMessage,
                                androidx.coordinatorlayout.widget.CoordinatorLayout listMessageContent,
                                com.google.android.material.appbar.MaterialToolbar toolbar,
                                us.zoom.contactscenter.im.view.ComposeView composeView,
                                us.zoom.contactscenter.im.view.MMConnectAlertView connectAlertView) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.composeGroup = composeGroup;
        this.keyboardDetector = keyboardDetector;
        this.layoutAppBar = layoutAppBar;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.listMessage = listMessage;
        this.listMessageContent = listMessageContent;
        this.toolbar = toolbar;
        this.composeView = composeView;
        this.connectAlertView = connectAlertView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the tree with no parent, so layout params from a container are not applied and
     * nothing is attached.
     */
    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater,
    android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; attaching happens through addView below, so attachToParent
        // set to true with a null parent fails there.
        android.view.View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ten ids in the order btnNewChat, composeGroup, keyboardDetector, layoutAppBar,
     * layoutSwipeRefresh, listMessage, listMessageContent, toolbar, viewCompose, viewConnectAlert.
     * id is updated before each lookup, so when one returns null the break leaves id on that entry
     * and the code below reports it. For example, a layout lacking toolbar passes seven checks and
     * then throws naming toolbar, while the later views are never searched.
     */
    public static FragmentChatBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.btnNewChat;
            androidx.appcompat.widget.AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.composeGroup;
            android.widget.FrameLayout composeGroup = ViewBindings.findChildViewById(rootView, id);
            if (composeGroup == null) {
                break missingId;
            }
            id = R.id.keyboardDetector;
            us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }
            id = R.id.layoutAppBar;
            com.google.android.material.appbar.AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppBar == null) {
                break missingId;
            }
            id = R.id.layoutSwipeRefresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwipeRefresh == null) {
                break missingId;
            }
            id = R.id.listMessage;
            us.zoom.contactscenter.other.ZMRecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
            if (listMessage == null) {
                break missingId;
            }
            id = R.id.listMessageContent;
            androidx.coordinatorlayout.widget.CoordinatorLayout listMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (listMessageContent == null) {
                break missingId;
            }
            id = R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.viewCompose;
            us.zoom.contactscenter.im.view.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.viewConnectAlert;
            us.zoom.contactscenter.im.view.MMConnectAlertView connectAlertView = ViewBindings.findChildViewById(rootView, id);
            if (connectAlertView == null) {
                break missingId;
            }
            // The root cast happens last, so a wrong root type surfaces as ClassCastException only
            // when every child was found.
            return new FragmentChatBinding((ConstraintLayout) rootView, sendButton, composeGroup,
                    keyboardDetector, layoutAppBar, layoutSwipeRefresh, listMessage,
                    listMessageContent, toolbar, composeView, connectAlertView);
        }
        // Resolves the numeric id back to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
