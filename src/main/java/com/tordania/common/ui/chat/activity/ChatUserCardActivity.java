/*
 * Shows a chat partner's profile card: hospital address, phone and name from the app's server,
 * plus avatar and nickname from the Tencent IM user profile. initData checks the ChatInfo extra
 * "data" and its hospital id, then loadData chains the two requests. The IM lookup starts only
 * after the hospital request succeeds. The page reaches the success state only when both requests
 * succeed, a failure in either shows the error state, and onReload repeats the whole chain.
 */
package com.tordania.common.ui.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.ChatCardBean;
import com.tordania.common.databinding.ActivityChatUserCardBinding;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.chat.request.RequestServiceApi;
import com.tordania.common.util.CommonImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatUserCardActivity extends BaseActivity<ActivityChatUserCardBinding> {

    private ChatInfo chatInfo;

    @Override
    protected ActivityChatUserCardBinding getViewBinding() {
        return ActivityChatUserCardBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("data");
        // A missing ChatInfo or an empty hospital id leaves the empty state and skips both
        // requests.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getHospitalId())) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        loadData();
    }

    private void loadData() {
        // The hospital id from ChatInfo selects which card is fetched, and the observer's
        // callbacks below drive the frame state.
        RequestServiceApi.getChatDoctorForHospital(this, chatInfo.getHospitalId(), new LoadingProgressObserver<ChatCardBean>(ChatUserCardActivity.this) {
            @Override
            public void onSuccess(ChatCardBean chatCardBean) {
                // A null card leaves the hospital fields unchanged but still goes on to the
                // profile lookup.
                if (chatCardBean != null) {
                    mViewBinding.chatCardHospitalAddressTv.setText(chatCardBean.getAddress());
                    mViewBinding.chatCardHospitalPhoneTv.setText(chatCardBean.getPhone());
                    mViewBinding.chatCardHospitalTv.setText(chatCardBean.getName());
                }
                List<String> userIDList = new ArrayList<>();
                // The lookup sends a one-element list holding the partner's id, so only index 0 of
                // the result is read.
                userIDList.add(chatInfo.getId());
                V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }

                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        // An empty or null profile list sets state 1 and returns.
                        if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                            return;
                        }
                        CommonImageLoader.displayImage(v2TIMUserFullInfos.get(0).getFaceUrl(), mViewBinding.headImage);
                        String userName = v2TIMUserFullInfos.get(0).getNickName();
                        TextView nickNameTv = mViewBinding.nickNameTv;
                        // The name falls back in order from IM nickname to ChatInfo chat name to
                        // id. For example, an empty nickname and empty chat name with id "u1"
                        // shows "u1".
                        nickNameTv.setText(TextUtils.isEmpty(userName) ? (TextUtils.isEmpty(chatInfo.getChatName())?String.valueOf(chatInfo.getId()):chatInfo.getChatName()) : userName);
                        // Success is set only here, after both requests have returned data.
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    @Override
    public void leftOnClickListener(View view) {
        // Closes the page; setListener registers this activity as the action bar's listener.
        finish();
    }

    @Override
    public void onReload() {
        // Re-runs both requests from the start, including the hospital card request.
        loadData();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
