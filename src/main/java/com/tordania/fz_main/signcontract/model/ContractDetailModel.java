/*
 * Wraps one contract's sign details in a single signInfoBo object. Every member is a plain getter
 * or setter, and no field is checked or converted. signStatus and signTime are ints, while
 * createTime and signEndTime are strings. If a value is never set, an int field reads as 0 and a
 * string field as null.
 */
package com.tordania.fz_main.signcontract.model;

/**
 * Detail of one contract.
 */
public class ContractDetailModel {
	private SignInfoBoModel signInfoBo;

	public SignInfoBoModel getSignInfoBo() {
		return signInfoBo;
	}

	public void setSignInfoBo(SignInfoBoModel signInfoBo) {
		this.signInfoBo = signInfoBo;
	}

	/**
	 * Shares id, personName, signDoctorName, signEndTime and signStatus with
	 * ContractListModel.ListModel, with the same types. It adds signTime, createTime and remark.
	 */
	public static class SignInfoBoModel {
		private String id;
		/**
		 * An int, so a value that is never set reads as 0. This class gives the codes no meaning.
		 */
		private int signStatus;
		private String personName;
		/**
		 * Also an int, unlike the string times below. SignParamModel carries signTime with the
		 * same int type.
		 */
		private int signTime;
		private String signDoctorName;
		private String createTime;
		private String signEndTime;
		private String remark;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getSignStatus() {
			return signStatus;
		}

		public void setSignStatus(int signStatus) {
			this.signStatus = signStatus;
		}

		public String getPersonName() {
			return personName;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public int getSignTime() {
			return signTime;
		}

		public void setSignTime(int signTime) {
			this.signTime = signTime;
		}

		public String getSignDoctorName() {
			return signDoctorName;
		}

		public void setSignDoctorName(String signDoctorName) {
			this.signDoctorName = signDoctorName;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getSignEndTime() {
			return signEndTime;
		}

		public void setSignEndTime(String signEndTime) {
			this.signEndTime = signEndTime;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
