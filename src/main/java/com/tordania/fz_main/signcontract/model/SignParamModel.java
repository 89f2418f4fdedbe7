/*
 * Carries the fields of one contract application as a mutable bean, which
 * SignContractPresenter.signContract hands to the repository unchanged. userId is a long while
 * signCompanyId is a string. Nothing is checked, so an unset field stays 0 or null.
 */
package com.tordania.fz_main.signcontract.model;

/**
 * Request body of a new contract: user, term in days, company and remark.
 */
public class SignParamModel {
	private long userId;
	private int signTime;
	private String signCompanyId;
	private String remark;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getSignTime() {
		return signTime;
	}

	public void setSignTime(int signTime) {
		this.signTime = signTime;
	}

	public String getSignCompanyId() {
		return signCompanyId;
	}

	public void setSignCompanyId(String signCompanyId) {
		this.signCompanyId = signCompanyId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
