/*
 * Serializable payment-status record for one user and company, tracking two payouts side by side:
 * one to the merchant and one to the agent. Each payout has an int status code and a text holding
 * the failure reason. The record is plain data with a full constructor, a no-arg constructor and
 * matching getters and setters.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

/**
 * 支付状态表
 */
public class PayStatusT implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so it stays null after the no-arg constructor until set.
	 */
	public Long id;
	//用户的id
	public long CurrentUserSign;
	//企业的id
	public long companyId;
	//支付给商家的状态
	public int merchantStatus;
	//支付给代理商的状态
	public int agentStatus;
	//支付给商家的失败原因
	public String merchantErrorContent;
	//支付给代理商的失败原因
	public String agentErrorContent;

	/**
	 * Takes merchant values before agent values for both status and error text, so swapping
	 * arguments of the same type compiles silently.
	 */
	public PayStatusT(Long id, long CurrentUserSign, long companyId,
			int merchantStatus, int agentStatus, String merchantErrorContent,
			String agentErrorContent) {
		super();
		this.id = id;
		this.CurrentUserSign = CurrentUserSign;
		this.companyId = companyId;
		this.merchantStatus = merchantStatus;
		this.agentStatus = agentStatus;
		this.merchantErrorContent = merchantErrorContent;
		this.agentErrorContent = agentErrorContent;
	}

	/**
	 * Leaves both status codes 0 and both error texts null.
	 */
	public PayStatusT() {
		super();
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCurrentUserSign() {
		return this.CurrentUserSign;
	}

	public void setCurrentUserSign(long CurrentUserSign) {
		this.CurrentUserSign = CurrentUserSign;
	}

	public long getCompanyId() {
		return this.companyId;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public int getMerchantStatus() {
		return this.merchantStatus;
	}

	public void setMerchantStatus(int merchantStatus) {
		this.merchantStatus = merchantStatus;
	}

	public int getAgentStatus() {
		return this.agentStatus;
	}

	public void setAgentStatus(int agentStatus) {
		this.agentStatus = agentStatus;
	}

	public String getMerchantErrorContent() {
		return this.merchantErrorContent;
	}

	public void setMerchantErrorContent(String merchantErrorContent) {
		this.merchantErrorContent = merchantErrorContent;
	}

	public String getAgentErrorContent() {
		return this.agentErrorContent;
	}

	public void setAgentErrorContent(String agentErrorContent) {
		this.agentErrorContent = agentErrorContent;
	}
}
