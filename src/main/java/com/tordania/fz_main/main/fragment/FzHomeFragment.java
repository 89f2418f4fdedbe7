/*
 * Home screen fragment: it shows a paged news list with pull-to-refresh and load-more, caches
 * whether the logged-in user has signed a contract, prompts the user to complete their profile,
 * and routes taps to the feature screens. Two presenters are created in initData and reach the
 * fragment only through the setPresenter callbacks of the two view objects, so presenter calls
 * must not happen before initData. The fields mNewsPage, hasNextPage, goConsultOnline and
 * checkUserData are shared between the click and refresh handlers and the asynchronous callbacks
 * that finish their work. Event-bus subscribers re-request data after logout, a user-data change
 * or a network reconnect.
 */
package com.tordania.fz_main.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.ConfigBean;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.event.NetworkChangeEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.ui.news.activity.NewsListActivity;
import com.tordania.common.ui.news.adapter.HomeNewsAdapter;
import com.tordania.common.ui.news.contract.NewsContract;
import com.tordania.common.ui.news.datasource.NewsRepository;
import com.tordania.common.ui.news.presenter.NewsPresenter;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonTipDialog;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.activity.HealthAssessActivity;
import com.tordania.fz_main.assess.activity.HealthReportActivity;
import com.tordania.fz_main.consult.activity.OnlineConsultActivity;
import com.tordania.fz_main.databinding.FzFragmentHomePageBinding;
import com.tordania.fz_main.healthservice.activity.HealthServiceActivity;
import com.tordania.fz_main.main.utils.SignContracts;
import com.tordania.fz_main.record.activity.HealthRecordActivity;
import com.tordania.fz_main.signcontract.activity.SignContractListActivity;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.model.SignInfoModel;
import com.tordania.fz_main.signcontract.presenter.SignContractPresenter;
import com.tordania.fz_main.web.WebBrowserActivity;

import org.simple.eventbus.Subscriber;

@Route(path = "/fz_main/home")
public class FzHomeFragment extends BaseFragment<FzFragmentHomePageBinding> {

    private NewsContract.Presenter mNewsPresenter;
    private SignContractContract.Presenter mContractPresenter;
    private HomeNewsAdapter newsAdapter;
    /**
     * One-based news page index: onRefresh resets it to 1, onLoadMore raises it before the
     * request, and a failed load of a later page lowers it again.
     */
    private int mNewsPage = 1;
    /**
     * Only a successful response sets this, so before the first success it is false and load-more
     * just ends the spinner.
     */
    private boolean hasNextPage;
    /**
     * Stays true, so every onResume rechecks the profile, until the server result clears it;
     * logout sets it back to true.
     */
    private boolean checkUserData = true;
    /**
     * Set when the consult tap has to wait for sign info, so that onIsSignFinish can carry on to
     * the consult step.
     */
    private boolean goConsultOnline;

    /**
     * Kept so that later checks show the same dialog again instead of building a new one.
     */
    private AlertDialog prefectDataTipDialog;

    /**
     * mNewsPresenter is assigned only in setPresenter here, so it stays null until a presenter
     * passes itself in.
     */
    private final NewsContract.View mNewsView = new NewsContract.SimpleView() {
        @Override
        public void setPresenter(NewsContract.Presenter presenter) {
            mNewsPresenter = presenter;
        }

        @Override
        public void onGetNewsListFinish(BaseResponseBean<InformationListBean> model) {
            // One callback serves both refresh and load-more, so both indicators are finished
            // whichever one started the request.
            mViewBinding.smartRefreshLayout.finishRefresh();
            mViewBinding.smartRefreshLayout.finishLoadMore();

            if(model.isSuccess()){
                // A full page is taken to mean more may follow: with pageSize 20, 20 items gives
                // true and 13 gives false, and an exact multiple costs one extra request that
                // returns fewer items.
                hasNextPage = model.getData().getItems().size() >= model.getData().getPageSize();
                // The first page replaces the list contents; later pages are appended.
                if (mNewsPage == 1) {
                    newsAdapter.clearData();
                }
                newsAdapter.addData(model.getData().getItems());
            }else {
                ToastUtil.showLong(getContext(),model.getMsg());
                // Rolls the page back so the next load-more asks for the same page again: if page
                // 3 fails, mNewsPage returns to 2 and the next load-more requests 3.
                if (mNewsPage > 1) {
                    mNewsPage--;
                }
            }



        }
    };

