/*
 * Shared comment fields that OACommentBean extends: the author and replied-to user, content,
 * @-mentions, status and code, and integer Has… flags for location, image, voice and video.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;
import java.util.List;

public class OAShortCommentBean implements Serializable{

    public int Status;
    public int Code;
    public int HasLoc;
    public int HasImage;
    public int HasVoice;
    public int HasVideo;
    public String UserName;
    public long UserSign;
    public String BaseUserName;
    public long BaseUserSign;
    public String Content;
    public List<OAAtUserBean> At;
    public long OrderCreateUser;

}
