/*
 * Records microphone audio to an AMR-NB file named by the current timestamp under the user file
 * path from Company. While it records, a volume layout is shown whose image follows the input
 * level. startRecording creates the recorder, schedules the poll loop on the static DelayHandler
 * and starts capture. mMediaPollTask samples the peak amplitude every 300 ms, and updateDisplay
 * turns it into one of seven level images. stopRecord hides the layout, clears and drops the
 * handler, and releases the recorder; mVoiceName keeps the path of the latest file.
 */
package com.selrador.mobile.record;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordChat implements MediaRecorder.OnErrorListener{
    /**
     * Static, so all instances share one handler; stopRecord nulls it, which also ends the poll
     * loop, since mMediaPollTask only reposts while it is non-null.
     */
    private static DelayHandler mDelayHandler;
    
    
    private MediaRecorder       mMediaRecorder;
    private final int POLL_INTERVAL = 300;
    private ImageView mIvVolume;
    private LinearLayout mLayoutVolume;
    public static int timecnt = 0;
    
    public RecordChat(LinearLayout layout, ImageView imageView) {
    	this.mLayoutVolume = layout;
    	this.mIvVolume = imageView;
	}

    @SuppressLint("SimpleDateFormat") 
    public void startRecording() {
        // While a recorder exists, further calls do nothing, so repeated presses never start a
        // second recording.
        if (mMediaRecorder == null) {
        	if (mLayoutVolume != null) {
        		mLayoutVolume.setVisibility(View.VISIBLE);
        	}
                if (mMediaRecorder == null) {
                        mMediaRecorder = new MediaRecorder();
                        mMediaRecorder.setOnErrorListener(this);
                } else {
                        mMediaRecorder.reset();
                }
                if (mDelayHandler == null) {
                	mDelayHandler = new DelayHandler(timecnt);
                }
                // The level poll is scheduled before setup, so it starts 300 ms later whether or
                // not the steps below succeed.
                mDelayHandler.postDelayed(mMediaPollTask, POLL_INTERVAL);
                try {
                        // Source, then output format, then encoder is the order MediaRecorder
                        // requires before the output file and prepare.
                        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        // Names have one-second resolution, so two recordings started within the
                        // same second get the same path.
                        mVoiceName = Company.getInstance().userFilePath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".amr";
                        mMediaRecorder.setOutputFile(mVoiceName);
                        mMediaRecorder.prepare();
                        mMediaRecorder.start();
                        timecnt = 0;
                        mDelayHandler.postDelayed(mRecordTimerTask, 500);
                } catch (Exception e) {
                   // Failures are only logged; mMediaRecorder stays set, so startRecording does
                   // nothing again until stopRecord has run.
                   LogUtils.E("klog", e.toString());
                }


        }
    }
    
    /**停止录音**/
    public void stopRecord() {
            if ((mLayoutVolume != null) && (mLayoutVolume.getVisibility() == View.VISIBLE)) {
            	mLayoutVolume.setVisibility(View.GONE);
            }
            if (mDelayHandler != null) {
            	// Clearing every callback and dropping the handler stops both scheduled runnables;
            	// the next startRecording creates a new handler.
            	mDelayHandler.removeCallbacksAndMessages(null);
            	mDelayHandler = null;
            }
            if (mMediaRecorder != null) {
            	// The error listener is detached first so onError cannot reset the recorder during
            	// teardown.
            	mMediaRecorder.setOnErrorListener(null);
                    try {
                    	// stop throws a RuntimeException when no valid audio was captured, as
                    	// right after start; catching it lets release still run.
                    	mMediaRecorder.stop();
                    } catch (RuntimeException r) { 
                    		r.printStackTrace();            		            
                    } catch (Exception e) {
                    		e.printStackTrace();
                    }
                    mMediaRecorder.release();
                    mMediaRecorder = null;
            }
    }
    
    //音量控制
    public final Runnable mMediaPollTask = new Runnable() {
		@Override
		public void run() {
			if (mMediaRecorder != null ) {
				double amp = 0;
        		// getMaxAmplitude returns the peak since the previous call, scaled by 2700: a peak
        		// of 13500 gives 5.0, shown as the third image.
        		amp = (float) (mMediaRecorder.getMaxAmplitude() / 2700.0);
                updateDisplay(amp);
			}
            if (mDelayHandler != null) {
            	mDelayHandler.postDelayed(mMediaPollTask, POLL_INTERVAL);
            }
        }
};
	private void updateDisplay(double signalEMA) {
		if (mIvVolume == null) {
			return;
		}
		// The whole part of the level selects images in pairs, 0 and 1 the first up to 10 and 11
		// the sixth; 12 and above use the last.
		switch ((int) signalEMA) {
		case 0:
		case 1:
			mIvVolume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			mIvVolume.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			mIvVolume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			mIvVolume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			mIvVolume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			mIvVolume.setImageResource(R.drawable.amp6);
			break;
		default:
			mIvVolume.setImageResource(R.drawable.amp7);
			break;
		}
	}

	public static final Runnable mRecordTimerTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    
    public static class DelayHandler extends Handler {  
     private final WeakReference<Integer> mTimer;  
        public DelayHandler(Integer integer) {  
                 mTimer = new WeakReference<Integer>(integer);  
        }  
     @Override  
        public void handleMessage(Message msg) {  
     	   int what = msg.what;  
        }  
     }
    
	public String mVoiceName;
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if (mr != null) {
			try {
				mr.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