    private final SignContractContract.View mContractView = new SignContractContract.SimpleView() {


        @Override
        public void setPresenter(SignContractContract.Presenter presenter) {
            mContractPresenter = presenter;
        }

        @Override
        public void onIsSignFinish(BaseResponseBean<SignInfoModel> model) {
            if(model.isSuccess()){
                // Caches the sign info together with the current user's id so other handlers can
                // read it without a request.
                SignContracts.getInstance().setInfo(model.getData(),AppConfig.getInstance().getUserData().getId());
                // The flag is cleared before navigating so that later isSign results, such as
                // those started by events, do not open the consult screen.
                if (goConsultOnline){
                    goConsultOnline = false;
                    dismissDialog();
                    goConsultOnline();
                }
            }else {
                // On failure a pending consult tap is dropped and its loading dialog closed, so
                // the user has to tap again.
                ToastUtil.show(getContext(), model.getMsg(), Toast.LENGTH_SHORT);
                if (goConsultOnline) {
                    goConsultOnline = false;
                    dismissDialog();
                }
            }

        }
    };



    @Override
    protected FzFragmentHomePageBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FzFragmentHomePageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // When isYueXiProject is true, the title text changes and the appointment entry is hidden.
        if (CommonUtils.isYueXiProject(getContext())){
            mViewBinding.tvTitle.setText(R.string.yx_app_name);
            //粤西项目不显示体测预约
            mViewBinding.layoutPeAppt.setVisibility(View.GONE);
        }
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new HomeNewsAdapter(getContext());
        mViewBinding.rvNews.setAdapter(newsAdapter);
        mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No more pages: end the loading indicator without sending a request.
                if (!hasNextPage) {
                    mViewBinding.smartRefreshLayout.finishLoadMore();
                    return;
                }
                // Raised before the request; onGetNewsListFinish undoes this if the load fails.
                mNewsPage++;
                getNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mNewsPage = 1;
                getNewsList();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenters are not stored here; mNewsPresenter and mContractPresenter get their
        // values through the views' setPresenter, and the isSign call just below uses that field.
        new NewsPresenter(
                new NewsRepository(getContext()), mNewsView);
        new SignContractPresenter(
                new SignContractRepository(getContext()), mContractView);
        // Sign status is fetched only for a logged-in user, keyed by the user id as a string.
        if (AppUtil.isLogin()){
            mContractPresenter.isSign(AppConfig.getInstance().getUserData().getId()+"");
        }
        getNewsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the user into the IM service on each resume while the app is logged in but the IM
        // login is not.
        if (!TXIMManager.getInstance().isLoginTx() && AppUtil.isLogin()){
            TXIMManager.getInstance().login(String.valueOf(AppConfig.getInstance().getUserData().getId()));
        }
        // The profile check repeats on every resume until the server result clears checkUserData.
        if (checkUserData) {
            showPerfectData();
        }
    }

    private void getNewsList() {
        // The home information config is cached; when it is empty the config is fetched and saved
        // first, then the news request goes out with the same page number.
        if (!TextUtils.isEmpty(RequestInformationApi.getHomeInformationConfig())) {
            mNewsPresenter.getNewsList(RequestInformationApi.getHomeInformationConfig(), mNewsPage, 20);
            return;
        }
        RequestInformationApi.getConfigData(getContext(), new BaseObserver<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                RequestInformationApi.saveConfig(configBean);
                mNewsPresenter.getNewsList(RequestInformationApi.getHomeInformationConfig(), mNewsPage, 20);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showLong(getContext(), msg);
                mViewBinding.smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void showPerfectData() {
        if (!AppUtil.isLogin()) {
            return;
        }
        RequestLoginApi.checkUserInfo(getContext(), AppConfig.getInstance().getToken(), new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean completedBasicData) {
                // A true result shows the blocking prompt; any other result ends the repeated
                // checks and closes a prompt still on screen.
                if (completedBasicData) {
                    // An existing dialog is shown again rather than built again.
                    if (prefectDataTipDialog != null) {
                        prefectDataTipDialog.show();
                    } else {
                        prefectDataTipDialog = new AlertDialog.Builder(getContext())
                                .setTitle("\u63d0\u793a")
                                .setMessage("\u8bf7\u5b8c\u5584\u4e2a\u4eba\u57fa\u672c\u4fe1\u606f")
                                .setPositiveButton("\u7acb\u5373\u5b8c\u5584", (dialog, which) -> BasicInformationActivity.launchForPrefect(getContext()))
                                .setNegativeButton("\u9000\u51fa\u767b\u5f55", (dialog, which) -> AppUtil.logout())
                                //设置点击返回键是否可以取消弹窗
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    checkUserData = false;
                    if (prefectDataTipDialog != null && prefectDataTipDialog.isShowing()) {
                        prefectDataTipDialog.dismiss();
                    }
                }
            }

            // A failed check changes nothing, so checkUserData stays as it was and the next resume
            // tries again.
            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    @Override
    protected void setListener() {
        super.setListener();
        mViewBinding.ivSignUp.setOnClickListener(v -> {
            // Each guarded entry stops here when isLogin(true) returns false.
            if (!AppUtil.isLogin(true)) {
                return;
            }
            ActivitySkipUtil.skip(getContext(), SignContractListActivity.class);
        });
        mViewBinding.layoutHealthRecord.setOnClickListener(v -> {
            if (!AppUtil.isLogin(true)) {
                return;
            }
            ActivitySkipUtil.skip(getContext(), HealthRecordActivity.class);
        });
        mViewBinding.layoutHealthMonitor.setOnClickListener(v -> {
            ARouter.getInstance().build("/health/monitor").navigation();
        });
        mViewBinding.layoutConsultOnline.setOnClickListener(v -> {
            if (!AppUtil.isLogin(true)) {
                return;
            }
            // When the cached sign info is empty or says unsigned, it is refreshed from the server
            // and a loading dialog is shown; onIsSignFinish then continues the navigation because
            // goConsultOnline is set.
            if (SignContracts.getInstance().isEmpty() || !SignContracts.getInstance().isSign()) {
                mContractPresenter.isSign(AppConfig.getInstance().getUserData().getId()+"");
                goConsultOnline = true;
                showDialog();
            } else {
                goConsultOnline();
            }

        });
        mViewBinding.layoutHealthAssess.setOnClickListener(v -> {
            if (!AppUtil.isLogin(true)) {
                return;
            }
            ActivitySkipUtil.skip(getContext(), HealthAssessActivity.class);
        });
        mViewBinding.layoutHealthIntervene.setOnClickListener(v -> {
            if (!AppUtil.isLogin(true)) {
                return;
            }
            ActivitySkipUtil.skip(getContext(), HealthReportActivity.class);
        });
        mViewBinding.layoutFollowUpRecords.setOnClickListener(v -> {
            if (!AppUtil.isLogin(true)) {
                return;
            }
            ActivitySkipUtil.skip(getContext(), HealthServiceActivity.class);
        });
        mViewBinding.tvNewsMore.setOnClickListener(v -> {
            ActivitySkipUtil.skip(getContext(), NewsListActivity.class);
        });
        mViewBinding.layoutPeAppt.setOnClickListener(view -> {
            WebBrowserActivity.launch(getContext(),"http://pe-booking.example/frontweb/");
        });
    }

    /**
     * Opens online consulting for a signed user; otherwise offers a dialog whose confirm button
     * opens the contract sign list.
     */
    private void goConsultOnline() {
        if (SignContracts.getInstance().isSign()) {
            ActivitySkipUtil.skip(getContext(), OnlineConsultActivity.class);
        } else {
            new CommonTipDialog.Builder(getContext())
                    .setTitle(getString(R.string.sign_family_doctor))
                    .setMessage(getString(R.string.application_sign_doctor_message))
                    .setCancelButton(getString(R.string.cancel), null)
                    .setConfirmButton(getString(R.string.application_now), dialog1 -> {
                        ActivitySkipUtil.skip(getContext(), SignContractListActivity.class);
                        dialog1.dismiss();
                    }).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before the presenters were delivered.
        if (mNewsPresenter != null) {
            mNewsPresenter.unSubscribe();
        }
        if (mContractPresenter!=null){
            mContractPresenter.unSubscribe();
        }
    }

    @Subscriber
    public void onLogoutEvent(LogoutEvent event) {
        // Logout re-arms the profile check and clears the cached sign info, with user id 0, so the
        // next isEmpty check triggers a fresh isSign request.
        checkUserData = true;
        SignContracts.getInstance().setInfo(null,0L);
    }

    @Subscriber
    public void onRefreshData(UserDataBean event){
        // A user-data event refetches sign info only when nothing is cached.
        if (SignContracts.getInstance().isEmpty()) {
            mContractPresenter.isSign(AppConfig.getInstance().getUserData().getId()+"");
        }
    }

    //监听网络变化，有网时刷新数据
    @Subscriber
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // On reconnect, sign info is refetched if missing and the user is logged in, and the news
        // list is reloaded only if it has no items.
        if (event.isConnect()){
            if (SignContracts.getInstance().isEmpty() && AppUtil.isLogin()) {
                mContractPresenter.isSign(AppConfig.getInstance().getUserData().getId()+"");
            }
            if (newsAdapter.getItemCount() == 0){
                getNewsList();
            }
        }
    }
}
