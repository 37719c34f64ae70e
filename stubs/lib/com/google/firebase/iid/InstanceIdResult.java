// Stand-in for Firebase instance id (firebase-iid), which needs Google Play services and Google's
// servers. Plain: holds the locally made token.
package com.google.firebase.iid;

public final class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
