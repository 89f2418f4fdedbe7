/*
 * Connects a follow-up repository to its view. The constructor stores both and then hands itself
 * to the view through setPresenter. Each request is wrapped with the base class's network
 * schedulers and registered through addSubscription. The result reaches the matching view
 * callback, and success and failure both go through that one method.
 */
package com.tordania.fz_main.followup.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.followup.contract.FollowUpContract;
import com.tordania.fz_main.followup.datasource.FollowUpRepository;

public class FollowUpPresenter extends RxBasePresenter implements FollowUpContract.Presenter {
	FollowUpRepository repository;
	FollowUpContract.View mView;

	public FollowUpPresenter(FollowUpRepository followUpRepository, FollowUpContract.View view) {
		repository = followUpRepository;
		mView = view;
		// The fields are assigned before this call, so the view can issue requests from inside
		// setPresenter.
		mView.setPresenter(this);
	}

	@Override
	public void getFollowUpList(String userId, int pageNum, int pageSize) {
		// An error reaches the view as a failed result carrying the error's message.
		addSubscription(repository.getFollowUpList(userId,pageNum,pageSize)
				.compose(applyNetworkSchedulers())
				.subscribe(bean->{
					mView.onGetFollowUpListFinish(bean);
				},throwable -> mView.onGetFollowUpListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
	}

	@Override
	public void getFollowUpDetail(String followUpId) {
		// As in the list request, an error becomes a failed response with code UNKNOWN and the
		// error's message, so the view checks the result's status instead of handling a separate
		// error path.
		addSubscription(repository.getFollowUpDetail(followUpId)
				.compose(applyNetworkSchedulers())
				.subscribe(bean->{
					mView.onGetFollowUpDetailFinish(bean);
				},throwable -> mView.onGetFollowUpDetailFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));

	}
}
