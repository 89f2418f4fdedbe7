/*
 * Pairs the intervention-list presenter with its view. SimpleView gives empty implementations of
 * both view methods, so a caller overrides only the callbacks it needs.
 */
package com.tordania.fz_main.intervene.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.intervene.model.HealthInterveneListModel;

public interface HealthIntervenetContract {
	interface Presenter extends BasePresenter {
		/**
		 * No user id is passed here, because the repository adds it from the current login.
		 */
		void getHealthIntervenetList(int pageNum, int pageSize);
	}

	interface View extends RxBaseView<Presenter> {
		void onGetHealthInterveneListFinish(BaseResponseBean<HealthInterveneListModel> result);
	}

	class SimpleView implements View {
		@Override
		public void onGetHealthInterveneListFinish(BaseResponseBean<HealthInterveneListModel> result) {

		}

		@Override
		public void setPresenter(Presenter presenter) {

		}
	}
}
