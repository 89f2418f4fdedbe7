/*
 * Shows a one-to-one IM chat using the Tencent UI kit's ChatLayout, for the ChatInfo passed in the
 * intent extra "data". initView readies the layout and installs CustomMessageDraw, which renders
 * custom call-signal messages as short text labels. initData binds the conversation, sets up
 * long-press menus and the title bar, whose right icon opens ChatUserCardActivity with the same
 * ChatInfo. The unread message count is reloaded through TXIMManager both when the data is loaded
 * and when the screen is destroyed.
 */
package com.tordania.common.ui.chat.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tordania.common.R;
import com.tordania.common.application.DDApplication;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityChatBinding;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {
    private ChatInfo chatInfo;

    @Override
    protected ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // The success state is set up front, and initData may replace it with the empty state when
        // no ChatInfo arrived.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.chatLayout.initDefault();
        mViewBinding.chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
    }

    @Override
    protected void initData() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("data");
        // Without ChatInfo the page shows the empty state, and none of the listener or title bar
        // setup below is applied.
        if (chatInfo == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        //加载消息界面数据并指定会话
        mViewBinding.chatLayout.setChatInfo(chatInfo);
        // A long press opens the item pop-up menu at position - 1, and avatar taps do nothing.
        mViewBinding.chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mViewBinding.chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });
        StatusBarUtil.setStatusBarTextDark(this, true);
        TitleBarLayout titleBar = mViewBinding.chatLayout.getTitleBar();
        titleBar.setLeftIcon(R.mipmap.ic_black_back);
        titleBar.setRightIcon(R.mipmap.ic_im_user_info);
        // The chatInfo captured here is the one loaded above, which is non-null because the empty
        // case has already returned.
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击右按钮查看对方信息
                ActivitySkipUtil.skip(ChatActivity.this, ChatUserCardActivity.class, chatInfo);
            }
        });
        TXIMManager.getInstance().loadUnreadMsgCount();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitChat runs after super.onDestroy, and then the unread count is refreshed once more.
        mViewBinding.chatLayout.exitChat();
        TXIMManager.getInstance().loadUnreadMsgCount();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.status_bar_color;
    }




    private class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            // Only messages of the custom element type get a view here; all others return early.
            if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            // The text layout is inflated with the application context and no parent, then
            // attached through addMessageContentView.
            View view = LayoutInflater.from(DDApplication.app).inflate(R.layout.message_adapter_content_text, null);
            TextView textView = (TextView) view.findViewById(R.id.msg_body_tv);

            V2TIMCustomElem timCustomElem = info.getTimMessage().getCustomElem();
            try {
               // The custom payload bytes are decoded with the platform default charset and read
               // by Gson as a CallAVBean.
               ChatUtils.CallAVBean avBean = new Gson().fromJson(new String(timCustomElem.getData()),ChatUtils.CallAVBean.class);
                if(avBean!=null){
                    // Action 1 reads as starting a video call, 2 accepted, 3 declined, 4 ended, 5
                    // other side busy and 6 cancelled. Any other value leaves the layout's own
                    // text in place.
                    switch (avBean.getAction()) {

                        case 1:
                            textView.setText("[发起视频通话]");
                            break;
                        case 2:
                            textView.setText("[已接受]");
                            break;
                        case 3:
                            textView.setText("[已拒绝]");
                            break;
                        case 5:
                            textView.setText("[对方占线中]");
                            break;
                        case 4:
                            textView.setText("[已结束]");
                            break;
                        case 6:
                            textView.setText("[已取消]");
                            break;
                    }
                }
                // This is reached for a null bean too, since Gson returns null for empty input, so
                // such messages still get the unlabelled view.
                parent.addMessageContentView(view);
            } catch (Exception e) {
                LogUtil.d("invalid json: " + new String(timCustomElem.getData()) + " " + e.getMessage());
            }
        }
    }
}
