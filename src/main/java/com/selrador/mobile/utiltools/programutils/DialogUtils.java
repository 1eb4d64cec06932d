/*
 * Shows Material Dialogs for loading, confirmation, progress, plain lists, single and multiple
 * choice, and text input, and turns button and item clicks into small callback interfaces.
 * Instance methods run on one lazily created shared object that keeps the latest dialog of each
 * kind in a field, so closeLoadDialog and the getters reach only the most recent one; the static
 * methods keep nothing. Confirm dialogs call positiveClick on any TipsCallBack but call
 * negativeClick only when the callback is a DialogCallBack. Input dialogs add a watcher that cuts
 * the text down to the maximum length.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class DialogUtils {

    /**
     * Single shared instance, created on the first call to get(); every caller therefore shares
     * the dialog fields below.
     */
    private static DialogUtils dialogHelp;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DialogUtils get() {
        if (dialogHelp == null) {
            dialogHelp = new DialogUtils();
        }
        return dialogHelp;
    }

    /**
     * Each field holds only the most recently shown dialog of its kind. Every show call overwrites
     * it, so an earlier dialog of the same kind can no longer be reached through this class.
     */
    private MaterialDialog loadDialog;
    private MaterialDialog tipsDialog;
    private MaterialDialog progressDialog;
    private MaterialDialog listDialog;
    private MaterialDialog inputDialog;

    /**
     * Returns the last dialog shown by showTipsDialog or showPositiveDialog, or null if neither
     * has run yet.
     */
    public MaterialDialog getTipDialog() {
        return tipsDialog;
    }

    /**
     * Gives callers the dialog from showProgressDialog so they can move its bar; it is null until
     * that method runs.
     */
    public MaterialDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Shows an indeterminate spinner (progress(true, 0)) that the user can always cancel. It is
     * stored in loadDialog so that closeLoadDialog can dismiss it later.
     */
    public void showLoadDialog(Context context, String content) {
        loadDialog = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(true)
                .show();
    }

    /**
     * Shows the same spinner, but the caller chooses whether it can be cancelled. The dialog is
     * also returned so the caller can dismiss it or attach listeners directly.
     */
    public MaterialDialog showLoadDialog(Context context, String content, boolean canCancle) {
        loadDialog = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(canCancle)
                .show();
        return loadDialog;
    }

    /**
     * Dismisses only the last load dialog shown; it does nothing when none has been shown yet.
     */
    public void closeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Receives only the confirm button. Callers that also need the cancel button pass a
     * DialogCallBack instead.
     */
    public static interface TipsCallBack {
        void positiveClick();
    }

    /**
     * The dialogs test for this subtype with instanceof, so a plain TipsCallBack is never told
     * about negative clicks.
     */
    public static interface DialogCallBack extends TipsCallBack {
        void negativeClick();
    }

    /**
     * Two-button confirm dialog whose labels come from the submit and cancel string resources.
     */
    public void showTipsDialog(Context context, String content, TipsCallBack callBack) {
        showTipsDialog(context, content, context.getString(R.string.submit), context.getString(R.string.cancel), callBack);
    }


    /**
     * Dialog that cannot be cancelled, with the caller's labels, a confirm button coloured
     * common_style_blue and a cancel button coloured common_style_gray_hint_9.
     */
    public void showTipsDialog(Context context, String content, String strPos, String strNeg, TipsCallBack callBack) {
        tipsDialog = new MaterialDialog.Builder(context)
                .content(content)
                .cancelable(false)// 不可给点击取消
                .positiveText(strPos)
                .negativeText(strNeg)
                .positiveColor(context.getResources().getColor(R.color.common_style_blue))
                .negativeColor(context.getResources().getColor(R.color.common_style_gray_hint_9))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // On a negative click, a DialogCallBack is told first and the dialog is
                    // dismissed after.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null && callBack instanceof DialogCallBack) {
                            ((DialogCallBack) callBack).negativeClick();
                        }
                        dialog.dismiss();
                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    // onAny fires for every button, the negative one included, so the check on the
                    // POSITIVE name keeps positiveClick to the confirm button. The dialog is
                    // dismissed through the tipsDialog field before the callback runs.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        tipsDialog.dismiss();
                        if (TextUtils.equals(which.name(), "POSITIVE") && callBack != null) {
                            callBack.positiveClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Fully configurable variant: cancelability, labels and colours come from the caller. The
     * colours are colour ints, not resource ids. The positive handler only forwards the click,
     * while the negative handler also calls dismiss.
     */
    public void showTipsDialog(Context context, boolean cancelAble, String content, String positiveStr, int positiveColor, String negativeStr, int negativeColor, final TipsCallBack callBack) {
        tipsDialog = new MaterialDialog.Builder(context)
                .content(content)
                .cancelable(cancelAble)
                .positiveText(positiveStr)
                .negativeText(negativeStr)
                .positiveColor(positiveColor)
                .negativeColor(negativeColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null) {
                            callBack.positiveClick();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null && callBack instanceof DialogCallBack) {
                            ((DialogCallBack) callBack).negativeClick();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same as the variant above, except the colours are fixed to the blue and grey resources.
     */
    public void showTipsDialog(Context context, boolean cancelAble, String content, String positiveStr, String negativeStr, final TipsCallBack callBack) {
        tipsDialog = new MaterialDialog.Builder(context)
                .content(content)
                .cancelable(cancelAble)
                .positiveText(positiveStr)
                .negativeText(negativeStr)
                .positiveColor(context.getResources().getColor(R.color.common_style_blue))
                .negativeColor(context.getResources().getColor(R.color.common_style_gray_hint_9))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null) {
                            callBack.positiveClick();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null && callBack instanceof DialogCallBack) {
                            ((DialogCallBack) callBack).negativeClick();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Only positive text is set, so the dialog has a single confirm button. It cannot be cancelled
     * by tapping outside it or pressing back.
     */
    public void showPositiveDialog(Context context, String content, String positiveStr, final TipsCallBack callBack) {
        tipsDialog = new MaterialDialog.Builder(context)
                .content(content)
                .cancelable(false)// 不可给点击取消
                .positiveText(positiveStr)
                .positiveColor(context.getResources().getColor(R.color.common_style_blue))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null && callBack instanceof DialogCallBack) {
                            ((DialogCallBack) callBack).negativeClick();
                        }
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null) {
                            callBack.positiveClick();
                        }
                    }
                })
                .show();
    }


    /**
     * Determinate bar from 0 to 100 with the min/max numbers shown (the third progress argument)
     * and the content centred. It is stored in progressDialog so callers can advance it through
     * getProgressDialog.
     */
    public void showProgressDialog(Context context, boolean cancelAble, String title, String content) {
        progressDialog = new MaterialDialog.Builder(context)
                .title(title)
                .cancelable(cancelAble)
                .content(content)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                // 后面的值是最大值
                .show();
    }

    /**
     * Titled list with a grey cancel button. A tap passes the row index and its text as a String
     * to back; for example, tapping the second of {"A","B"} calls clickItem(1, "B").
     */
    public void showListMenuDialog(Context context, boolean cancelAble, String title, String[] selects, final DialogItemBack back) {
        listDialog = new MaterialDialog.Builder(context)
                .title(title)
                .cancelable(cancelAble)
                .items(selects)
                .negativeText(context.getString(R.string.cancel))
                .negativeColor(context.getResources().getColor(R.color.common_style_gray_hint_9))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (back != null) {
                            back.clickItem(which, text.toString());
                        }
                    }
                })
                .show();
    }

    /**
     * Untitled list whose taps go straight to the caller's own ListCallback. This dialog is not
     * stored in any field, so nothing in this class can dismiss it later.
     */
    public void showListMenuDialog(Context context, boolean cancelAble, String[] selects, final MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(context)
                .items(selects)
                .cancelable(cancelAble)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (callback != null) {
                            callback.onSelection(dialog, view, which, text);
                        }
                    }
                })
                .show();
    }


    /**
     * Static, so it needs no instance and stores nothing. selects gives the indices that are
     * checked when the dialog opens. btnText is optional: a first label replaces submit and a
     * second replaces cancel, so a single label changes only the positive button.
     */
    public static void showMultiDialog(final Context context, String title, String[] items, Integer[] selects, final DialogMultiItemBack back, String... btnText) {
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackMultiChoice(selects, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Joins the chosen texts with commas and no trailing comma. Indices {0, 2}
                        // with texts {"A", "C"} give "A,C", and an empty choice gives "".
                        StringBuilder selectedText = new StringBuilder();
                        for (int i = 0; i < which.length; i++) {
                            selectedText.append(text[i]);
                            if (i != which.length - 1) {
                                selectedText.append(",");
                            }
                        }
                        if (back != null) {
                            back.clickItem(which, selectedText.toString());
                        }
                        return true;
                    }
                })
                .positiveText(btnText != null && btnText.length > 0 ? btnText[0] : context.getString(R.string.submit))
                .negativeText(btnText != null && btnText.length > 1 ? btnText[1] : context.getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Cancel is reported as clickItem(null, ""), so callers must check the index
                    // array for null before using it.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (back != null) {
                            back.clickItem(null, "");
                        }
                    }
                })
                .show();
    }

    /**
     * Static single-choice list with item selectIndex checked when it opens, plus submit and
     * cancel buttons.
     */
    public static void showSingleDialog(final Context context, String title, String[] items, int selectIndex, final DialogSingleItemBack callBack) {
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(selectIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (callBack != null) {
                            // Item text that is null or empty is passed on as "" rather than null.
                            callBack.clickItem(which, !TextUtils.isEmpty(text) ? text.toString() : "");
                        }
                        return true;
                    }
                })
                .positiveText(context.getResources().getString(R.string.submit))
                .negativeText(context.getResources().getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel is reported as index -1 with empty text, an index that no real
                        // row can have.
                        if (callBack != null) {
                            callBack.clickItem(-1, "");
                        }
                    }
                })
                .show();
    }

    /**
     * Static two-button dialog for a title and long text, with agree and disagree labels from the
     * caller. No colours or cancelability are set here.
     */
    public static void showLongContentDialog(final Context context, String title, String content, String agree, String disagree, final TipsCallBack callBack) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(agree)
                .negativeText(disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null && callBack instanceof DialogCallBack) {
                            ((DialogCallBack) callBack).negativeClick();
                        }
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callBack != null) {
                            callBack.positiveClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Used by the list menu dialog and by both input dialogs; the input dialogs always pass 0 as
     * the index.
     */
    public static interface DialogItemBack {
        void clickItem(int index, String str);
    }

    /**
     * index is null when the user cancels the multi-choice dialog.
     */
    public static interface DialogMultiItemBack {
        void clickItem(Integer[] index, String str);
    }

    /**
     * index is -1 when the user cancels the single-choice dialog.
     */
    public static interface DialogSingleItemBack {
        void clickItem(int index, String str);
    }

    /**
     * @param min:		最小限制
     * @param max：	最大限制
     */
    public void showInputDialog(final Context context, final int min, final int max, String title, String content, final DialogItemBack back) {
        // One-line text prompt. inputRange(min, max) hands the length limits to the library's
        // range check. The empty hint, empty prefill and false argument mean the field starts
        // empty and empty input is not accepted. back always receives index 0 and the entered
        // text.
        inputDialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(min, max)// 设置 输入 范围
                .positiveText(R.string.submit)
                .input("", "", false, new MaterialDialog.InputCallback() {// 输入框
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        back.clickItem(0, input.toString());
                    }
                }).show();
        // The watcher is added after show() because it needs the dialog instance that show()
        // returns. Text longer than max is cut back: with max 10, pasting 12 characters leaves the
        // first 10 and shows a toast naming the limit. The setText call runs onTextChanged again
        // with length 10, which passes the check, so it does not loop.
        inputDialog.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > max) {
                    inputDialog.getInputEditText().setText(charSequence.subSequence(0, max));
                    ToastUtils.showToast(context, "不能超过" + max + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Same prompt, but the hint and the prefilled text editStr come from the caller. It gets the
     * same truncating watcher below.
     */
    public void showInputDialog(final Context context, final int min, final int max, String title, String content, String hint, String editStr, final DialogItemBack back) {
        inputDialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(min, max)// 设置 输入 范围
                .positiveText(R.string.submit)
                .input(hint, editStr, false, new MaterialDialog.InputCallback() {// 输入框
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        back.clickItem(0, input.toString());
                    }
                }).show();
        inputDialog.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > max) {
                    inputDialog.getInputEditText().setText(charSequence.subSequence(0, max));
                    ToastUtils.showToast(context, "不能超过" + max + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
}
