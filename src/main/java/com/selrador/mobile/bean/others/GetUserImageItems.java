/*
 * Holds a user's image bytes together with the image's update time and the user id.
 */
package com.selrador.mobile.bean.others;

public class GetUserImageItems {
    private byte[] Image;
    private String UpdateTime;
    private int UserSign;

    public GetUserImageItems() {
    }

    /**
     * Stores the given array reference itself, so later changes to that array show through
     * getImage.
     */
    public GetUserImageItems(byte[] image, String updateTime, int userSign) {
        Image = image;
        UpdateTime = updateTime;
        UserSign = userSign;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getUserSign() {
        return UserSign;
    }

    public void setUserSign(int userSign) {
        UserSign = userSign;
    }

    @Override
    public String toString() {
        // Writes the word null in place of the image bytes, so the output length does not depend
        // on image size.
        return "GetUserImageItems [Image=" + null
                + ", UpdateTime=" + UpdateTime + ", UserSign=" + UserSign + "]";
    }
}
