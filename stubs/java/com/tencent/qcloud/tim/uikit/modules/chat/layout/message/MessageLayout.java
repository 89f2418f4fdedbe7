// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation's message list. A long press reports the message (its position counted from 1,
 * below the list's header row); showItemPopMenu offers to delete it.
 */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener customDrawListener;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(new Bubble(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                MessageInfo info = messages.get(position);
                Bubble bubble = (Bubble) holder.itemView;
                bubble.removeAllViews();
                V2TIMMessage message = info.getTimMessage();
                bubble.setForegroundGravity(message.isSelf() ? Gravity.END : Gravity.START);
                if (customDrawListener != null) {
                    customDrawListener.onDraw(bubble, info);
                }
                if (bubble.getChildCount() == 0 && message.getTextElem() != null) {
                    TextView text = new TextView(bubble.getContext());
                    text.setText(message.getTextElem().getText());
                    bubble.addMessageContentView(text);
                }
                bubble.setOnLongClickListener(v -> {
                    if (itemClickListener != null) {
                        // In this stub the list has no header row, but one is still added so the
                        // position counts from 1 as the class comment says: the first message, at
                        // adapter position 0, is reported as 1, so a caller indexing the messages
                        // must subtract one.
                        itemClickListener.onMessageLongClick(v, holder.getAdapterPosition() + 1, info);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDrawListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The index argument is ignored in this stub: the menu offers only delete, and the message is
     * found by the MessageInfo object itself (indexOf falls back to identity, since MessageInfo
     * does not override equals) and removed from this list only.
     */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            int at = messages.indexOf(messageInfo);
            if (at >= 0) {
                messages.remove(at);
                getAdapter().notifyItemRemoved(at);
            }
            return true;
        });
        menu.show();
    }

    private static final class Holder extends ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private static final class Bubble extends FrameLayout implements ICustomMessageViewGroup {
        Bubble(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }
}
