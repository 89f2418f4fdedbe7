/*
 * Connects the sign-contract view to its repository. All four requests follow one pattern: fetch
 * from the repository, apply applyNetworkSchedulers, then pass the result to the matching View
 * callback, with the subscription given to addSubscription. On an error, the same callback
 * receives a new BaseResponseBean built from BaseObserver.UNKNOWN and the throwable's message. As
 * a result the View gets one callback per request, whether it succeeded or failed.
 */
package com.tordania.fz_main.signcontract.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.model.SignParamModel;

public class SignContractPresenter extends RxBasePresenter implements SignContractContract.Presenter {
	SignContractRepository repository;
	SignContractContract.View mView;

	public SignContractPresenter(SignContractRepository signContractRepository, SignContractContract.View view) {
		repository = signContractRepository;
		mView = view;
		// Registers itself with the view during construction, so the view has its presenter as
		// soon as the presenter exists.
		mView.setPresenter(this);
	}

	@Override
	public void getContractList(int pageNum, int pageSize, long userId) {
		// pageNum and pageSize go to the repository unchanged. Nothing here tracks the current
		// page, so the caller must supply the next pageNum when paging.
		addSubscription(repository.getContractList(pageNum, pageSize, userId)
				.compose(applyNetworkSchedulers())
				.subscribe(bean -> {
					// The response is passed on without any check of its code. The View must
					// inspect it, because the error branch sends an UNKNOWN bean through this same
					// callback.
					mView.onGetContractListFinish(bean);
				}, throwable -> mView.onGetContractListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
	}

	@Override
	public void signContract(SignParamModel param) {
		addSubscription(repository.signContract(param)
				.compose(applyNetworkSchedulers())
				.subscribe(bean -> {
					mView.onSignContractFinish(bean);
				}, throwable -> mView.onSignContractFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
	}

	@Override
	public void getContractDetail(String signId) {
		addSubscription(repository.getContractDetail(signId)
				.compose(applyNetworkSchedulers())
				.subscribe(bean -> {
					mView.onGetContractDetailFinish(bean);
				}, throwable -> mView.onGetContractDetailFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
	}

	@Override
	public void isSign(String userId) {
		// userId is a String here, while getContractList takes a long.
		addSubscription(repository.isSign(userId)
				.compose(applyNetworkSchedulers())
				.subscribe(bean -> {
					mView.onIsSignFinish(bean);
				}, throwable -> mView.onIsSignFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
	}
}
