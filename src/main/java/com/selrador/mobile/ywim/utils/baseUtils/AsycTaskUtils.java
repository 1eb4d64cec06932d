package com.selrador.mobile.ywim.utils.baseUtils;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * A background job bound to a screen: onRun() runs off the main thread, and its result goes to
 * onSuccess() on the main thread, unless the screen has finished by then.
 *
 * @param <Params> type of the values execute() is given (handed to onRun through getParams)
 * @param <Result> type of onRun's result
 */
public abstract class AsycTaskUtils<Params, Result> {

    private final Activity activity;
    private Params[] params;

    public AsycTaskUtils(Activity activity) {
        this.activity = activity;
    }

    /** The work, off the main thread. */
    protected abstract Result onRun();

    /** The result, on the main thread. */
    protected abstract void onSuccess(Result result);

    protected Params[] getParams() {
        return params;
    }

    @SafeVarargs
    public final void execute(Params... params) {
        this.params = params;
        new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... voids) {
                return onRun();
            }

            @Override
            protected void onPostExecute(Result result) {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                onSuccess(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
