// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): told when an
// emoticon (or the delete key, isDelBtn) is tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
