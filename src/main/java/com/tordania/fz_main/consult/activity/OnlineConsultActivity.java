/*
 * Offers two consultation entries. Tapping text chat builds a ChatInfo from the signed contract's
 * backend user, held in the SignContracts singleton, and the current user, then opens ChatActivity
 * with it. Tapping video chat opens VideoConsultListActivity.
 */
package com.tordania.fz_main.consult.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.chat.activity.ChatActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityOnlineConsultationBinding;
import com.tordania.fz_main.main.utils.SignContracts;

public class OnlineConsultActivity extends BaseActivity<ActivityOnlineConsultationBinding> {
    @Override
    protected ActivityOnlineConsultationBinding getViewBinding() {
        return ActivityOnlineConsultationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.consult_online);
        mViewBinding.layoutTextChat.setOnClickListener(view -> {
            ChatInfo info = new ChatInfo();
            // The contract info is read again on each tap, so the chat always targets the backend
            // user held at that moment.
            info.setChatName(SignContracts.getInstance().getInfo().getMecBackendUser().getNickname());
            info.setId(SignContracts.getInstance().getInfo().getMecBackendUser().getId());
            info.setTopChat(false);
            info.setType(1);
            // Both face URLs are built by prefixing HttpDomain.CONFIG_CURRENT_URL to the stored
            // head-image paths.
            info.setTargetFaceUrl(HttpDomain.CONFIG_CURRENT_URL + SignContracts.getInstance().getInfo().getMecBackendUser().getHeadImgUrl());
            info.setSelfFaceUrl(HttpDomain.CONFIG_CURRENT_URL + AppConfig.getInstance().getUserData().getHeadImgUrl());
            // Only the first entry of the ecustomer list is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            info.setHospitalId(SignContracts.getInstance().getInfo().getMecBackendUser().getEcustomerList().get(0).getId());
            ActivitySkipUtil.skip(this, ChatActivity.class, info);
        });
        mViewBinding.layoutVideoChat.setOnClickListener(view -> ActivitySkipUtil.skip(this, VideoConsultListActivity.class));
        // Nothing is fetched here, so the success state is set straight away.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }
}
