/*
 * Holds one page of applications and whether another page follows. Each entry carries the
 * applicant's name, age and sex, the applied time, the reason and a status code.
 */
package com.tordania.fz_main.consult.model;

import java.util.List;

/**
 * One page of the user's video consultation applications.
 */
public class VideoConsultListModel {
	/**
	 * Defaults to false, so a page with no value reads as the last one.
	 */
	private boolean hasNextPage;
	private List<ListModel> list;

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public List<ListModel> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to that list show through
	 * getList.
	 */
	public void setList(List<ListModel> list) {
		this.list = list;
	}

	public static class ListModel {
		private String id;
		private String personName;
		private String applyTime;
		private String remark;
		private String age;
		/**
		 * An int code whose meaning is not given here. Being a primitive, it is 0 when unset.
		 */
		private int sex;
		/**
		 * 0 reviewing, 1 passed, 2 rejected, 3 cancelled, 4 done.
		 */
		private int applyStatus;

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

		public String getApplyTime() {
			return applyTime;
		}

		public void setApplyTime(String applyTime) {
			this.applyTime = applyTime;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getApplyStatus() {
			return applyStatus;
		}

		public void setApplyStatus(int applyStatus) {
			this.applyStatus = applyStatus;
		}
	}
}
