// Stand-in for TextBannerView (com.superluo.textbannerlibrary), not served here: only the members the app calls.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows its texts one after another, changing every three seconds. */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final TextView textView;
    private List<String> datas = new ArrayList<>();
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                position = (position + 1) % datas.size();
                // Swaps in the next text at once, with no animation; the library's TextBannerView
                // flips to it with an in/out animation.
                textView.setText(datas.get(position));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        position = 0;
        removeCallbacks(next);
        textView.setText(this.datas.isEmpty() ? "" : this.datas.get(0));
        if (this.datas.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
