/*
 * Holds one follow-up visit record as plain strings, each with a getter and a setter that store
 * and return the value as given, with no validation, conversion or derived state.
 */
package com.tordania.fz_main.followup.model;

public class FollowUpDetailModel {
	/**
	 * Every field stays null until its setter is called, and a getter returns null for any field
	 * never set.
	 */
	private String ecustomerId;
	/**
	 * This id, peopleId and visitUserId are three separate identifiers that are kept apart, and
	 * none is derived from another.
	 */
	private String id;
	private String idcardno;
	/**
	 * This date is kept as text and never parsed here, so any date arithmetic or ordering must
	 * parse it first in whatever format the data source supplies.
	 */
	private String nextVisitDate;
	private String operate;
	/**
	 * Stored as text like the other dates, so an age has to be computed from a parsed value.
	 */
	private String peopleBirthday;
	private String peopleId;
	private String peopleMobile;
	private String peopleName;
	/**
	 * This is a free string rather than an enum, so the code that displays it decides which values
	 * it recognises.
	 */
	private String peopleSex;
	/**
	 * The planned and the real visit time are separate fields, and the real one may be null while
	 * the planned one is set.
	 */
	private String planVisitTime;
	private String realVisitTime;
	/**
	 * No allowed values are defined here, so a comparison against a status has to match the exact
	 * strings the source sends.
	 */
	private String status;
	private String visitConclusion;
	private String visitContent;
	private String visitUserId;
	private String visitUserName;

	public String getEcustomerId() {
		return ecustomerId;
	}

	public void setEcustomerId(String ecustomerId) {
		this.ecustomerId = ecustomerId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdcardno() {
		return idcardno;
	}

	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}

	public String getNextVisitDate() {
		return nextVisitDate;
	}

	public void setNextVisitDate(String nextVisitDate) {
		this.nextVisitDate = nextVisitDate;
	}

	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public String getPeopleBirthday() {
		return peopleBirthday;
	}

	public void setPeopleBirthday(String peopleBirthday) {
		this.peopleBirthday = peopleBirthday;
	}

	public String getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(String peopleId) {
		this.peopleId = peopleId;
	}

	public String getPeopleMobile() {
		return peopleMobile;
	}

	public void setPeopleMobile(String peopleMobile) {
		this.peopleMobile = peopleMobile;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public String getPeopleSex() {
		return peopleSex;
	}

	public void setPeopleSex(String peopleSex) {
		this.peopleSex = peopleSex;
	}

	public String getPlanVisitTime() {
		return planVisitTime;
	}

	public void setPlanVisitTime(String planVisitTime) {
		this.planVisitTime = planVisitTime;
	}

	public String getRealVisitTime() {
		return realVisitTime;
	}

	public void setRealVisitTime(String realVisitTime) {
		this.realVisitTime = realVisitTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVisitConclusion() {
		return visitConclusion;
	}

	public void setVisitConclusion(String visitConclusion) {
		this.visitConclusion = visitConclusion;
	}

	public String getVisitContent() {
		return visitContent;
	}

	public void setVisitContent(String visitContent) {
		this.visitContent = visitContent;
	}

	public String getVisitUserId() {
		return visitUserId;
	}

	public void setVisitUserId(String visitUserId) {
		this.visitUserId = visitUserId;
	}

	public String getVisitUserName() {
		return visitUserName;
	}

	public void setVisitUserName(String visitUserName) {
		this.visitUserName = visitUserName;
	}
}
