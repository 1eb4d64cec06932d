// Stand-in for the card-scanner app's open API (not served by any registry): options of a
// recognition request, passed to the scanner app as extras.
package com.pelrofen.openapilib;

import android.os.Bundle;

public class OpenApiParams {
    final Bundle extras = new Bundle();

    public void setRecognizeLanguage(String language) { extras.putString("recognize_language", language); }
    public void setReturnCropImage(boolean returnCropImage) { extras.putBoolean("return_crop_image", returnCropImage); }
    public void setSaveCard(boolean saveCard) { extras.putBoolean("save_card", saveCard); }
}
