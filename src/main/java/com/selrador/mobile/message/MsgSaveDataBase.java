/*
 * Persists chat data. saveSingleToDbf maps an incoming ImMsgbean onto a T_OP2P message row.
 * saveOmsgToDbf builds the T_OMSG conversation entry with its counters and summary text, and
 * saveOmsgToDbfByOther builds one from a push message. Each of the three writes its record through
 * DbfEngine.replace and returns it, and both T_OMSG savers also append the entry to the caller's
 * list when one is given. sendNotification passes the push payload and the bean on in a broadcast
 * limited to this app's package.
 */
package com.selrador.mobile.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.bean.PushMessageStructure;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgSaveDataBase {
	
	
	/*
	 * 存储单消息片段
	 */
	public static T_OP2P saveSingleToDbf(ImMsgbean msgData,String  DocEntry){
		T_OP2P oi = new T_OP2P();
		if(DocEntry != null){
			oi.DocEntry =DocEntry;
		}
		 oi.UserSign = msgData.UserSign;
		 oi.UserName = msgData.UserName;
		 oi.ReceiveUser = msgData.To;
		 oi.ToName = msgData.ToName;
		 oi.Msg = msgData.Msg;
		 oi.Hint = msgData.Hint;
		 oi.HintText = msgData.HintText;
		 oi.Remark = msgData.Size;
		 oi.Path = msgData.Path;
		 oi.DataSource = msgData.DataSource;
		 oi.BaseEntry = msgData.BaseEntry;
		 oi.BaseType = msgData.BaseType;
		 oi.ImageWidth = msgData.Width;
		 oi.ImageHeight = msgData.Height;
		 oi.IsTop = msgData.IsTop;
		 oi.IsRead = msgData.IsRead;
		 oi.MessageSuccessed = msgData.MessageSuccessed;
		 oi.IsReadVoice = msgData.IsReadVoice;
		 oi.MediaType = msgData.MediaType;
		// A zero LineNum is treated as unnumbered, so the stored maximum plus one is used; a
		// maximum of 41 gives 42.
		if(msgData.LineNum != 0){
			oi.LineNum = msgData.LineNum; 
		}else{
			oi.LineNum = CommonQuery.queryMax("LineNum")+1 ;
		}
		if(oi.MediaType != 0){
			oi.FileName = msgData.FileName;
		}
		// CreateDate and SendDate both take the bean's converted time when it has a CreateDate,
		// otherwise the local clock formatted as yyyy.MM.dd HH:mm:ss.
		if(msgData.CreateDate != null){
			oi.CreateDate = DateFormatUtil.UTCtimeTranslate(msgData);//时间
		}else{
			oi.CreateDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
			.format(new Date()); // 获取当前时间
		}
		
		if(msgData.CreateDate != null){
			oi.SendDate = DateFormatUtil.UTCtimeTranslate(msgData);
		}else{
			oi.SendDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
			.format(new Date()); // 获取当前时间
		}
		DbfEngine.getInstance().replace(oi);

        return oi;
	}
    public static void sendNotification(Context context,PushMessageStructure pushMessageStructure,ImMsgbean im){
		Bundle bundle = new Bundle();
		Intent intent = new Intent("intent.action.notify");
		// setPackage limits delivery to this app; both extras are stored as Serializable.
		intent.setPackage(context.getPackageName());
		bundle.putSerializable("pushMessageStructure", pushMessageStructure);
		bundle.putSerializable("im", im);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
    }
	/*
	 * 存储t_OMSG消息片段
	 */
	@SuppressLint("SimpleDateFormat")
	public static T_OMSG saveOmsgToDbf(ImMsgbean msgData,List<T_OMSG> msgT_OMSG,boolean isSindleSend,boolean isSingle,boolean equalsSindleUser){
		int Count;
		int TopCount;
		// Counter lookups for single chat use UserSign for Count, and for TopCount they use To
		// when sending and UserSign otherwise; non-single chats use To for both.
		if (isSingle) {
			Count = UtilTool.t_OMSG_Count_Fragment(msgData.UserSign, "Count");
			if (isSindleSend) {
				TopCount = UtilTool.t_OMSG_Count_Fragment(msgData.To, "TopCount");
			} else {
				TopCount = UtilTool.t_OMSG_Count_Fragment(msgData.UserSign, "TopCount");
			}
		} else {
			Count = UtilTool.t_OMSG_Count_Fragment(msgData.To, "Count");
			TopCount = UtilTool.t_OMSG_Count_Fragment(msgData.To, "TopCount");
		}
		// Count becomes the stored value plus one (0 gives 1, 3 gives 4) unless equalsSindleUser
		// is true, which resets it to 0.
		if (!equalsSindleUser) {
			if (Count == 0) {
				Count = 1;
			} else {
				Count = Count + 1;
			}
		} else {
			Count = 0;
		}
		// For a non-zero MsgType, a listed media type replaces Msg with a bracketed label; for
		// example MediaType 101 with ToName abc gives [abc退出了群聊]. Other media types keep the
		// original text. This changes the caller's bean.
		if (msgData.MsgType != 0) {
			if (msgData.MediaType == 1) {
				msgData.Msg = "[图片]";
			} else if (msgData.MediaType == 2) {
				msgData.Msg = "[语音]";
			} else if (msgData.MediaType == 3) {
				msgData.Msg = "[视频]";
			} else if (msgData.MediaType == 4) {
				msgData.Msg = "[文件]";
			} else if (msgData.MediaType == 5) {
				msgData.Msg = "[位置]";
			} else if (msgData.MediaType == 6) {
				msgData.Msg = "[业务伙伴]";
			} else if (msgData.MediaType == 7) {
				msgData.Msg = "[联系人]";
			} else if (msgData.MediaType == 8) {
				msgData.Msg = "[项目]";
			} else if (msgData.MediaType == 9) {
				msgData.Msg = "[网址]";
			} else if (msgData.MediaType == 100) {
				msgData.Msg = "[邀请了" + msgData.ToName + "加入了群聊]";
			} else if (msgData.MediaType == 101) {
				msgData.Msg = "[" + msgData.ToName + "退出了群聊]";
			} else if (msgData.MediaType == 102) {
				msgData.Msg = "[系统提示]";
			}

		}
		// Runs after the label step, so when Hint is 1 the hint text replaces any label.
		if (msgData.Hint == 1) {
			msgData.Msg = msgData.HintText;
		}
		T_OMSG t_omsg;
		// Received entries use the converted time, single ones keyed by UserSign and the rest by
		// To. Sent entries are keyed by To and use the bean's raw SendDate. Every entry except
		// received single ones also reads the IsDisturb value for To.
		if (!isSindleSend) {
			if (isSingle) {
				t_omsg = new T_OMSG(msgData.MsgType, msgData.UserSign, msgData.UserName, Count, msgData.Msg,
						DateFormatUtil.UTCtimeTranslate(msgData), 0,
						null, msgData.UserSign, msgData.UserName, TopCount);

			} else {
				t_omsg = new T_OMSG(msgData.MsgType, msgData.To, msgData.ToName, Count, msgData.Msg,
						DateFormatUtil.UTCtimeTranslate(msgData), 0, null, msgData.UserSign, msgData.UserName, TopCount);
				t_omsg.IsDisturb = UtilTool.t_OMSG_Count_Fragment(msgData.To, "IsDisturb");
			}
			if(msgT_OMSG != null){
				msgT_OMSG.add(t_omsg);
			}
			
		} else {
			t_omsg = new T_OMSG(msgData.MsgType, msgData.To, msgData.ToName, Count, msgData.Msg,
					msgData.SendDate,0, null, msgData.UserSign, msgData.UserName,
					TopCount);
			t_omsg.IsDisturb = UtilTool.t_OMSG_Count_Fragment(msgData.To, "IsDisturb");
			if(msgT_OMSG != null){
				msgT_OMSG.add(t_omsg);
			}
		}

		DbfEngine.getInstance().replace(t_omsg);
		return t_omsg;
		
	}
	
	/**
	 * The entry is built only from the push's TransType, MsgType, Title, Alert and Sound.
	 */
	public static T_OMSG   saveOmsgToDbfByOther(PushMessageStructure pushMessageStructure,List<T_OMSG> msgT_OMSG){
		T_OMSG t_omsg = new T_OMSG(pushMessageStructure.TransType,
				pushMessageStructure.MsgType, pushMessageStructure.Title, pushMessageStructure.Alert, pushMessageStructure.Sound);
		if(msgT_OMSG != null){
			msgT_OMSG.add(t_omsg);
		}
		
		DbfEngine.getInstance().replace(t_omsg);
		return t_omsg;
	}
	
	public static List<T_OMSG> queryMessageFragmentBydnd() {
		return CommonQuery.queryMsgDnd();
	}
}
