/*
 * Opens the image picker and the picture pager through OtherVersionScreens, each after signing in,
 * with a hand-built extras bundle, then reads back what their views display. The picker gets a
 * FileTraversal parcelled under "data" plus the count of images already chosen. The pager gets a
 * list of picture URIs, a start index, a title and a select flag.
 */
package com.selrador.mobile.imageframe;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The image picker shows the given folder's images and how many are already chosen; the pager shows the chosen pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImageframeScreensTest {

    @Test
    public void folderShowsItsImagesAndTheChosenCount() throws Exception {
        OtherVersionScreens.signIn();
        // FileTraversal is filled field by field: filename names the folder and filecontent holds
        // three paths, so the grid's adapter is expected to count exactly three items.
        FileTraversal folder = new FileTraversal();
        folder.filename = "Camera";
        folder.filecontent.addAll(Arrays.asList("/sdcard/DCIM/Camera/a.jpg", "/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/c.jpg"));
        Bundle extras = new Bundle();
        extras.putParcelable("data", folder);
        // chouseImgSize is the number of images chosen before the picker opens; with 2, the
        // button3 label is expected to read 已选择(2)张.
        extras.putInt("chouseImgSize", 2);
        ImgsActivity imgs = open(ImgsActivity.class, extras);
        assertEquals(3, ((GridView) imgs.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("已选择(2)张", ((TextView) imgs.findViewById(R.id.button3)).getText().toString());
    }

    @Test
    public void pagerShowsWhichOfThePicturesIsOn() throws Exception {
        OtherVersionScreens.signIn();
        Bundle extras = new Bundle();
        extras.putStringArrayList("listPicName", new ArrayList<>(Arrays.asList("file:///sdcard/DCIM/a.jpg", "file:///sdcard/DCIM/b.jpg")));
        // With toFlag 0 and a list of two pictures, the title view is expected to read 1/2.
        extras.putInt("toFlag", 0);
        extras.putString("title", "聊天图片");
        extras.putBoolean("isSelectShow", true);
        assertEquals("1/2", ((TextView) open(ViewPagerActivity.class, extras).findViewById(R.id.tv_title)).getText().toString());
    }
}
