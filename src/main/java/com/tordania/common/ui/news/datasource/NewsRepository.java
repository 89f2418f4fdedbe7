/*
 * Wraps the Retrofit news service created from the shared RetrofitManager and passes page requests
 * straight through. The Flowable is returned unsubscribed and without scheduling, so the caller
 * chooses threads and when the request runs.
 */
package com.tordania.common.ui.news.datasource;

import android.content.Context;

import com.tordania.common.bean.InformationListBean;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.news.api.NewsApiService;

import io.reactivex.rxjava3.core.Flowable;

public class NewsRepository {

    private Context mContext;
    private NewsApiService apiService;

    public NewsRepository(Context context) {
        mContext = context;
        apiService = RetrofitManager.getInstance().create(NewsApiService.class);
    }

    public Flowable<BaseResponseBean<InformationListBean>> getNewsList(String channelId, int pageIndex, int pageSize) {
        return apiService.getInformationList(channelId, pageIndex, pageSize);
    }
}
