/*
 * Hosts a web page in an LSWebView beneath a custom toolbar and lets the page's JavaScript bridge
 * drive the native chrome. onCreate applies the locale and translucent status bar, inflates the
 * layout, then builds the toolbar, resets the default style and wires the web view with its
 * settings, cookie and bridge handlers. The navigation-bar and common-logic handlers call back
 * into the handler methods here to change the title, buttons, colours, scroll transition, top
 * margin, pull-to-refresh and close behaviour. Page callbacks then toggle the error view and
 * restore the default style on each new http page. The file chooser, the photo picker and
 * onActivityResult share one pending upload callback.
 */
package com.calrovia.weidong.lswebview.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.MimeTypeFilter;

import bolts.Task;

import com.calrovia.utils.AppUtil;
import com.calrovia.utils.ImageUtil;
import com.calrovia.utils.LanguageUtil;
import com.calrovia.utils.UIUtil;
import com.calrovia.utils.ui.ViewUtil;
import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.common.AndroidBug5497Workaround;
import com.calrovia.weidong.lswebview.common.PullRefreshLayout;
import com.calrovia.weidong.lswebview.jump.JumpActionManage;
import com.calrovia.weidong.lswebview.logic.LogicServices;
import com.calrovia.weidong.lswebview.selectorphotolibrary.Photo;
import com.calrovia.weidong.lswebview.share.comment.SaveBitmapTask;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.utils.BitmapUtil;
import com.calrovia.weidong.lswebview.share.utils.FileUtil;
import com.calrovia.weidong.lswebview.util.DialogConfig;
import com.calrovia.weidong.lswebview.util.DialogUtil;
import com.calrovia.weidong.lswebview.util.QMUIStatusBarHelper;
import com.calrovia.weidong.lswebview.util.StatusBarUtils;
import com.calrovia.weidong.lswebview.util.ToastUtil;
import com.calrovia.weidong.lswebview.util.TrackColorUtils;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.LSWebViewClient;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lswebview.webview.base.BaseLSJavascriptInterface;
import com.calrovia.weidong.lswebview.webview.delegate.ICommonLogicDelegate;
import com.calrovia.weidong.lswebview.webview.delegate.INavigationBarDelegate;
import com.calrovia.weidong.lswebview.webview.delegate.ITitleJavaScriptInterDelegate;
import com.calrovia.weidong.lswebview.webview.handler.CommonLogicJsHandler;
import com.calrovia.weidong.lswebview.webview.handler.NavigationBarJsHandler;
import com.calrovia.weidong.lswebview.webview.handler.ShareJsHandler;
import com.calrovia.weidong.lswebview.webview.handler.ThirdWebsiteJsHandler;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsButton;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsMenu;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsPushConfig;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsRefreshDataForSilentAuto;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTitle;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTransition;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsWebViewPullToRefreshData;
import com.calrovia.weidong.lswebview.webview.handler.entity.MenuItem;
import com.calrovia.weidong.lswebview.webview.js.NavigationBarJavaScriptInterface;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;
import com.calrovia.weidong.lswebview.webview.toolbar.WebViewToolbar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for web screens: one instance serves as the web view client, bridge delegate,
 * global-layout listener, pull-to-refresh listener and long-click listener, so every callback
 * reads and writes the same fields below.
 */
