package com.selrador.mobile.vus;

/**
 * Holds the Callbacks that a page showing fragments implements.
 */
public class CallbackFragment {
    public interface Callbacks {
        void onItemSelected(long l);

        int getSelectedFragment();
    }
}
