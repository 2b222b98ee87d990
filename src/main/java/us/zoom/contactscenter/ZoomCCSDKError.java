package us.zoom.contactscenter;

import us.zoom.sdk.ZoomVideoSDKErrors;

/**
 * SDK error type.
 */
public interface ZoomCCSDKError extends ZoomVideoSDKErrors {

    /**
     * IM error codes start at 100000; kUserNameLength opens a separate range at 110000.
     */
    int kIMErrorOK = 0; // Indicates the operation is successful.

    int kIMErrorUnknown = 100000; // Indicates unknown error.
    int kIMErrorInvalidApp = 100001;
    int kIMErrorInvalidParam = 100002;
    int kIMErrorAuth = 100003;
    int kIMErrorKicked = 100004;
    int kIMErrorClient = 100005;
    int kIMErrorServer = 100006;
    int kIMErrorNetwork = 100007;

    int kUserNameLength = 110000;

}
