/*
 * Launches an external business-card recognizer through OpenApi when it is installed and supports
 * the API; otherwise it offers the recognizer's download page and closes. The recognizer's answer
 * comes back through onActivityResult, which parses the vCard text into one SpdCard. That card is
 * wrapped in MyContact, serialized with Gson and handed to CustomerDetailAndNew as the
 * "data_resource" extra. Every path ends in finish, so this activity never stays on screen by
 * itself.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelrofen.openapilib.OpenApi;
import com.pelrofen.openapilib.OpenApiParams;
import com.selrador.mobile.custom.ContactParser;
import com.selrador.mobile.custom.SpdCard;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.logfile;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;

public class CardScanActivity extends BaseActivity {
	/**
	 * Request code given to the capture call; onActivityResult does not compare it, so any result
	 * delivered here is treated as a scan result.
	 */
	final int mReq_CARD = 1001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 final OpenApi openApi=OpenApi.instance("YOUR_CAMCARD_APP_KEY");
        // Double-brace initialization: an anonymous OpenApiParams subclass whose initializer sets
        // an empty recognize language, asks for no cropped image and asks for the card to be
        // saved.
        OpenApiParams params=new OpenApiParams() 
        {{setRecognizeLanguage("");setReturnCropImage(false);setSaveCard(true);}};

        if(openApi.isCamCardInstalled(CardScanActivity.this) && openApi.isExistAppSupportOpenApi(this))
        {

        	// The scan runs in the other app, and its outcome arrives later in onActivityResult.
        	openApi.recognizeCardByCapture(CardScanActivity.this, mReq_CARD, params);
        }
        else
        {
        	// CamCard missing or unsupported: offer its download page
        	int idialog = MyDialog.showDialog(CardScanActivity.this, getResources().getString(R.string.ecard_point_title), getResources().getString(R.string.ecard_point_comment), 1);
        	// Only a dialog result of 1 opens the download link; any other result skips straight
        	// to finish.
        	if (idialog == 1) {
				String tmpLink=openApi.getDownloadLink();
	            Intent download=new Intent(Intent.ACTION_VIEW,Uri.parse(tmpLink));
	            startActivity(download);
			}
        	finish();
        }
        
	}

	/**
	 * Wrapper that gives the Gson output the shape {"T_OCPR":[card]}, an object with one array
	 * field.
	 */
	class MyContact
	{
		ArrayList<SpdCard> T_OCPR = new ArrayList<SpdCard>();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode==RESULT_OK)
		{
			String vcf=data.getStringExtra("result_vcf");    //vcf
			LogUtils.I("klog", vcf);
			logfile.aaa(vcf);
			MyContact mCon =new MyContact();
			// Exactly one parsed card goes into the list, so T_OCPR always has size 1 here.
			SpdCard mcard =ContactParser.VCardParser(vcf);
			mCon.T_OCPR.add(mcard);
			
			
			Intent i = new Intent(CardScanActivity.this,
					CustomerDetailAndNew.class);
			Gson gson =new Gson();
			String da =gson.toJson(mCon);
			i.putExtra("data_resource", da);
			i.putExtra("form_id", "21020");
			startActivity(i);
			LogUtils.I("klog", da);
			finish();
			
		}
		else
		{
			// A null intent or a missing "error-code" extra both fall back to 200.
			int errorcode=data != null ? data.getIntExtra("error-code", 200) : 200;
			String errormessage=data != null ? data.getStringExtra("error-message") : null;
			// Message and code are joined with no separator; for example, message "Failed" and
			// code 200 show "Failed200".
			Toast.makeText(CardScanActivity.this, (errormessage+errorcode), Toast.LENGTH_LONG).show();
			finish();
		}
	}
	}
