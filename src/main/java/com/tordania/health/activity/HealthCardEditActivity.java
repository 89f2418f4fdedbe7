/*
 * Shows the user's health cards in a vertical RecyclerView with drag support from an
 * ItemTouchHelper, and sends the resulting card settings to the server when the screen is
 * destroyed. The data list is created once and shared by the adapter, the touch callback and
 * saveCard, so moves made by dragging show up in what is saved. The save runs only when the
 * adapter reports a move or switch, and a successful save posts CardEditEvent.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.CardBean;
import com.tordania.common.bean.RequestSaveCardBean;
import com.tordania.common.event.CardEditEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.health.adapter.CardAdapter;
import com.tordania.health.adapter.CardItemTouchHelperCallback;
import com.tordania.health.databinding.ActivityHealthCardEditBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/health/health_card")
public class HealthCardEditActivity extends BaseActivity<ActivityHealthCardEditBinding> {

    private List<CardBean> data;
    private CardAdapter cardAdapter;

    @Override
    protected ActivityHealthCardEditBinding getViewBinding() {
        return ActivityHealthCardEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

        initRv();

        loadData();
    }

    private void loadData() {
        // Requests the card list for the current user id. A null result changes neither the list
        // nor the frame state. A non-null result replaces the contents of data in place.
        RequestHealthApi.getCardList(this, AppConfig.getInstance().getUserData().getId(), new LoadingProgressObserver<List<CardBean>>(this) {
            @Override
            public void onSuccess(List<CardBean> cardBeans) {
                if (cardBeans != null) {
                    // The list is cleared rather than reassigned, so the adapter and the touch
                    // callback keep pointing at the same instance.
                    if (!data.isEmpty()) {
                        data.clear();
                    }
                    data.addAll(cardBeans);
                    cardAdapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void initRv() {
        // This one list is handed to both CardAdapter and CardItemTouchHelperCallback. Replacing
        // it elsewhere would break that sharing.
        data = new ArrayList<>();
        cardAdapter = new CardAdapter(this, data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.rv.setLayoutManager(manager);
        mViewBinding.rv.setAdapter(cardAdapter);

        CardItemTouchHelperCallback cardItemTouchHelperCallback = new CardItemTouchHelperCallback(data);
        ItemTouchHelper helper = new ItemTouchHelper(cardItemTouchHelperCallback);
        helper.attachToRecyclerView(mViewBinding.rv);

        cardAdapter.setHelper(helper);
        mViewBinding.rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Skips the request when nothing was moved or switched, so leaving an unchanged screen
        // sends nothing. The save is started before super.onDestroy().
        if (cardAdapter.isMove || cardAdapter.isSwitch) {
            saveCard();
        }
        super.onDestroy();
    }

    /**
     * Copies type, sequence and showed from each card, in the current list order, into the
     * request. A failure is ignored, and only success notifies other screens.
     */
    private void saveCard() {

        RequestSaveCardBean requestSaveCardBean = new RequestSaveCardBean();
        requestSaveCardBean.setUserId(AppConfig.getInstance().getUserData().getId());

        List<RequestSaveCardBean.CardBean> cardBeans = new ArrayList<>();
        for(CardBean bean : data) {
            RequestSaveCardBean.CardBean bean1 = new RequestSaveCardBean.CardBean();
            bean1.setType(bean.getType());
            bean1.setSequence(bean.getSequence());
            bean1.setShowed(bean.getShowed());
            cardBeans.add(bean1);
        }
        requestSaveCardBean.setCardList(cardBeans);

        RequestHealthApi.saveCardList(this, requestSaveCardBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new CardEditEvent());
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {

            }
        });
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void onReload() {
        // Reloads the card list after the base class reload step.
        super.onReload();
        loadData();
    }

}
