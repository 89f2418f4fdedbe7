package com.tordania.fz_main.main.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.chat.activity.ChatActivity;
import com.tordania.common.ui.chat.event.MsgRefreshEvent;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.FzFragmentMessageBinding;
import com.tordania.fz_main.main.utils.SignContracts;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.model.SignInfoModel;
import com.tordania.fz_main.signcontract.presenter.SignContractPresenter;

import org.simple.eventbus.Subscriber;

/**
 * Message tab with one conversation row for the signed contract's backend user. Shows an empty
 * state when nobody is logged in or no contract is signed.
 */
@Route(path = "/fz_main/message")
public class FzMessageFragment extends BaseFragment<FzFragmentMessageBinding> {

    private SignContractPresenter mPresenter;

    @Override
    protected FzFragmentMessageBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FzFragmentMessageBinding.inflate(inflater, container, false);
    }

    /**
     * Reuses the cached SignContracts data when it belongs to the current user, and otherwise asks
     * the server and caches the answer. This is also called with a null root when user data is
     * refreshed, so it must not rely on its argument.
     */
    @Override
    protected void initView(View root) {
        //未开启通知栏权限展现提示信息
        showNoticeTip();
        if (!SignContracts.getInstance().isEmpty()) {
            showMessage();
        } else if (AppUtil.isLogin()) {
            // A failure shows the error state, whose retry asks again through onReload.
            mPresenter = new SignContractPresenter(new SignContractRepository(getContext()), new SignContractContract.SimpleView() {
                @Override
                public void onIsSignFinish(BaseResponseBean<SignInfoModel> model) {
                    if (model.isSuccess()) {
                        // Storing the current user id with the data lets SignContracts drop it
                        // once a different user is logged in.
                        SignContracts.getInstance().setInfo(model.getData(), AppConfig.getInstance().getUserData().getId());
                        showMessage();
                    } else {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                }
            });
            mPresenter.isSign(String.valueOf(AppConfig.getInstance().getUserData().getId()));
        } else {
            showEmpty();
        }
    }

    @Override
    public void onReload() {
        initView(null);
    }

    /**
     * The close button hides the tip only for now; initView shows it again while notifications
     * stay off.
     */
    private void showNoticeTip() {
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            mViewBinding.llNoticeTip.setVisibility(View.GONE);
        } else {
            mViewBinding.llNoticeTip.setVisibility(View.VISIBLE);
            mViewBinding.ivCloseTip.setOnClickListener(view -> {
                mViewBinding.llNoticeTip.setVisibility(View.GONE);
            });
            mViewBinding.btnOpenNotice.setOnClickListener(view -> {
                CommonUtils.goToNoticeSetting(getContext());
            });
        }
    }

    /**
     * The row appears only for a signed contract; an unsigned result falls back to the empty
     * state.
     */
    private void showMessage() {
        if (SignContracts.getInstance().isSign()) {
            mViewBinding.tvName.setText(SignContracts.getInstance().getInfo().getMecBackendUser().getNickname());
            CommonImageLoader.displayImage(SignContracts.getInstance().getInfo().getMecBackendUser().getHeadImgUrl(), mViewBinding.ivHead);
            showMsgNum();
            mViewBinding.rlMessage.setVisibility(View.VISIBLE);
            mViewBinding.rlMessage.setOnClickListener(view -> {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(SignContracts.getInstance().getInfo().getMecBackendUser().getNickname());
                chatInfo.setId(SignContracts.getInstance().getInfo().getMecBackendUser().getId());
                chatInfo.setTopChat(false);
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                // Both avatar URLs for the chat screen get HttpDomain.CONFIG_CURRENT_URL prefixed
                // to the stored path, while the row above passes the path to CommonImageLoader as
                // is.
                chatInfo.setTargetFaceUrl(HttpDomain.CONFIG_CURRENT_URL + SignContracts.getInstance().getInfo().getMecBackendUser().getHeadImgUrl());
                chatInfo.setSelfFaceUrl(HttpDomain.CONFIG_CURRENT_URL + AppConfig.getInstance().getUserData().getHeadImgUrl());
                chatInfo.setHospitalId(SignContracts.getInstance().getInfo().getMecBackendUser().getEcustomerList().get(0).getId());
                ActivitySkipUtil.skip(getContext(), ChatActivity.class, chatInfo);
            });
            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        } else {
            showEmpty();
        }
    }

    private void showEmpty() {
        mViewBinding.rlMessage.setVisibility(View.GONE);
        // State 2 goes with the empty image and text set below; the content paths in this file use
        // state 3.
        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
        baseFrameLayout.setEmptyImage(R.mipmap.ic_default_notmsg);
        baseFrameLayout.setEmptyText("暂无消息");
    }

    /**
     * Runs on every resume for a logged-in user. It logs into IM again if needed, hides the tip
     * once notifications are on (it never shows it again here) and refreshes the row.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppUtil.isLogin()) {
            return;
        }
        if (!TXIMManager.getInstance().isLoginTx() && AppUtil.isLogin()) {
            TXIMManager.getInstance().login(String.valueOf(AppConfig.getInstance().getUserData().getId()));
        }
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            mViewBinding.llNoticeTip.setVisibility(View.GONE);
        }
        // Reads one page of at most 10 conversations from offset 0 and uses only the first. Errors
        // are ignored, so the row keeps its last text.
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                if (v2TIMConversationResult != null && !v2TIMConversationResult.getConversationList().isEmpty()) {
                    V2TIMConversation conversation = v2TIMConversationResult.getConversationList().get(0);
                    showMessage(conversation);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Fills the date and preview from the last message. A null conversation or message leaves the
     * row unchanged, and an element type not listed keeps the previous preview.
     */
    private void showMessage(V2TIMConversation conversation) {
        if (conversation != null) {
            V2TIMMessage v2TIMMessage = conversation.getLastMessage();
            if (v2TIMMessage != null) {
                // The timestamp is in seconds and the formatter takes milliseconds, e.g.
                // 1,600,000,000 s becomes 1,600,000,000,000 ms.
                mViewBinding.tvDate.setText(DateUtils.getMonthDayHourMinuteTextByMillisecond(v2TIMMessage.getTimestamp() * 1000));
                switch (v2TIMMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        mViewBinding.tvMessage.setText(v2TIMMessage.getTextElem().getText());
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
                        try {
                            // Custom data is parsed as a call JSON bean. A parse failure is only
                            // printed and leaves the preview as it was.
                            ChatUtils.CallAVBean callAVBean = new Gson().fromJson(new String(v2TIMCustomElem.getData()), ChatUtils.CallAVBean.class);
                            if (callAVBean != null) {
                                int action = callAVBean.getAction();
                                // Only actions 1 to 6 get a label; any other value keeps the
                                // previous preview text.
                                switch (action) {
                                    case 1:
                                        mViewBinding.tvMessage.setText("[发起视频通话]");
                                        break;
                                    case 2:
                                        mViewBinding.tvMessage.setText("[已接受]");
                                        break;
                                    case 3:
                                        mViewBinding.tvMessage.setText("[已拒绝]");
                                        break;
                                    case 4:
                                        mViewBinding.tvMessage.setText("[已结束]");
                                        break;
                                    case 5:
                                        mViewBinding.tvMessage.setText("[对方占线中]");
                                        break;
                                    case 6:
                                        mViewBinding.tvMessage.setText("[已取消]");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                        mViewBinding.tvMessage.setText("[表情]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                        mViewBinding.tvMessage.setText("[文件]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        mViewBinding.tvMessage.setText("[图片]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                        mViewBinding.tvMessage.setText("[语言]");
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                        mViewBinding.tvMessage.setText("[视频]");
                        break;
                }
            }
        }
    }

    /**
     * The event carries the changed conversation, so both the unread badge and the preview are
     * refreshed.
     */
    @Subscriber
    public void onMsgRefreshEvent(MsgRefreshEvent event) {
        showMsgNum();
        showMessage(event.getConversation());
    }

    /**
     * Any posted UserDataBean rebuilds the view. The event itself is not read, and initView is
     * given a null root.
     */
    @Subscriber
    public void onRefreshData(UserDataBean userDataBean) {
        initView(null);
    }

    /**
     * Cached SignContracts data is not cleared here; checkUser drops it once a different user id
     * is seen.
     */
    @Subscriber
    public void onLogoutEvent(LogoutEvent event) {
        showEmpty();
    }

    /**
     * The badge is hidden for a count of zero or below.
     */
    private void showMsgNum() {
        if (TXIMManager.getInstance().getUnreadCount() > 0) {
            mViewBinding.tvMsgNum.setText("" + TXIMManager.getInstance().getUnreadCount());
            mViewBinding.tvMsgNum.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
