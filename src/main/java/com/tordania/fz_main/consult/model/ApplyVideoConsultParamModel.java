/*
 * A plain holder for the four string fields of an application, each with a getter and a setter.
 * Nothing here checks the time format, or that any field is set before the object is sent.
 */
package com.tordania.fz_main.consult.model;

/**
 * Request body of a video consultation application: time (yyyy-MM-dd HH:mm:ss), hospital, user
 * and reason.
 */
public class ApplyVideoConsultParamModel {
	private String applyTime;
	private String mecId;
	private String userId;
	private String remark;

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getMecId() {
		return mecId;
	}

	public void setMecId(String mecId) {
		this.mecId = mecId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
