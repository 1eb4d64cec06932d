/*
 * After signing in, opens the track screen in type 5 with a single GPS record. Clicking the first
 * entry in its user list must leave the first map mark at that record's latitude.
 */
package com.selrador.mobile.activity.location;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OGPS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The several users' map marks each user, and a tap on a user's name goes to that user's mark. */
@RunWith(RobolectricTestRunner.class)
public class TrackScreensTest {

    @Test
    public void aTappedUserIsShownOnTheMap() throws Exception {
        OtherVersionScreens.signIn();
        T_OGPS where = new T_OGPS();
        where.UserSign = 2;
        where.Lat = 30.5;
        where.Lng = 114.3;
        where.Address = "武汉";
        ArrayList<T_OGPS> users = new ArrayList<>();
        users.add(where);
        Bundle extras = new Bundle();
        extras.putInt("TRACK_TYPE", 5);
        // The records go in as a parcelable array list under TRACK_LIST, alongside the type read
        // from TRACK_TYPE.
        extras.putParcelableArrayList("TRACK_LIST", users);
        TrackActivity track = open(TrackActivity.class, extras);
        ((ViewGroup) track.findViewById(R.id.track_layout_list)).getChildAt(0).performClick();
        // A delta of 0 demands exactly the latitude passed in, 30.5.
        assertEquals(30.5, track.mMarkArray.get(0).getPosition().latitude, 0);
    }
}
