/*
 * Shows how far each target category has been completed, as one list row per summary item with a
 * coloured ring and text. The TargetResult comes either as the "entity" intent extra or, when that
 * extra is absent, from a request whose reply reaches mHandler and refreshes the adapter. The
 * activity and the inner adapter share targetResult: the adapter reads it on every row, so each
 * refresh replaces the whole list. Each row sets its ring to the item's percent and then animates
 * the ring from zero to that value.
 */
package com.selrador.mobile.activity.target;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetResult;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult.TargetSummaryItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class TargetCompletionActivity extends BaseActivity
{
    private Context mContext;

    private ListView progressList;

    /**
     * Created before getData runs, because getData hands this handler to the request.
     */
    private Handler mHandler;

    private ProgressBarAdapter adapter;

    private TargetResult targetResult;

    private SpdTextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_progress);
        mContext = this;

        progressList = (ListView) findViewById(R.id.progressList);
        adapter = new ProgressBarAdapter();
        progressList.setAdapter(adapter);

        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    // Case 1 matches the code passed to HttpClient.HttpType in getData, and
                    // msg.obj is cast to a TargetResult.
                    case 1:
                    {
                        targetResult = (TargetResult) msg.obj;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        };
        // A result passed in by the caller is shown at once, and only a missing one triggers a
        // network load.
        targetResult = (TargetResult) getIntent().getSerializableExtra("entity");
        if (targetResult == null)
        {
            getData();
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        initTitle();
    }

    /**
     * The title suffix follows the "filter" extra. A missing extra counts as 0 ("all"), and any
     * value other than 0, 1 or 2 leaves the base title with no suffix.
     */
    private void initTitle()
    {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        String titleStr = getResources().getString(R.string.target_progress);
        if(getIntent().getIntExtra("filter",0) == 0)
        {
            titleStr += "-"+mContext.getString(R.string.target_filter_all);
        } else if(getIntent().getIntExtra("filter",0) == 1)
        {
            titleStr += "-"+mContext.getString(R.string.target_filter_subordinate);
        } else if(getIntent().getIntExtra("filter",0) == 2)
        {
            titleStr += "-"+mContext.getString(R.string.target_filter_me);
        }
        tv_title.setText(titleStr);
    }

    /**
     * The request body is always ID 1 with Filter1 0, whatever filter the title shows.
     */
    private void getData()
    {
        JSONObject object = new JSONObject();
        try
        {

            object.put("ID", 1);
            object.put("Filter1", 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        HttpClient.HttpType(mHandler, 1, ReqParam.targetChartData, object.toString());
    }

    public void back(View view)
    {
        finish();
    }

    /**
     * Rows are built straight from targetResult.Summary by position, so getItem and getItemId
     * expose no data.
     */
    class ProgressBarAdapter extends SpdBaseAdapter
    {
        @Override
        public int getCount()
        {
            // This returns 0 rows until a result arrives, so getView is never called with a null
            // targetResult.
            return (targetResult != null && targetResult.Summary != null) ? targetResult.Summary.size() : 0;
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup)
        {
            // Views are inflated once per recycled row and their children are cached in a Holder
            // kept as the view's tag.
            Holder holder = null;
            if (convertView == null)
            {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.progress_item, null);
                holder.finished_target_text = (TextView) convertView.findViewById(R.id.finished_target_text);
                holder.progress = (ColorfulRingProgressView) convertView.findViewById(R.id.progress);
                holder.target_text = (TextView) convertView.findViewById(R.id.target_text);
                holder.percent_text = (TextView) convertView.findViewById(R.id.percent_text);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }
            TargetSummaryItem item = targetResult.Summary.get(i);
            StringBuffer targetStr = new StringBuffer();
            StringBuffer targetFinishStr = new StringBuffer();
            // Categories 1 to 5 each set a label and one colour, used for both ring ends and the
            // percent text. Other categories add no label and set no colour.
            switch (item.Category)
            {
                case 1:
                {
                    targetStr.append(getString(R.string.target_category1));
                    holder.progress.setFgColorStart(getResources().getColor(R.color.target_category_1));
                    holder.progress.setFgColorEnd(getResources().getColor(R.color.target_category_1));
                    holder.percent_text.setTextColor(getResources().getColor(R.color.target_category_1));
                    break;
                }
                case 2:
                {
                    targetStr.append(getString(R.string.target_category2));
                    holder.progress.setFgColorStart(getResources().getColor(R.color.target_category_2));
                    holder.progress.setFgColorEnd(getResources().getColor(R.color.target_category_2));
                    holder.percent_text.setTextColor(getResources().getColor(R.color.target_category_2));
                    break;
                }
                case 3:
                {
                    targetStr.append(getString(R.string.target_category3));
                    holder.progress.setFgColorStart(getResources().getColor(R.color.target_category_3));
                    holder.progress.setFgColorEnd(getResources().getColor(R.color.target_category_3));
                    holder.percent_text.setTextColor(getResources().getColor(R.color.target_category_3));
                    break;
                }
                case 4:
                {
                    targetStr.append(getString(R.string.target_category4));
                    holder.progress.setFgColorStart(getResources().getColor(R.color.target_category_4));
                    holder.progress.setFgColorEnd(getResources().getColor(R.color.target_category_4));
                    holder.percent_text.setTextColor(getResources().getColor(R.color.target_category_4));
                    break;
                }
                case 5:
                {
                    targetStr.append(getString(R.string.target_category5));
                    holder.progress.setFgColorStart(getResources().getColor(R.color.target_category_5));
                    holder.progress.setFgColorEnd(getResources().getColor(R.color.target_category_5));
                    holder.percent_text.setTextColor(getResources().getColor(R.color.target_category_5));
                    break;
                }
                default:
                    break;
            }
            // With CalcType 2 only the completed percent is shown. Otherwise both lines show
            // quantities, with the unit added to each when it is not empty.
            if (targetResult.CalcType == 2)
            {
                targetFinishStr.append(getString(R.string.has_finish_percent)).append(item.ClosePercent)
                        .append(getString(R.string.percent));
            }
            else
            {
                targetStr.append(getString(R.string.mao_hao))
                        .append(getString(R.string.target))
                        .append(item.QuantityStr);
                targetFinishStr.append(getString(R.string.has_finish))
                        .append(getString(R.string.mao_hao))
                        .append(item.CloseQtyStr);
                if (!TextUtils.isEmpty(targetResult.Unit))
                {
                    targetStr.append(targetResult.Unit);
                    targetFinishStr.append(targetResult.Unit);
                }
            }

            holder.target_text.setText(targetStr);
            holder.finished_target_text.setText(targetFinishStr);

            try
            {

                // The pattern rounds to two decimals, for example 12.5 becomes "12.50". The
                // regexes below then strip it back to "12.5", and 100 becomes "100.00", then
                // "100.", then "100".
                String patten = "##0.00";
                String percentText = "";
                DecimalFormat df = new DecimalFormat();
                df.applyPattern(patten);
                percentText = df.format(Double.valueOf(item.ClosePercent));
                if (percentText.indexOf(".") > 0)
                {
                    // strip trailing zeros and a dangling decimal point
                    percentText = percentText.replaceAll("0+?$", "");
                    percentText = percentText.replaceAll("[.]$", "");
                }
                holder.percent_text.setText(percentText + getString(R.string.percent));
                // The ring is given the raw percent first, because prepareStyle2Animation reads it
                // back as the animation's end value.
                double value = Double.valueOf(item.ClosePercent);
                float per = (float) value;
                holder.progress.setPercent(per);
                // A new animation starts each time the row is bound, so scrolling a row back into
                // view replays it.
                Animator currentAnimation = prepareStyle2Animation(holder.progress);
                currentAnimation.start();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return convertView;
        }

        class Holder
        {
            ColorfulRingProgressView progress;
            TextView target_text;
            TextView finished_target_text;
            TextView percent_text;
        }
    }

    /**
     * ObjectAnimator drives the view's "percent" property, which relies on its setPercent and
     * getPercent methods.
     */
    private Animator prepareStyle2Animation(ColorfulRingProgressView progress)
    {
        AnimatorSet animation = new AnimatorSet();
        float p = progress.getPercent();
        // Values above 100 are clamped, so a 130% item animates only to a full ring.
        if (p > 100)
        {
            p = 100;
        }
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(progress, "percent", 0, p);

        int times = 30;
        // The duration is 30 ms per percent point, so 50% takes 1500 ms and the maximum is 3000
        // ms.
        progressAnimation.setDuration((long) (times * p));
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.play(progressAnimation);
        return animation;
    }
}
