// Stand-in for the card-scanner app's open API (not served by any registry): a plain bridge to the
// separate scanner app. It is usable only when that app is installed; recognition starts the app
// for a result (the recognised card comes back as "result_vcf"); otherwise the app's store page is
// offered.
package com.pelrofen.openapilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OpenApi {
    static final String SCANNER_PACKAGE = "com.pelrofen.camcard";

    private final String appKey;

    private OpenApi(String appKey) {
        this.appKey = appKey;
    }

    public static OpenApi instance(String appKey) {
        return new OpenApi(appKey);
    }

    public boolean isCamCardInstalled(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(SCANNER_PACKAGE) != null;
    }

    public boolean isExistAppSupportOpenApi(Context context) {
        return isCamCardInstalled(context);
    }

    public void recognizeCardByCapture(Activity activity, int requestCode, OpenApiParams params) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(SCANNER_PACKAGE);
        if (intent == null) return;
        intent.putExtras(params.extras);
        intent.putExtra("app_key", appKey);
        activity.startActivityForResult(intent, requestCode);
    }

    public String getDownloadLink() {
        return "market://details?id=" + SCANNER_PACKAGE;
    }
}
