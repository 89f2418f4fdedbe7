/*
 * Wraps one application's details in a single nested object. getVideoApplyBo returns null until it
 * is set, so callers must check it before reading any detail field. The nested object holds the
 * status, the reject reason, the person, the visit time and the remark.
 */
package com.tordania.fz_main.consult.model;

/**
 * Detail of one video consultation application.
 */
public class VideoConsultDetailModel {
	private VideoApplyBoModel videoApplyBo;

	public VideoApplyBoModel getVideoApplyBo() {
		return videoApplyBo;
	}

	public void setVideoApplyBo(VideoApplyBoModel videoApplyBo) {
		this.videoApplyBo = videoApplyBo;
	}

	public static class VideoApplyBoModel {
		/**
		 * A primitive int, so it is 0 when never set rather than null, and an unset status cannot
		 * be told apart from one that is 0.
		 */
		private int applyStatus;
		private String rejectReason;
		private String personName;
		private String visitTime;
		private String remark;

		public int getApplyStatus() {
			return applyStatus;
		}

		public void setApplyStatus(int applyStatus) {
			this.applyStatus = applyStatus;
		}

		public String getRejectReason() {
			return rejectReason;
		}

		public void setRejectReason(String rejectReason) {
			this.rejectReason = rejectReason;
		}

		public String getPersonName() {
			return personName;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public String getVisitTime() {
			return visitTime;
		}

		public void setVisitTime(String visitTime) {
			this.visitTime = visitTime;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
