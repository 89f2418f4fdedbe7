/*
 * Holds one page of follow-up visits as it is received: a flag saying whether another page
 * follows, and the page's rows. Each row is a nested ListModel whose four fields are all strings.
 * Only plain getters and setters exist, so nothing is checked or converted, and list stays null if
 * it is never set.
 */
package com.tordania.fz_main.followup.model;

import java.util.List;

/**
 * One page of the user's follow-up visits.
 */
public class FollowUpListModel {
	/**
	 * Only stored here; nothing in this class derives it from the size of list.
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

	public void setList(List<ListModel> list) {
		this.list = list;
	}

	/**
	 * One visit row. planVisitTime is a plain string, so any parsing or formatting of the date is
	 * left to the code that shows it.
	 */
	public static class ListModel {
		private String id;
		private String visitTitle;
		private String visitContent;
		private String planVisitTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getVisitTitle() {
			return visitTitle;
		}

		public void setVisitTitle(String visitTitle) {
			this.visitTitle = visitTitle;
		}

		public String getVisitContent() {
			return visitContent;
		}

		public void setVisitContent(String visitContent) {
			this.visitContent = visitContent;
		}

		public String getPlanVisitTime() {
			return planVisitTime;
		}

		public void setPlanVisitTime(String planVisitTime) {
			this.planVisitTime = planVisitTime;
		}
	}
}
