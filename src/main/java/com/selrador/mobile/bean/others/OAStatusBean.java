/*
 * Public-field holder for a DocEntry and OrderType pair with a task status, a score and a Comment.
 */
package com.selrador.mobile.bean.others;

//用于接收审批点击同意之后的返回数据,不同于点赞返回的
public class OAStatusBean {
	public long DocEntry;
	public int OrderType;
	public int TaskStatus;// 任务状态
	public int Score;// 任务得分
	public Comment Comment;
}
