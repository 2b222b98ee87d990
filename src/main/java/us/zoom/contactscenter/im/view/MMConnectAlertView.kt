/*
 * Shows a dismissible connection alert banner for one IM entry, and the banner starts hidden.
 * While the view is attached to a window it listens to CCIMLoginSink. IM callbacks whose entry id
 * matches the one given through setEntryId update the connected flag, and the view then recomputes
 * its visibility against a fresh network check. Tapping the banner decides visibility from the
 * network alone and then runs the callback from setOnViewConnectAlertClick, so that callback must
 * be set before the first tap. The close button only hides the banner.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.NetworkUtil

class MMConnectAlertView : LinearLayout, View.OnClickListener {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isNetworkAvailable = false
    private var isImConnected = false
    private lateinit var networkAlertText: TextView
    private lateinit var closeButton: View
    private var entryId: String? = null

    private lateinit var onClick: () -> Unit

    // Tracks the IM connection state of the entry this view belongs to
    private val loginListener: CCIMLoginSink.ICCIMLoginListener = object : CCIMLoginSink.CCIMLoginListenerAdapter() {
        override fun onIMStatus(iEntryId: String, status: IMStatus?) {
            if (ZmStringUtils.equalsNullSafe(entryId, iEntryId)) {
                // Connecting counts the same as connected, so the banner stays hidden while a
                // connection is in progress if the network is up. A null status counts as
                // disconnected.
                isImConnected = status != null && (status.value == IMStatus.IMStatusConnected.value
                        || status.value == IMStatus.IMStatusConnecting.value)
                updateVisibility()
            }
        }

        override fun onIMError(iEntryId: String, error: Int, detailResult: Long) {
            if (ZmStringUtils.equalsNullSafe(entryId, iEntryId)) {
                // Any error for this entry marks it disconnected, so the banner shows whatever the
                // network state.
                isImConnected = false
                updateVisibility()
            }
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.zm_connect_alert, this)
        networkAlertText = findViewById(R.id.txtNetworkAlert)
        closeButton = findViewById(R.id.btnClose)
        // A tap anywhere on the banner goes to onClick(v), which runs the caller's callback.
        setOnClickListener(this)

        // Closing hides the banner without running the callback.
        closeButton.setOnClickListener {
            visibility = GONE
        }

        // The banner stays hidden until an IM callback or a tap decides otherwise.
        visibility = GONE
    }

    private fun updateNetworkState() {
        isNetworkAvailable = NetworkUtil.isNetworkAvailable(ZoomCCInterface.application)
    }

    // The alert is hidden only while the network is available and IM is connected or connecting
    private fun updateVisibility() {
        // The network is re-read on every update so a stale flag is never used. For example, IM
        // connected but network down gives VISIBLE.
        updateNetworkState()
        visibility = if (isNetworkAvailable && isImConnected) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attachment, and the listener is removed on detach so the sink
        // stops calling this view.
        CCIMLoginSink.instance.addListener(loginListener)
        // This refreshes only the cached flag. Visibility stays as it was until the next IM
        // callback or tap.
        updateNetworkState()
    }

    override fun onDetachedFromWindow() {
        CCIMLoginSink.instance.removeListener(loginListener)
        super.onDetachedFromWindow()
    }

    override fun onClick(v: View) {
        // The IM flag is ignored here, so with the network up the banner hides even if IM is
        // disconnected.
        visibility = if (!NetworkUtil.isNetworkAvailable(ZoomCCInterface.application)) VISIBLE else GONE
        onClick.invoke()
    }

    fun setEntryId(entryId: String?) {
        this.entryId = entryId
    }

    fun setOnViewConnectAlertClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    companion object {
        const val TAG = "MMConnectAlertView"
    }
}
