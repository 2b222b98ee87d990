// Stand-in for the vendor video SDK's live transcription helper (the SDK can't be had); the SDK's
// callers only pass its nested types on.
package us.zoom.sdk;

public interface ZoomVideoSDKLiveTranscriptionHelper {
    enum ZoomVideoSDKLiveTranscriptionStatus {
    }

    enum ZoomVideoSDKLiveTranscriptionOperationType {
    }

    interface ILiveTranscriptionMessageInfo {
    }

    interface ILiveTranscriptionLanguage {
    }
}
