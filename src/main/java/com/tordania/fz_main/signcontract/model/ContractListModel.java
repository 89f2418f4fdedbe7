/*
 * Holds one page of contracts: total is a count delivered with the page, and list holds that
 * page's rows. total is stored as given, and nothing here ties it to the size of list.
 */
package com.tordania.fz_main.signcontract.model;

import java.util.List;

/**
 * One page of the user's contracts.
 */
public class ContractListModel {
	private int total;
	private List<ListModel> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ListModel> getList() {
		return list;
	}

	public void setList(List<ListModel> list) {
		this.list = list;
	}

	/**
	 * A summary row. Compared with ContractDetailModel.SignInfoBoModel it has fewer fields but
	 * adds idcardno, and signStatus is an int in both.
	 */
	public static class ListModel {
		private String id;
		private String personName;
		private String idcardno;
		private String signDoctorName;
		private String signEndTime;
		private int signStatus;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPersonName() {
			return personName;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public String getIdcardno() {
			return idcardno;
		}

		public void setIdcardno(String idcardno) {
			this.idcardno = idcardno;
		}

		public String getSignDoctorName() {
			return signDoctorName;
		}

		public void setSignDoctorName(String signDoctorName) {
			this.signDoctorName = signDoctorName;
		}

		public String getSignEndTime() {
			return signEndTime;
		}

		public void setSignEndTime(String signEndTime) {
			this.signEndTime = signEndTime;
		}

		public int getSignStatus() {
			return signStatus;
		}

		public void setSignStatus(int signStatus) {
			this.signStatus = signStatus;
		}
	}
}
