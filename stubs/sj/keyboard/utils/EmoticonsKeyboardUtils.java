// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): soft-keyboard and
// size helpers.
package sj.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class EmoticonsKeyboardUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeSoftKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            closeSoftKeyboard(((Activity) context).getCurrentFocus());
        }
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void openSoftKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, 0);
    }
}
