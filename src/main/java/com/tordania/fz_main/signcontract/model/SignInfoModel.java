/*
 * Holds a user's sign state: a boolean, plus in mecBackendUser a doctor's id, nickname, avatar URL
 * and a list of linked ids. The nesting runs three levels deep, from SignInfoModel to
 * MecBackendUserModel to EcustomerModel. Each level has only getters and setters, so any level
 * stays null if it is never set.
 */
package com.tordania.fz_main.signcontract.model;

import java.util.List;

/**
 * Sign status of a user: whether a family-doctor contract is in force and the signed doctor with
 * the hospitals (ecustomers) the doctor works for.
 */
public class SignInfoModel {
	/**
	 * The accessors add their is/set prefix to the field's own name, which gives isIsSign and
	 * setIsSign.
	 */
	private boolean isSign;
	private MecBackendUserModel mecBackendUser;

	public boolean isIsSign() {
		return isSign;
	}

	public void setIsSign(boolean isSign) {
		this.isSign = isSign;
	}

	public MecBackendUserModel getMecBackendUser() {
		return mecBackendUser;
	}

	public void setMecBackendUser(MecBackendUserModel mecBackendUser) {
		this.mecBackendUser = mecBackendUser;
	}

	public static class MecBackendUserModel {
		private String id;
		private String nickname;
		private String headImgUrl;
		/**
		 * Can be null or empty, so check both before reading an entry's id.
		 */
		private List<EcustomerModel> ecustomerList;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}

		public List<EcustomerModel> getEcustomerList() {
			return ecustomerList;
		}

		public void setEcustomerList(List<EcustomerModel> ecustomerList) {
			this.ecustomerList = ecustomerList;
		}

		/**
		 * Carries only an id.
		 */
		public static class EcustomerModel {
			private String id;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}
		}
	}
}
