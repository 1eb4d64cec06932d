/*
 * Shows knowledge-base file entries in a list. getView inflates item_knowledge only when no view
 * is recycled and caches its views in a ViewHolder bound through ButterKnife. It then fills in the
 * name, remark, creation time with size, read and download counts, and a category icon derived
 * from the file path. The ArrayAdapter superclass holds the data, so getItem and the count come
 * from it.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.knowledge.KnowLedgeResult;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.FileFormatUtil;

import java.util.List;

public class KnowledgeFileAdapter extends ArrayAdapter<KnowLedgeResult.KnowLedgeFiles> {
	private Context context;

	public KnowledgeFileAdapter(Context context, List<KnowLedgeResult.KnowLedgeFiles> datas) {
		// getView always inflates item_knowledge itself, so this layout resource is never the one
		// shown.
		super(context, android.R.layout.simple_list_item_1, datas);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		KnowLedgeResult.KnowLedgeFiles fileData = getItem(position);
		if (null != fileData) {
			// Visibility is set on every bind, so a recycled view always shows the file layout,
			// not the folder one.
			holder.file_layout.setVisibility(View.VISIBLE);
			holder.fold_layout.setVisibility(View.GONE);
			holder.txt_file_name.setText(fileData.FileName);
			holder.txt_file_desc.setText(fileData.Remark);
			holder.txt_file_time.setText(DateFormatUtil.UTCtimeTranslateIMChat(fileData.CreateDate));
			// Appends to the time text set just above: a FileSize of 2560 gives 2560 / 1024.0 =
			// 2.5, shown after a tab as 大小:2.50k.
			holder.txt_file_time.append(String.format("\t大小:%.2fk", fileData.FileSize / 1024.0));

			holder.txt_file_read.setText("阅读:" + fileData.ReadNum);
			holder.txt_file_down.setText("下载:" + fileData.DownLoadNum);
			holder.img_file_logo.setImageBitmap(FileFormatUtil.get().getCategoryFromPath(context, fileData.FilePath));
		}
		return convertView;
	}


	static class ViewHolder {
		@Bind(R.id.item_knowledge_fold_layout)
		LinearLayout fold_layout;
		@Bind(R.id.item_knowledge_file_layout)
		LinearLayout file_layout;

		@Bind(R.id.item_knowledge_file_logo)
		ImageView img_file_logo;
		@Bind(R.id.item_knowledge_file_name)
		TextView txt_file_name;
		@Bind(R.id.item_knowledge_file_desc)
		TextView txt_file_desc;
		@Bind(R.id.item_knowledge_file_time)
		TextView txt_file_time;

		@Bind(R.id.item_knowledge_file_num_read)
		TextView txt_file_read;
		@Bind(R.id.item_knowledge_file_num_down)
		TextView txt_file_down;

		/**
		 * Runs once per inflated view; afterwards the holder is reused through the view's tag.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
