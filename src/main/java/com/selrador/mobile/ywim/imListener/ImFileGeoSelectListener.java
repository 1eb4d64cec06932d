/*
 * Reports the finished selection as a list of items of type T.
 */
package com.selrador.mobile.ywim.imListener;

import java.util.List;

public interface ImFileGeoSelectListener<T> {

    void onSelectCompleted(List<T> selectFileOrGeo);
}
