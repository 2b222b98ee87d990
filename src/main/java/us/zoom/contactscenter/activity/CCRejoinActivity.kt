/*
 * Handles a rejoin link by splitting the launching URI's query into an entry ID, a server type and
 * all remaining non-empty parameters. When all three are usable, the video manager is
 * re-initialized if no session is running. It is then asked to fetch its UI with those parameters.
 * The activity never shows a screen and finishes on every path.
 */
package us.zoom.contactscenter.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.sdk.ZoomVideoSDK

internal class CCRejoinActivity : AppCompatActivity() {

    companion object {
        const val TAG = "CCRejoinActivity"
        const val ENTRY_ID_PARAM = "mobileEntryId"
        const val SERVER_TYPE_PARAM = "mobileServerType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent: Intent? = intent
        val data: Uri? = intent?.data
        val configMap: HashMap<String, String> = hashMapOf()
        var entryId: String? = null
        // Stays CCServerWWW when the link has no server type parameter; a present but non-numeric
        // value makes it null, and a null type makes the activity finish without acting.
        var serverType: CCServerType? = CCServerType.CCServerWWW

        data?.let {
            for (name in it.queryParameterNames) {
                val value: String? = it.getQueryParameter(name)
                when {
                    ZmStringUtils.equalsNullSafe(name, ENTRY_ID_PARAM) -> {
                        entryId = value
                    }
                    ZmStringUtils.equalsNullSafe(name, SERVER_TYPE_PARAM) -> {
                        value?.let{
                            serverType = it.toIntOrNull()?.let { n -> CCServerType.fromValue(n) }
                        }
                    }
                    !name.isNullOrEmpty() && !value.isNullOrEmpty() -> {
                        configMap[name] = value
                    }
                    else -> {}
                }
            }
        }

        // The two known parameters never enter configMap, so ?mobileEntryId=abc alone leaves it
        // empty and nothing happens, while ?mobileEntryId=abc&lang=en keeps the default server
        // type and proceeds.
        if (!configMap.isEmpty() && !entryId.isNullOrEmpty()) {
            serverType?.let { type ->
                ZoomCCInterface.apply {
                    if (!containsVideoSdk()) {
                        finish()
                        return;
                    }
                    (getZoomCCVideoService() as? CCVideoMgrImpl)?.let {
                        var mgr: CCVideoMgrImpl? = it
                        // Inside a running session the manager is left as it is and only fetchUI
                        // runs, so rejoin parameters never replace an active session's setup.
                        if (!ZoomVideoSDK.getInstance().isInSession()) {
                            entryId?.let { e ->    // re-initialize with the rejoin parameters when no session is running
                                if (it.isInit()) {
                                    // The released manager can't fetch the UI any more, so the
                                    // service is read again and the new instance is used.
                                    releaseZoomCCService(e)
                                    mgr = getZoomCCVideoService() as? CCVideoMgrImpl
                                }
                                mgr?.initWithRejoinParams(e, type, configMap)
                            }
                        }
                        mgr?.fetchUI(configMap)
                    }
                }
                finish()
            } ?: run {
                finish()
            }
        } else {
            finish()
        }
    }
}
