package com.tordania.health.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.bean.RequestSaveCardBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.common.util.AppUtil;
import com.tordania.health.R;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The health hub as the home tile opens it (HealthMonitorActivity shows HealthFragment), and its cards. */
final class HealthHub {
    final HealthMonitorActivity activity;
    final GridView cards;

    private HealthHub(HealthMonitorActivity activity) {
        this.activity = activity;
        this.cards = activity.findViewById(R.id.health_card_gv);
    }

    static HealthHub open() {
        HealthHub hub = new HealthHub(Hub.fromHome(RuntimeEnvironment.getApplication()));
        // the stored cards replace the default set (every type, 3 to 14) shown before they come
        Ui.until(() -> !hub.types().equals(hub.defaults()));
        return hub;
    }

    private List<Integer> defaults() {
        List<Integer> all = new ArrayList<>();
        for (HealthCardBean card : AppUtil.getCardBean()) all.add(card.getType());
        return all;
    }

    /** The card types in the order the grid shows them. */
    List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; cards.getAdapter() != null && i < cards.getAdapter().getCount(); i++) {
            types.add(((HealthCardBean) cards.getAdapter().getItem(i)).getType());
        }
        return types;
    }

    HealthCardBean card(int type) {
        Ui.until(() -> types().contains(type));
        return (HealthCardBean) cards.getAdapter().getItem(types().indexOf(type));
    }

    /** Taps the card of the type (once the hub shows it) and returns the screen intent it starts. */
    Intent tap(Application app, int type) {
        card(type);
        int at = types().indexOf(type);
        cards.performItemClick(null, at, at);
        return Intents.next(app);
    }

    /** Taps a view of a screen and returns the screen intent it starts. */
    static Intent tapView(Application app, View view) {
        view.performClick();
        return Intents.next(app);
    }

    /** Opens an action bar's popup menu and taps one of its entries; returns the screen intent it starts. */
    static Intent menu(Application app, View menuButton, int entry) {
        menuButton.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        return Intents.next(app);
    }

    /** Cards the hub hides at first, shown through the app's own card save call . */
    static void showCards(Application app, UserDataBean user, int... types) {
        RequestSaveCardBean save = new RequestSaveCardBean();
        save.setUserId(user.getId());
        List<RequestSaveCardBean.CardBean> cards = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            RequestSaveCardBean.CardBean card = new RequestSaveCardBean.CardBean();
            card.setType(types[i]);
            card.setSequence(20 + i);
            card.setShowed(1);
            cards.add(card);
        }
        save.setCardList(cards);
        boolean[] saved = new boolean[1];
        RequestHealthApi.saveCardList(app, save, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                saved[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        Ui.until(() -> saved[0]);
    }
}
