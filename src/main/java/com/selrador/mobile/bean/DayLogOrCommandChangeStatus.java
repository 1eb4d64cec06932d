/*
 * Carries a document's order type, entry, task status, score and comment for a status change.
 */
package com.selrador.mobile.bean;

/**
 * TaskStatus 1未完成2完成
 *
 */
public class DayLogOrCommandChangeStatus {
	public int OrderType;
	public long DocEntry;
	public int TaskStatus;
	public int Score;
	public Comment Comment;
}
