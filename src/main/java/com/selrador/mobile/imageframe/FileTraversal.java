package com.selrador.mobile.imageframe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One image folder: its name and the full paths of the images in it. ImgFileListActivity hands it
 * to ImgsActivity as the "data" extra.
 */
public class FileTraversal implements Parcelable {

    public String filename;
    public List<String> filecontent = new ArrayList<String>();

    public FileTraversal() {
    }

    protected FileTraversal(Parcel in) {
        filename = in.readString();
        filecontent = new ArrayList<String>();
        in.readStringList(filecontent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeStringList(filecontent);
    }

    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        @Override
        public FileTraversal createFromParcel(Parcel in) {
            return new FileTraversal(in);
        }

        @Override
        public FileTraversal[] newArray(int size) {
            return new FileTraversal[size];
        }
    };
}
