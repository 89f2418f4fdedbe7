/*
 * Holds one page of health interventions: whether more pages follow, and the rows. ListModel
 * offers getters but no setters and no constructor arguments, so code outside this class can fill
 * its fields only by means such as reflection.
 */
package com.tordania.fz_main.intervene.model;

import java.util.List;

/**
 * One page of the health interventions (the doctor's advice on a reading out of range).
 */
public class HealthInterveneListModel {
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

	public void setList(List<ListModel> list) {
		this.list = list;
	}

	/**
	 * Every field is a string, including createTime, which HealthInterveneListAdapter shows
	 * unchanged in its date view.
	 */
	public static class ListModel {
		private String id;
		private String title;
		private String content;
		private String createTime;
		private String doctorName;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getDoctorName() {
			return doctorName;
		}
	}
}
