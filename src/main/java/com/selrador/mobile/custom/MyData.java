/*
 * Holds one entry with an image resource id, a text, a count, an order type and a category. All
 * five values are set once in the constructor and are only read afterwards through the getters.
 */
package com.selrador.mobile.custom;

/**
 * "我的"页面中的一项工作: 图标、名称、数量、单据类型与分类
 */
public class MyData {
	private int imgId;
	private String content;
	private int num;
	private int orderType;
	private int category;

	public MyData(int imgId, String content, int num, int orderType, int category) {
		this.imgId = imgId;
		this.content = content;
		this.num = num;
		this.orderType = orderType;
		this.category = category;
	}

	public int getImgId() {
		return imgId;
	}

	public String getContent() {
		return content;
	}

	public int getNum() {
		return num;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getCategory() {
		return category;
	}
}
