/*
 * Retrofit declaration of the paged content request for one channel: the channel id fills the
 * path, and the page index and size go into the query string. The response arrives as an RxJava
 * Flowable wrapping the base response.
 */
package com.tordania.common.ui.news.api;

import com.tordania.common.bean.InformationListBean;
import com.tordania.common.network.BaseResponseBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 资讯 Api
 */
public interface NewsApiService {

    @GET("/discoveryapi/v1/{channelId}/content")
    Flowable<BaseResponseBean<InformationListBean>> getInformationList(@Path("channelId") String channelId,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);

}
