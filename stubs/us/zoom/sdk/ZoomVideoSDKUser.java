// Stand-in for the vendor video SDK's session user (the SDK can't be had): a user that joined
// locally, known by id, name and the identity the app gave it.
package us.zoom.sdk;

public class ZoomVideoSDKUser {
    private final String userId;
    private final String userName;
    private final String customIdentity;

    public ZoomVideoSDKUser(String userId, String userName, String customIdentity) {
        this.userId = userId;
        this.userName = userName;
        this.customIdentity = customIdentity;
    }

    public String getUserID() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCustomIdentity() {
        return customIdentity;
    }
}
