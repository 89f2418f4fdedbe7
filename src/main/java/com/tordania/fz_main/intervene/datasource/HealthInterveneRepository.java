/*
 * Builds the intervention API client from the shared RetrofitManager and exposes a paged fetch
 * that attaches the current user's id to each request.
 */
package com.tordania.fz_main.intervene.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.intervene.api.HealthInterveneApiService;
import com.tordania.fz_main.intervene.model.HealthInterveneListModel;

import io.reactivex.rxjava3.core.Flowable;

public class HealthInterveneRepository {
	private HealthInterveneApiService apiService;
	private Context mContext;

	public HealthInterveneRepository(Context context) {
		mContext = context;
		// The service is created once per repository and reused for each call.
		apiService = RetrofitManager.getInstance().create(HealthInterveneApiService.class);
	}

	public Flowable<BaseResponseBean<HealthInterveneListModel>> getHealthInterveneList(int pageNum, int pageSize) {
		// The user id is read on each call rather than cached, so it follows the user logged in at
		// that moment. This needs AppConfig to hold user data, because getUserData() is
		// dereferenced directly.
		return apiService.getHealthInterveneList(pageNum, pageSize, AppConfig.getInstance().getUserData().getId());
	}

}