public abstract class BaseWebViewActivity extends AppCompatActivity
        implements ITitleJavaScriptInterDelegate, LSWebViewClient, INavigationBarDelegate,
        ViewTreeObserver.OnGlobalLayoutListener, ICommonLogicDelegate, PullRefreshLayout.OnRefreshListener, View.OnLongClickListener {

    private static final String TAG = BaseWebViewActivity.class.getName();
    /**
     * Sent as the string "1" to the handler the page registered, so the page can respond before
     * finishPressed closes the screen.
     */
    public static final int EVENT_TYPE_FINISH = 1;
    protected LSWebView mWebView;
    private NavigationBarJavaScriptInterface mTitleJavaScriptInter;
    /**
     * Toolbar height in dp; converted to pixels and, on KitKat and later, increased by the status
     * bar height to give the content layout's top margin.
     */
    public static final int NAVIGATION_BAR_HEIGHT = 44;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Set by handlerRegisterWebViewEventDelegate; when non-empty, finishPressed asks the page
     * before closing.
     */
    private String mEventCallHandlerName;
    private PullRefreshLayout webViewPullRefreshLayout;
    private CommonLogicJsHandler commonLogicJsHandler;
    /**
     * Buttons pushed by the page for the right side of the toolbar: index 0 feeds the right slot
     * and index 1 the second right slot, both for drawing and for click forwarding.
     */
    private List<JsButton> mJsButtons;
    private String mTitleText;

    /**
     * 标题点击回调
     */
    private final String titleMiddleClickHandler = "titleMiddleClickHandler";
    /**
     * Together with the middle handler name, compared case-insensitively with each title button's
     * callback name to decide which title tap a button answers.
     */
    private final String titleLeftClickHandler = "titleLeftClickHandler";
    private final String titleRightClickHandler = "titleRightClickHandler";
    /**
     * Title tap buttons from handlerNavigationBarTitleEvent; null until the page sends them and
     * cleared by setDefaultStyle.
     */
    private List<JsButton> titleJsButtons;

    private NavigationBarJsHandler mNavigationBarJsHandler;

    /**
     * 标题以网页为准
     */
    protected boolean isUseWebTitle = true;

    /**
     * Cached menu popup, reused while the same JsMenu instance (held in mPopupMenu) is shown
     * again.
     */
    private PopupWindow popupWindow;
    private JsMenu mPopupMenu;
    private FrameLayout content;
    protected WebViewToolbar webViewToolbar;
    private ArrayList<BaseLSJavascriptInterface> mBaseLSJavascriptInterfaces = new ArrayList<>();

    private View webViewLayout;
    private View errorView;
    /**
     * Whether the current load failed; set by onReceivedError, cleared by onNetworkErrorReload,
     * and read by onPageFinished to decide whether to hide the error view.
     */
    private boolean isLoadFail = false;
    /**
     * Status bar icon style chosen by the page; setJsTransition falls back to it while scrolled
     * less than half the transition distance.
     */
    private boolean lastIsDark = false;
    /**
     * True until the first http page finishes, so the first page never triggers an automatic style
     * reset.
     */
    private boolean isFirst = true;
    private JsTransition mJsTransition;
    protected FrameLayout contentLayout;
    /**
     * Controlled by handlerNavigationBarConfig; when true, onPageFinished resets toolbar state on
     * navigation to a different http URL.
     */
    private boolean mAutoResetToDefaultConfigWhenOpenLink = true;
    /**
     * Title shown by setDefaultStyle; onJsTitleTextChange empties it, so a later reset clears the
     * header title.
     */
    protected String title = "";

    /**
     * Top margin in pixels for the content layout, recomputed by initHeader, setDefaultStyle and
     * the padding handler.
     */
    private int mContentLayoutMargin;

    /**
     * Stays false until a Runnable posted during initView runs, so onGlobalLayout ignores the
     * layout passes during start-up.
     */
    private boolean mLayoutComplete = false;
    /**
     * Colour currently applied to the navigation bar; it becomes the start colour of a newly set
     * scroll transition.
     */
    private int lastStartColor;
    /**
     * Lazily cached in onGlobalLayout and modified in place before requestLayout.
     */
    ViewGroup.MarginLayoutParams mContentLayoutParams;

    /**
     * 是否需要刷新
     */
    private boolean shouldRefreshAfterBack;
    /**
     * True only when the page's pull-to-refresh config reports reload equal to 1; makes a pull
     * gesture reload the page instead of only signalling onShow.
     */
    private boolean reload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preSetContent must run before setContentView: the slow whole-document draw switch only
        // takes effect before any WebView is created, and the locale must be set before the
        // layout's strings resolve.
        super.onCreate(savedInstanceState);
        preSetContent();
        setContentView(R.layout.scale_activity_web_view);
        initView();
    }

    private void preSetContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any failure here is only logged, so the screen still opens.
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LanguageUtil.setLocale(this);
        //透明状态栏
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Order matters: initHeader assigns webViewToolbar and contentLayout, which setDefaultStyle
     * and the margin code below dereference.
     */
    private void initView() {
        initHeader();
        setDefaultStyle();
        // The keyboard resize workaround is only attached below Android M on devices without an
        // on-screen navigation bar.
        if(!isNavigationBarShow(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            AndroidBug5497Workaround.assistActivity(this);
        }
        errorView = findViewById(R.id.awv_error_ll);
        findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNetworkErrorReload(view);
            }
        });
        webViewLayout = findViewById(R.id.web_view_container);
        mWebView = (LSWebView) findViewById(R.id.ls_web_view);
        mWebView.setOnLongClickListener(this);

        webViewPullRefreshLayout = (PullRefreshLayout) findViewById(R.id.webView_pull_refresh_layout);
        webViewPullRefreshLayout.setOnRefreshListener(this);

        // The layout's original bottom margin is saved before it may be zeroed, so onGlobalLayout
        // can restore it when the navigation bar disappears.
        mContentBottomMargin = ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).bottomMargin;
        // With soft keys present the bottom margin is removed, and isHasSoftKeys records that
        // state as the baseline onGlobalLayout compares against.
        if (isNavigationBarShow(this)){
            isHasSoftKeys = true;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            layoutParams.bottomMargin =0;
            contentLayout.setLayoutParams(layoutParams);
        }

        //调整webview下拉的颜色问题
        webViewPullRefreshLayout.setRefreshHeaderBackgroundColor(ContextCompat.getColor(this, R.color.scale_white));
        // The web view is configured only after the pull-to-refresh layout exists, because the
        // scroll listener it adds calls setJsTransition, which also repaints that layout.
        initWebView();
        content = (FrameLayout) findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The posted Runnable runs after the layout pass already queued, so mLayoutComplete flips
        // only once the first layout is done.
        content.post(new Runnable() {
            @Override
            public void run() {
                mLayoutComplete = true;
            }
        });


    }

    /**
     * Last known navigation bar state; onGlobalLayout acts only when a fresh check differs from
     * it.
     */
    private boolean isHasSoftKeys = false;
    private int mContentBottomMargin;


    /**
     * Sets the default green background and close icon, then routes each toolbar tap either to
     * local handling or to the page through mNavigationBarJsHandler.
     */
    protected void initHeader() {
        webViewToolbar = findViewById(R.id.webViewToolbar);
        contentLayout = findViewById(R.id.content_layout);
        setHeaderBackground(ContextCompat.getColor(this, R.color.scale_text_green));
        setHeaderLeftImage(R.mipmap.scale_btn_close_blank);


        webViewToolbar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });
        webViewToolbar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right tap first notifies the navigation-bar interface, then forwards to the
                // first page button if there is one; the second right slot forwards only the
                // second button.
                onRightClick();
                if (mJsButtons != null && mJsButtons.size() >= 1) {
                    mNavigationBarJsHandler.clickButton(mJsButtons.get(0));
                }
            }
        });
        webViewToolbar.setRight2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJsButtons != null && mJsButtons.size() >= 2) {
                    mNavigationBarJsHandler.clickButton(mJsButtons.get(1));
                }
            }
        });

        webViewToolbar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each title tap scans titleJsButtons for the first button with the matching
                // handler name and clicks it; with no list, no handler or no match, the tap does
                // nothing.
                if (titleJsButtons == null || titleJsButtons.size() <= 0 || mNavigationBarJsHandler == null) {
                    return;
                }
                for (JsButton jsButton : titleJsButtons) {
                    if (titleMiddleClickHandler.equalsIgnoreCase(jsButton.getCallbackHandlerName())) {
                        mNavigationBarJsHandler.clickButton(jsButton);
                        return;
                    }
                }
            }
        });
        webViewToolbar.setTitleLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleJsButtons == null || titleJsButtons.size() <= 0 || mNavigationBarJsHandler == null) {
                    return;
                }
                for (JsButton jsButton : titleJsButtons) {
                    if (titleLeftClickHandler.equalsIgnoreCase(jsButton.getCallbackHandlerName())) {
                        mNavigationBarJsHandler.clickButton(jsButton);
                        return;
                    }
                }
            }
        });
        webViewToolbar.setTitleRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleJsButtons == null || titleJsButtons.size() <= 0 || mNavigationBarJsHandler == null) {
                    return;
                }
                for (JsButton jsButton : titleJsButtons) {
                    if (titleRightClickHandler.equalsIgnoreCase(jsButton.getCallbackHandlerName())) {
                        mNavigationBarJsHandler.clickButton(jsButton);
                        return;
                    }
                }
            }
        });

        // Example: at density 3, 44 dp becomes 132 px; with a 72 px status bar the toolbar grows
        // to 204 px, and that height becomes the content margin.
        mContentLayoutMargin = UIUtil.dipToPx(this, NAVIGATION_BAR_HEIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setViewTranslucentStatus(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webViewToolbar.getLayoutParams();
            layoutParams.height = mContentLayoutMargin + UIUtil.getStatusBarHeight(this);
            webViewToolbar.setStatusBarHeight(UIUtil.getStatusBarHeight(this));
            webViewToolbar.setLayoutParams(layoutParams);

            mContentLayoutMargin = layoutParams.height;
        }
    }


    @Override
    public void onRefresh() {
        // In reload mode the error view is hidden and the page reloaded, and the spinner is
        // stopped later by onPageFinished or onReceivedError; otherwise the page only gets onShow
        // and the spinner stops immediately.
        if (reload) {
            onNetworkErrorReload(mWebView);
        } else {
            onShow();
            setRefreshing(false);
        }
    }

    /**
     * Shared by onResume, onRefresh and the page callbacks to show or stop the pull-to-refresh
     * spinner.
     */
    protected void setRefreshing(boolean isRefreshing) {
        webViewPullRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 恢复默认配置
     */
    public void setDefaultStyle() {
        // Drops everything the page configured (transition, buttons, title buttons, icon style) so
        // a newly opened page starts from the base look; runs at start-up, when auto-reset is
        // switched on, and after navigation to a new http page.
        mJsTransition = null;
        mJsButtons = null;
        titleJsButtons = null;
        lastIsDark = false;
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        webViewToolbar.setDefaultConfig();
        // Later scroll transitions start from white until the page sets a bar colour.
        lastStartColor = ContextCompat.getColor(this, R.color.scale_white);

        // Recomputed from scratch, so any custom top padding set by the page is replaced with
        // toolbar height plus status bar height.
        mContentLayoutMargin = UIUtil.dipToPx(this, NAVIGATION_BAR_HEIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mContentLayoutMargin += UIUtil.getStatusBarHeight(this);
        }
        ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        topMargin.topMargin = mContentLayoutMargin;
        contentLayout.setLayoutParams(topMargin);
        setHeaderTitle(title);
    }


    /**
     * 是否显示底部虚拟按键
     */
    public static boolean isNavigationBarShow(AppCompatActivity activity) {
        boolean show;
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            show = realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            show = !(menu || back);
        }
        return show;
    }

    /**
     * Returns "" instead of throwing when getString fails, for example for a missing resource id.
     */
    public String getStringById(int id) {
        try {
            return getString(id);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Same as the single-argument overload, but formats the string with the given arguments; any
     * failure, including a format error, yields "".
     */
    public String getStringById(int id, Object... objects) {
        try {
            return getString(id, objects);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public boolean handlerSetTitle(JsTitle title) {
        webViewToolbar.setSubTitleTv(title.getSubTitle());
        webViewToolbar.setTitleTv(title.getTitle());
        webViewToolbar.setTitleLeftImage(title.getTitleLeftImage());
        webViewToolbar.setTitleRightImage(title.getTitleRightImage());
        return true;
    }


    @Override
    public boolean handlerSetNavigationBarColor(int color) {
        // The colour goes to the toolbar, content background and refresh header, and is kept in
        // lastStartColor so a later transition starts from it.
        setHeaderBackground(color);
        webViewPullRefreshLayout.setRefreshHeaderBackgroundColor(color);
        lastStartColor = color;
        return true;
    }

    @Override
    public boolean handlerSetWebViewTopPadding(float actualWebViewTopPadding) {
        // A magnitude of 5000 or more restores the default margin on KitKat and later and returns
        // true on any API; any other value becomes the raw top margin, e.g. 150.7 becomes 150 px,
        // and 0 moves the content up under the toolbar; below KitKat that path returns false.
        if (Math.abs(actualWebViewTopPadding) >= 5000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mContentLayoutMargin = UIUtil.dipToPx(this, NAVIGATION_BAR_HEIGHT);
                mContentLayoutMargin += UIUtil.getStatusBarHeight(this);
                ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                topMargin.topMargin = mContentLayoutMargin;
                contentLayout.setLayoutParams(topMargin);
            }
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                topMargin.topMargin = (int) actualWebViewTopPadding;
                contentLayout.setLayoutParams(topMargin);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handlerSetNavigationBarTintColorType(boolean isDark) {
        // Applies the icon style and records it in lastIsDark so scroll transitions can return to
        // it; returns false.
        setStatusBarDarkIcon(isDark);
        lastIsDark = isDark;
        return false;
    }

    @Override
    public boolean handlerSetBarLineHidden(boolean isHidden) {
        webViewToolbar.setBarLineHidden(isHidden);
        return true;
    }


    /**
     * 设置自动还原
     */
    @Override
    public boolean handlerNavigationBarConfig(boolean setToDefaultWhenOpenLink) {
        // The flag is read by onPageFinished on later navigations; passing true also resets the
        // style at once.
        mAutoResetToDefaultConfigWhenOpenLink = setToDefaultWhenOpenLink;
        if (setToDefaultWhenOpenLink) {
            setDefaultStyle();
        }
        return true;
    }

    /**
     * Keeps the system status bar icons and the toolbar's own style in step.
     */
    public void setStatusBarDarkIcon(boolean isDark) {
        StatusBarUtils.setStatusBarDarkIcon(this, isDark);
        webViewToolbar.setStyle(isDark);
    }


    @Override
    public boolean handlerSetNavigationBarScrollingTransition(JsTransition jsTransition) {
        // The transition's start colour is taken from the bar colour current at this call, and the
        // transition is applied right away for the present scroll position.
        mJsTransition = jsTransition;
        if (mJsTransition != null) {
            mJsTransition.setStartColor(lastStartColor);
        }
        setJsTransition();
        return true;
    }

    /**
     * Runs on every scroll change. Example: a distance of 100 dp at density 2 gives 200 px; at a
     * scroll of 120 the ratio 0.6 exceeds 0.5 and selects the transition's dark flag, while at 80
     * the ratio 0.4 restores lastIsDark.
     */
    protected void setJsTransition() {
        if (mJsTransition == null || mJsTransition.getFinalColor() == null) {
            return;
        }
        // Without a final colour the method returns early above, so toolbar colours stay as they
        // are.
        int finalColorInt = mJsTransition.getFinalColor().toColor();
        float totalScrollY = UIUtil.dipToPx(this, (float) mJsTransition.getScrollDistance());
        float currentScrollY = mWebView.getViewScrollY();
        int startColorInt = mJsTransition.getStartColor();
        int transitioningColor = TrackColorUtils.getColorByDistance(startColorInt, finalColorInt, totalScrollY, currentScrollY);

        // If the distance converts to 0, a positive scroll divides to infinity and picks the
        // transition's style, while a scroll of 0 gives NaN, which fails the comparison.
        if (currentScrollY / totalScrollY > 0.5f) {
            setStatusBarDarkIcon(mJsTransition.isDark());
        } else {
            setStatusBarDarkIcon(lastIsDark);
        }
        setHeaderBackground(transitioningColor);
        webViewPullRefreshLayout.setRefreshHeaderBackgroundColor(transitioningColor);
    }

    protected void setJsButtons() {
        // A null or empty list clears both right slots; a null entry clears only its own slot.
        if (mJsButtons == null || mJsButtons.isEmpty()) {
            webViewToolbar.setRightNull();
            webViewToolbar.setRight2Null();
        } else {
            JsButton rightButton = mJsButtons.get(0);
            if (rightButton == null) {
                webViewToolbar.setRightNull();
            } else {
                if (TextUtils.isEmpty(rightButton.getImageUrl())) {
                    // The first button always shows its title and adds an image only when an image
                    // URL is present, while the second button shows either its title or its image.
                    webViewToolbar.setRightTextView(rightButton.getTitle());
                } else {
                    webViewToolbar.setRightTextView(rightButton.getTitle());
                    webViewToolbar.setRightImageView(rightButton.getImageUrl());
                }

            }

            if (mJsButtons.size() >= 2) {
                JsButton leftButton = mJsButtons.get(1);
                if (leftButton == null) {
                    webViewToolbar.setRight2Null();
                } else {
                    if (TextUtils.isEmpty(leftButton.getImageUrl())) {
                        webViewToolbar.setRight2TextView(leftButton.getTitle());
                    } else {
                        webViewToolbar.setRight2ImageView(leftButton.getImageUrl());
                    }
                }
            } else {
                webViewToolbar.setRight2Null();
            }


        }

    }


    @Override
    public boolean handlerSetNavigationBarButtons(List<JsButton> jsButtons) {
        // Replaces the whole list and redraws; taps on the right slots read the same list, so
        // drawing and clicking stay aligned by index.
        mJsButtons = jsButtons;
        setJsButtons();
        return true;
    }

    @Override
    public boolean handlerNavigationBarTitleEvent(List<JsButton> jsButtons) {
        // Only stored here; the three title tap listeners set up in initHeader consume it.
        titleJsButtons = jsButtons;
        return true;
    }

    @Override
    public boolean handlerShowNavigationBarMenu(JsMenu jsMenu) {
        // The menu drops down from the toolbar's right menu view; showPopupWindow returns early if
        // that view is null.
        showPopupWindow(webViewToolbar.getRightMenuView(), jsMenu);
        return true;
    }

    @Override
    public boolean handlerPopViewController() {
        // Closes immediately, without the page round-trip that finishPressed makes.
        finish();
        return true;
    }

    protected void setHeaderLeftClickListener(View.OnClickListener listener) {
        webViewToolbar.setLeftListener(listener);
    }

    protected void setHeaderRightClickListener(View.OnClickListener listener) {
        webViewToolbar.setRightListener(listener);
    }


    /**
     * Colouring the content layout as well keeps the area revealed by its top margin the same
     * colour as the toolbar.
     */
    protected void setHeaderBackground(int color) {
        webViewToolbar.setBackgroundColor(color);
        contentLayout.setBackgroundColor(color);

    }

    protected void setHeaderLeftImage(int resId) {
        webViewToolbar.setLeftImageView(resId);
    }

    protected void setHeaderLeftText(String string) {
        webViewToolbar.setLeftTextView(string);
    }

    protected void setHeaderRightText(int resId) {
        webViewToolbar.setRightTextView(getStringById(resId));
    }

    protected void setHeaderRightImage(int resId) {
        webViewToolbar.setRightImageView(resId);
    }

    protected void setHeaderTitle(int resId) {
        webViewToolbar.setTitleTv(getStringById(resId));
    }

    public void setHeaderTitle(String title) {
        webViewToolbar.setTitleTv(title);
    }

    private void onLeftClick() {
        finishPressed();
    }

    /**
     * Blocks repeated close requests while the page is being asked; finish resets it.
     */
    boolean finishLock = false;

    /**
     * One shared Runnable, so the page's reply can cancel the delayed fallback and then run the
     * same finish.
     */
    private Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * With a registered handler the page gets EVENT_TYPE_FINISH; a reply cancels the fallback and
     * closes at once, and without a reply the screen still closes after 500 ms. Without a handler
     * it closes immediately.
     */
    public void finishPressed() {
        if (finishLock) {
            return;
        }
        finishLock = true;
        if (!TextUtils.isEmpty(mEventCallHandlerName)) {
            //防止不回调
            mWebView.postDelayed(mFinishRunnable, 500);
            mWebView.callHandler(mEventCallHandlerName, String.valueOf(EVENT_TYPE_FINISH), new CallBackFunction() {
                @Override
                public void onCallBack(Object data) {
                    mWebView.removeCallbacks(mFinishRunnable);
                    mFinishRunnable.run();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // The lock is released after super.finish so another close request can run again.
        super.finish();
        finishLock = false;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history; only at the first page does it go through
        // finishPressed.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finishPressed();
            }
        } else {
            finishPressed();
        }
    }

    /**
     * Pending upload callback from the page; each path that delivers a result sets it back to null
     * so the same callback is not answered twice.
     */
    private ValueCallback<Uri[]> mValueCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From Lollipop the chooser result is converted by parseResult (which yields null on
        // cancel); earlier versions get a one-element array holding the returned URI or null.
        // Exceptions are swallowed and the callback is cleared either way.
        if (requestCode == REQUEST_CODE_GET_LOCAL_FILE && mValueCallback != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mValueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                } else {
                    Uri[] param = new Uri[1];
                    param[0] = resultCode == RESULT_OK && data != null ? data.getData() : null;
                    mValueCallback.onReceiveValue(param);
                }
            } catch (Exception e) {

            }
            mValueCallback = null;
        }
    }

    protected void clearRightClick(){

    }

    /**
     * Called by the right toolbar tap before any page button is forwarded.
     */
    protected void onRightClick() {
        mTitleJavaScriptInter.onRightTextClick();
    }

    protected void setHeaderRightText(String text) {
        webViewToolbar.setRightTextView(text);
    }

    /**
     * Null is ignored; each interface is bound now and kept in the list so onDestroy can unbind
     * it.
     */
    protected void addJavascriptInterface(BaseLSJavascriptInterface baseLSJavascriptInterface) {
        if (baseLSJavascriptInterface != null) {
            mBaseLSJavascriptInterfaces.add(baseLSJavascriptInterface);
            baseLSJavascriptInterface.bindWebView();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //控制公共逻辑中的内容是否需要刷新
        if (shouldRefreshAfterBack) {
            if (webViewPullRefreshLayout.isEnabled()) {
                setRefreshing(true);
            } else if (reload) {
                onRefresh();
            }
        }
        // Runs on every resume, the first one included, so the page is told it is visible.
        onShow();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The page is told it is hidden before the activity stops.
        onHideOrClose();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The layout listener is removed first; interfaces are unbound, the page is blanked and
        // the web view destroyed, with any failure logged so super.onDestroy still runs.
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {

            for (int i = 0; i < mBaseLSJavascriptInterfaces.size(); i++) {
                mBaseLSJavascriptInterfaces.get(i).unbindWebView();
            }
            mBaseLSJavascriptInterfaces.clear();
            mWebView.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The cookie is applied again before every load so the request carries the manager's current
     * cookie.
     */
    protected void loadUrl(String url) {
        setCookie();
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        // The user agent is extended first, then the client, navigation interface, settings,
        // cookie and bridge handlers are attached.
        setWebViewUserAgent();
        mWebView.setLSWebViewClient(this);

        mTitleJavaScriptInter = new NavigationBarJavaScriptInterface(this, mWebView);
        mTitleJavaScriptInter.setDelegate(this);
        addJavascriptInterface(mTitleJavaScriptInter);

        setWebSetting();
        setCookie();
        addBridgeJs();

        // Scroll changes anywhere in the web view's tree re-evaluate the colour transition.
        mWebView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                setJsTransition();
            }
        });
    }

    private void setWebSetting() {
        WebSettings settings = mWebView.getSettings();
        // Returns early if the web view provides no settings object.
        if (settings == null) {
            return;
        }
        settings.setSaveFormData(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(true); //设置是否支持变焦
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//js可以跳开新窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, compatibility mode lets an https page load some http content.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//支持http,https混合模式
        }
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);

    }

    /**
     * bridge JS Handler
     */
    protected void addBridgeJs() {

        mNavigationBarJsHandler = new NavigationBarJsHandler(mWebView, this);
        new ShareJsHandler(mWebView, null);
        new ThirdWebsiteJsHandler(mWebView, null);
        commonLogicJsHandler = new CommonLogicJsHandler(mWebView, this);
    }

    /**
     * Applies the manager's cookies to this web view.
     */
    protected void setCookie() {
        LSWebViewManager.getInstance()
                .setCookie(mWebView);
    }

    protected void onNetworkErrorReload(View view) {
        // The failure flag and error view are cleared before reloading, so if the reload fails
        // onReceivedError shows the view again.
        isLoadFail = false;
        showError(isLoadFail);
        mWebView.reload();
    }


    @Override
    public void onJsTitleTextChange(String title) {
        // Posted to the UI thread because the interface may call from another thread; storing
        // mTitleText also lets onReceivedTitle update the header later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (title != null) {
                    mTitleText = title;
                    BaseWebViewActivity.this.title = "";
                    setHeaderTitle(title);
                }
            }
        });
    }

    @Override
    public void onJsRightTextChange(String rightText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null text keeps the current text, but the right image is always cleared with
                // resource 0.
                if (rightText != null) {
                    setHeaderRightText(rightText);
                }
                webViewToolbar.setRightImageView(0);
            }
        });
    }

    protected void setHeaderRightTextVisibility(int visibility) {
        webViewToolbar.setRightTextViewVisibility(visibility);
    }

    @Override
    public final void onJsRightImageChange(String image) {
        // Hides the right text so only the image from the page shows; final, so subclasses cannot
        // change it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setHeaderRightTextVisibility(View.GONE);
                webViewToolbar.setRightImageView(image);
            }
        });
    }


    /**
     * localImage 协议显示本地图标，其余按网络图片加载
     *
     * @param uriString
     * @param iconView
     */
    private void showImageByUri(String uriString, ImageView iconView) {
        if (TextUtils.isEmpty(uriString)) {
            iconView.setVisibility(View.GONE);
            return;
        }
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            iconView.setVisibility(View.GONE);
            return;
        }
        if (scheme.equalsIgnoreCase("localImage")) {
            uri.getHost();
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.scale_icon_more);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ImageUtil.displayImage(uriString, iconView);
        }
    }

    /**
     * @param imageName 图片名字
     * @return
     */
    public int getImgResidByName(String imageName) {
        return R.mipmap.scale_icon_more;
    }

    @Override
    public boolean onConsoleMessage(String message) {
        // Returns false for every console message.
        return false;
    }

    /**
     * Links the chooser launched in onShowFileChooser to the result in onActivityResult.
     */
    private final int REQUEST_CODE_GET_LOCAL_FILE = 333;

    /**
     * URL from the latest shouldOverrideUrlLoading call; onReceivedError only reports errors for a
     * failing URL containing it.
     */
    private String currentUrl;

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        currentUrl = url;
        final Uri data = Uri.parse(url);
        if (data == null) {
            return false;
        }
        String scheme = data.getScheme();
        if (scheme != null) {
            if (scheme.toLowerCase().contains(JumpActionManage.lswearable)) {
                LogicServices.shareInstance().getJumpActionManage().parseLswearableScheme(this,data);
              return true;
            }
            if (!scheme.toLowerCase().contains("http")) {
                openSchemeTips(data);
                return true;
            }
        }

        return false;
    }

    private void openSchemeTips(final Uri data) {
        // Asks before leaving the app; confirming starts ACTION_VIEW for the URI, and any failure,
        // such as no app for the scheme, is silently ignored.
        DialogUtil.getInstance().showNoTitleTwoBtnDialog(new DialogConfig.Builder(this)
                .setContent(getStringById(R.string.scale_webview_jump_tips, AppUtil.getAppName(this)))
                .setCancelBtn(getStringById(R.string.scale_common_cancel))
                .setConfirmBtn(getStringById(R.string.scale_common_submit))
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismissDialog();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, data);
                            startActivity(intent);
                        } catch (Throwable ignore) {

                        }
                    }
                }).build());
    }


    /**
     * Nothing happens when a page starts loading.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    /**
     * Last finished URL, compared case-insensitively to avoid resetting the style when the same
     * page finishes again.
     */
    private String lastUrl;

    @Override
    public void onPageFinished(String currentUrl) {
        // The spinner stops for every finished load, before any URL checks.
        Log.e(TAG, "onPageFinished: " + currentUrl);
        setRefreshing(false);
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        Uri data = Uri.parse(currentUrl);
        if (data == null) {
            return;
        }
        String scheme = data.getScheme();
        if (scheme == null) {
            return;
        }
        // Example: after page A, finishing page B with auto-reset on resets the style; finishing A
        // again does not. The reset is posted so it runs after this callback.
        if (scheme.toLowerCase().contains("http")) {//非HTTP协议的url不重置标题和按钮
            if (!isFirst) {
                if (mAutoResetToDefaultConfigWhenOpenLink && (lastUrl == null || !lastUrl.equalsIgnoreCase(currentUrl))) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            setDefaultStyle();
                        }
                    });
                }
            }
            isFirst = false;
        }
        // A recorded failure keeps the error view shown; otherwise the web content is made visible
        // again.
        if (!isLoadFail) {
            showError(isLoadFail);
        }
        // The early returns above skip this, so lastUrl only changes for URLs that parse with a
        // scheme.
        lastUrl = currentUrl;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Log.e(TAG, "webview onReceivedError: " + errorCode + " desc=" + description);
        // An empty failing URL, an unset currentUrl, or a failing URL that doesn't contain it
        // leaves the screen unchanged.
        if (TextUtils.isEmpty(failingUrl) || TextUtils.isEmpty(this.currentUrl) || !failingUrl.contains(this.currentUrl)) {  //两次url不一致，不显示该错误视图
            return;
        }
        isLoadFail = true;
        showError(isLoadFail);
        setRefreshing(false);
    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles containing "http" are dropped, and document titles only replace the header after
        // the page has set a title through the interface and isUseWebTitle is true.
        if (title != null && title.contains("http")) {  //标题为url时不显示
            return;
        }
        if (!TextUtils.isEmpty(mTitleText) && isUseWebTitle) {
            setHeaderTitle(title);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass; it does nothing until start-up layout is complete and the
        // navigation bar state has actually changed.
        if(!mLayoutComplete){
            return;
        }
        boolean navigationBarShow = isNavigationBarShow(BaseWebViewActivity.this);
        if(navigationBarShow == isHasSoftKeys){
            return;
        }
        isHasSoftKeys = navigationBarShow;
        if(mContentLayoutParams == null){
            mContentLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        }
        // The bottom margin toggles between 0 with soft keys and the layout's original value
        // without them; the params are changed in place, so only requestLayout is needed.
        mContentLayoutParams.bottomMargin = navigationBarShow ? 0 : mContentBottomMargin;
       contentLayout.requestLayout();

    }

    private void showError(boolean isLoadFail) {
        if (isLoadFail) {
            showNetworkErrorView();
        } else {
            dismissNetworkErrorView();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the refresh layout's space while the error view covers it.
     */
    public void showNetworkErrorView() {
        webViewPullRefreshLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void dismissNetworkErrorView() {
        webViewPullRefreshLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onShowCustomView(View view, Object o) {
        // Only the callback is stored, so onHideCustomView can report the hide; the custom view
        // itself is not attached here.
        if (o != null && (o instanceof WebChromeClient.CustomViewCallback)) {
            mCustomViewCallback = (WebChromeClient.CustomViewCallback) o;
        }
    }

    @Override
    public void onHideCustomView() {
        // Makes the web container visible again and tells the web view once that the custom view
        // is gone.
        webViewLayout.setVisibility(View.VISIBLE);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }


    @Override
    public boolean handlerRegisterWebViewEventDelegate(String eventHandlerName) {
        // Stores the handler name used by finishPressed, then returns false.
        mEventCallHandlerName = eventHandlerName;
        return false;
    }

    @Override
    public void handleSetWebViewPullToRefresh(JsWebViewPullToRefreshData webViewPullToRefreshData) {
        if (webViewPullRefreshLayout != null) {
            // Enables or disables the pull gesture; a reload value of 1 turns on reload mode, any
            // other value turns it off.
            webViewPullRefreshLayout.setEnabled(webViewPullToRefreshData.isEnabled());
        }
        reload = webViewPullToRefreshData.getReload() == 1 ? true : false;
    }

    @Override
    public boolean handlerPushViewControllerDelegate(JsPushConfig pushConfig) {
        //返回时是否需要刷新
        if (pushConfig != null) {
            shouldRefreshAfterBack = pushConfig.isShouldRefreshWebViewControllerAfterBack();
        }
        return true;
    }

    /**
     * Passes the hint text straight to the pull-to-refresh layout.
     */
    public void setRefreshHint(String text) {
        webViewPullRefreshLayout.setRefreshHint(text);
    }


    @Override
    public void handleSetRefreshDataForSilentAuto(JsRefreshDataForSilentAuto refreshDataForSilentAuto) {

    }

    /**
     * Forwarded to the common-logic handler from onResume and onRefresh; onHideOrClose is
     * forwarded from onStop.
     */
    public void onShow() {
        commonLogicJsHandler.onShow();
    }

    public void onHideOrClose() {
        commonLogicJsHandler.onHideOrClose();
    }


    public void setWebViewUserAgent() {
        // Appends the manager's suffix to the current user agent; every call appends it again, so
        // it is called once, from initWebView.
        if (mWebView.getSettings() == null) {
            return;
        }
        String userAgentCurrent = mWebView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgentCurrent)) {
            userAgentCurrent = "";
        }
        String userAgent = userAgentCurrent + LSWebViewManager.getInstance().getUserAgent();
        Log.i(TAG, "ua = " + userAgent);
        mWebView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    public boolean onLongClick(View view) {
        // The view is cast to WebView, which holds because this listener is only set on mWebView;
        // image hits pass the image URL to handlePic, and false is returned so the long press is
        // not consumed.
        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
        if (null == result)
            return false;
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE)
            return false;

        if (type == WebView.HitTestResult.IMAGE_TYPE ||
                type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE // 带有链接的图片类型
                ) {
            // 获取图片的路径
            handlePic(result.getExtra());
        }
        return false;
    }

    public void handlePic(String extra) {
        // Loads the image, then offers a save sheet; saving runs asynchronously with the
        // continuation on the UI thread, skips work if the activity is finishing, registers the
        // file with the gallery, closes the sheet and toasts the path. Empty URLs, failed loads
        // and failed saves do nothing visible.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        ImageUtil.displayImage(extra, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                DialogUtil.getInstance().showBottomPop(BaseWebViewActivity.this, R.layout.scale_dialog_save);
                View popView = DialogUtil.getInstance().getPopView();
                final TextView save = (TextView) popView.findViewById(R.id.tv_save);
                TextView cancel = (TextView) popView.findViewById(R.id.tv_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismissPopupWindow();
                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BitmapUtil.saveBitMap(bitmap).continueWith(new SaveBitmapTask() {

                            @Override
                            public void onSuccess(String path) {
                                if (BaseWebViewActivity.this.isFinishing()) {
                                    return;
                                }
                                FileUtil.notifyPicUpdate(BaseWebViewActivity.this, path);
                                DialogUtil.getInstance().dismissPopupWindow();
                                ToastUtil.showLongToast(BaseWebViewActivity.this, BaseWebViewActivity.this.getString(R.string.scale_pic_save_success, path));
                            }

                            @Override
                            public void onFail(ShareError error) {
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                });
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * 弹出PopupWindow
     */
    private void showPopupWindow(View anchor, JsMenu jsMenu) {
        if (anchor == null) {
            return;
        }
        // A menu without items shows nothing.
        if (jsMenu.getMenuItems() == null) {
            return;
        }
        final List<MenuItem> mMenuItems = jsMenu.getMenuItems();
        /**
         * 避免重新调用
         */
        if (popupWindow == null || mPopupMenu != jsMenu) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            mPopupMenu = jsMenu;
            View contentView = LayoutInflater.from(this).inflate(R.layout.scale_group_webview_pop, null);
            LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
            if (mMenuItems.size() < 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.height = mMenuItems.size() * getResources().getDimensionPixelOffset(R.dimen.scale_margin_50);
                layout.setLayoutParams(params);
            }

            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            ListView listView = (ListView) contentView.findViewById(R.id.listview);
            PopupListAdapter adapter = new PopupListAdapter(mMenuItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The popup closes before the tapped position is reported to the page through
                    // the navigation-bar handler.
                    popupWindow.dismiss();
                    mNavigationBarJsHandler.clickMenuItem(jsMenu, i);
                }
            });
            // 需要设置一下此参数，点击外边可消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        popupWindow.showAsDropDown(anchor, -jsMenu.getTrailingPadding(), 0);
    }


    /**
     * Adapter for the menu list: rows are recycled through convertView, icons go through
     * showImageByUri, and getItem and getItemId return fixed placeholders, so click handling
     * relies on the position.
     */
    public class PopupListAdapter extends BaseAdapter {
        private List<MenuItem> mMenuItems;

        public PopupListAdapter(List<MenuItem> menuItems) {
            mMenuItems = menuItems;
        }

        @Override
        public int getCount() {
            return mMenuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(BaseWebViewActivity.this).inflate(R.layout.scale_item_webview_menu, parent, false);
            }
            MenuItem menuItem = mMenuItems.get(position);
            TextView text = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_text);
            ImageView iconView = (ImageView) ViewUtil.getAdapterView(convertView, R.id.iv_icon);
            text.setText(menuItem.getTitle());
            showImageByUri(menuItem.getImageUrl(), iconView);
            return convertView;
        }
    }


    @Override
    public void onJsShowMenuListener(NavigationBarJavaScriptInterface.MenuItems menuItems) {

    }


    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            String[] supportedTypes = new String[]{};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportedTypes = fileChooserParams.getAcceptTypes();
            }
            mValueCallback = valueCallback;
            if (MimeTypeFilter.matches(supportedTypes, "image/*") != null) {
                // accept is an image type
                onPhotoRequest();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(intent, REQUEST_CODE_GET_LOCAL_FILE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivityForResult(intent, REQUEST_CODE_GET_LOCAL_FILE);
                }
            }
            return true;
        } catch (Exception e) {
            // On any exception the page gets an empty result at once and false is returned.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(new Uri[0]);//直接传个空值，不取消select本身也要抢占
                mValueCallback = null;
            }
            return false;
        }
    }

    /**
     * Shows a camera, album or cancel sheet; cancel, and any dismissal while the callback is still
     * pending, both deliver an empty array.
     */
    public void onPhotoRequest() {
        DialogUtil.getInstance().showBottomPop(this, R.layout.scale_popup_photo_select);
        View popView = DialogUtil.getInstance().getPopView();
        TextView takePhotoView = (TextView) popView.findViewById(R.id.tv_take_photo);
        TextView albumView = (TextView) popView.findViewById(R.id.tv_album);
        TextView cancleView = (TextView) popView.findViewById(R.id.tv_cancle);
        cancleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(new Uri[0]);//直接传个空值，不取消select本身也要抢占
                    mValueCallback = null;
                }
                DialogUtil.getInstance().dismissPopupWindow();
            }
        });

        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoRequestView(0);
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoRequestView(1);
            }
        });
        DialogUtil.getInstance().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mValueCallback) {//隐藏时若上传文件的操作还未没弹出则选择一个空文件
                    mValueCallback.onReceiveValue(new Uri[0]);
                    mValueCallback = null;
                }
            }
        });
    }

    /**
     * Type 0 comes from the take-photo row and 1 from the album row; success delivers one URI and
     * closes the sheet, while failure delivers an empty array and leaves the sheet open.
     */
    private void showPhotoRequestView(final int mType) {
        //拍照或相册
        new Photo.Builder()
                .setAppCompatActivity(this)
                .setType(mType)
                .build()
                .request(new Photo.OnPhotoCallback() {
                    @Override
                    public void onPhotoRequestSuccess(Uri uri) {
                        if (null != mValueCallback) {
                            mValueCallback.onReceiveValue(new Uri[]{uri});
                            mValueCallback = null;
                        }
                        DialogUtil.getInstance().dismissPopupWindow();
                    }

                    @Override
                    public void onPhotoRequestFail() {
                        if (null != mValueCallback) {
                            mValueCallback.onReceiveValue(new Uri[0]);
                            mValueCallback = null;
                        }
                    }
                });
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(View view, String url) {
        // Every request is first looked up in the bundled assets.
        return loadLocalWebRes(view.getContext(), url);
    }

    private WebResourceResponse loadLocalWebRes(Context context, String url) {
        try {
            String path = "web" + Uri.parse(url).getPath();
            InputStream inputStream = context.getAssets().open(path);
            WebResourceResponse response = new WebResourceResponse(parseMimeType(url), "utf-8", inputStream);
            return response;
        } catch (IOException e) {
            Log.d(TAG, "web res not found");
            return null;
        }
    }

    /**
     * The type comes only from the URL's extension; an unknown extension gives null.
     */
    private String parseMimeType(String url) {
        // 简单地根据后缀解析类型
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mimeType;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app's chosen locale so this activity's resources
        // use that language from the start.
        super.attachBaseContext(LanguageUtil.setLocale(newBase));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is applied again after a configuration change, so the chosen language is
        // kept.
        LanguageUtil.setLocale(this);
    }

}
