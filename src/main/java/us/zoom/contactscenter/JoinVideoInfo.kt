/*
 * Immutable, serializable bundle of the session, agent, disclaimer, recording, caption and
 * rejoin-link settings needed to join a video session.
 */
package us.zoom.contactscenter

import java.io.Serializable

/**
 * Every Boolean flag defaults to false; the strings, recording policy, language list and rejoin
 * time limit have no defaults.
 */
data class JoinVideoInfo(
    val sessionName: String,
    val sessionTNumber: String,
    val seesionAgentName: String,
    val disclaimerContent: String,
    val isCustomerMirrorVideoEnabled: Boolean=false,
    val isTransfer: Boolean=false,
    val recordingPolicy: CCVideoRecordingPolicy,
    val isEnableAutoCaptions : Boolean=false,
    val isEnableFullTranscription : Boolean=false,
    val transcriptionLanguageInfos:List<VideoTranscriptionLanguageInfo>,
    val isEnableRejoinLink:Boolean=false,
    val rejoinLinkDomain:String,
    val rejoinLinkLimitTime:Int,
    val isHasBeenConsumed:Boolean=false,
    val isRejoin: Boolean = false
):
    Serializable {

}
