// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): the panel area under
// an input bar. It holds one function view per key, shows one at a time in place of the soft
// keyboard, and tells its listeners when it opens, closes or changes panel.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class FuncLayout extends LinearLayout {
    public static final int DEF_KEY = Integer.MIN_VALUE;

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener funcChangeListener;
    private int currentFuncKey = DEF_KEY;
    private int height;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        View old = funcViews.get(key);
        if (old != null) removeView(old);
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A second tap on the open panel's button hands over to the soft keyboard (or takes it away);
     * any other key closes the keyboard and shows that panel.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (currentFuncKey == key && getVisibility() == VISIBLE) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                currentFuncKey = DEF_KEY;
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (funcViews.get(key) == null) return;
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (funcChangeListener != null) funcChangeListener.onFuncChange(key);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) funcViews.valueAt(i).setVisibility(GONE);
        currentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    public void setVisibility(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : keyBoardListeners) l.OnFuncPop(height);
        } else {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : keyBoardListeners) l.OnFuncClose();
        }
    }

    /** True while no panel is chosen, the area only standing in for the soft keyboard. */
    public boolean isOnlyShowSoftKeyboard() {
        return currentFuncKey == DEF_KEY;
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public void updateHeight(int height) {
        this.height = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        funcChangeListener = listener;
    }
}
