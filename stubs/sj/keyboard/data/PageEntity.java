// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): one page of an
// emoticon set; it makes its own view.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

public abstract class PageEntity {
    public abstract View instantiateItem(ViewGroup container, int position);
}
