// Stand-in for the Tencent IM SDK (not served by any registry): user profiles.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private TIMFriendshipManager() {
    }

    /**
     * One profile per identifier, in the order asked; a user who never set one has empty fields.
     */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        LocalImServer.get().getUsersProfile(identifiers, cb);
    }

    /**
     * The profile as known on this machine, without waiting; null for a user never seen.
     */
    public TIMUserProfile queryUserProfile(String identifier) {
        return LocalImServer.get().knownProfile(identifier);
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        LocalImServer.get().setProfile(nickName, null, cb);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        LocalImServer.get().setProfile(null, faceUrl, cb);
    }
}
