/*
 * Collects the views of the im_chat_messages layout into one object: a ZMKeyboardDetector, an
 * AppBarLayout, a MaterialToolbar, a SwipeRefreshLayout, a ZMRecyclerView, a CoordinatorLayout, a
 * ComposeView and an MMConnectAlertView. bind resolves all eight in a fixed order and builds the
 * object only when every one exists. inflate creates the layout and routes it through bind. The
 * fields are final references into a single tree whose top is the ConstraintLayout returned by
 * getRoot.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.ComposeView;
import us.zoom.contactscenter.im.view.MMConnectAlertView;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector;

public final class ImChatMessagesBinding implements ViewBinding {
   /**
    * Filled by casting the view passed to bind. A top-level element of another type throws
    * ClassCastException instead of the missing-view error.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ZMKeyboardDetector keyboardDetector;

   @NonNull
   public final AppBarLayout layoutAppBar;

   @NonNull
   public final SwipeRefreshLayout layoutSwipeRefresh;

   @NonNull
   public final ZMRecyclerView listMessage;

   @NonNull
   public final CoordinatorLayout listMessageContent;

   @NonNull
   public final MaterialToolbar toolbar;

   @NonNull
   public final ComposeView viewCompose;

   @NonNull
   public final MMConnectAlertView viewConnectAlert;

   /**
    * Stores the nine references as given without checking them. bind is the path that makes sure
    * none is null.
    */
   public ImChatMessagesBinding(@NonNull ConstraintLayout rootView,
           @NonNull ZMKeyboardDetector keyboardDetector, @NonNull AppBarLayout layoutAppBar,
           @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull ZMRecyclerView listMessage,
           @NonNull CoordinatorLayout listMessageContent, @NonNull MaterialToolbar toolbar,
           @NonNull ComposeView viewCompose, @NonNull MMConnectAlertView viewConnectAlert) {
     this.rootView = rootView;
     this.keyboardDetector = keyboardDetector;
     this.layoutAppBar = layoutAppBar;
     this.layoutSwipeRefresh = layoutSwipeRefresh;
     this.listMessage = listMessage;
     this.listMessageContent = listMessageContent;
     this.toolbar = toolbar;
     this.viewCompose = viewCompose;
     this.viewConnectAlert = viewConnectAlert;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ImChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
     // Convenience overload: no parent, and the root is not attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ImChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attach false lets the inflater pick layout params for that parent,
     // while attaching stays under the control of the flag below. A true flag with a null parent
     // throws at addView.
     View root = inflater.inflate(R.layout.im_chat_messages, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ImChatMessagesBinding bind(@NonNull View rootView) {
     // Stops at the first required view that is missing and reports its id.
     int id;
     // The block runs the eight lookups in sequence and breaks out at the first null, so the code
     // after the block runs only on failure.
     missingId: {
       id = R.id.keyboardDetector;
       // Lookups go through the children of rootView and never match the root itself. An id placed
       // only on the top-level ConstraintLayout would therefore count as missing.
       ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
       if (keyboardDetector == null) {
         break missingId;
       }

       id = R.id.layoutAppBar;
       AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
       if (layoutAppBar == null) {
         break missingId;
       }

       id = R.id.layoutSwipeRefresh;
       SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
       if (layoutSwipeRefresh == null) {
         break missingId;
       }

       id = R.id.listMessage;
       ZMRecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
       if (listMessage == null) {
         break missingId;
       }

       id = R.id.listMessageContent;
       // listMessageContent and listMessage are each looked up from rootView. Each only needs to
       // be somewhere below the root, and nothing here checks that one sits inside the other.
       CoordinatorLayout listMessageContent = ViewBindings.findChildViewById(rootView, id);
       if (listMessageContent == null) {
         break missingId;
       }

       id = R.id.toolbar;
       MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       id = R.id.viewCompose;
       ComposeView viewCompose = ViewBindings.findChildViewById(rootView, id);
       if (viewCompose == null) {
         break missingId;
       }

       id = R.id.viewConnectAlert;
       MMConnectAlertView viewConnectAlert = ViewBindings.findChildViewById(rootView, id);
       if (viewConnectAlert == null) {
         break missingId;
       }

       // Argument order must match the constructor's parameters. Several neighbours have different
       // types, so a swap there fails to compile rather than binding the wrong view.
       return new ImChatMessagesBinding((ConstraintLayout) rootView, keyboardDetector,
           layoutAppBar, layoutSwipeRefresh, listMessage, listMessageContent, toolbar,
           viewCompose, viewConnectAlert);
     }
     // Example: a layout lacking viewCompose passes the first six checks and leaves id at
     // viewCompose's id. The exception message then ends with that resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
