/*
 * Hosts the game as a full-screen WebView that loads the bundled index.html. A static splash image
 * covers the page until a delayed handler message removes it after SHOW_TIME. initWebView
 * configures the view, exposes this activity to the page as the JavaScript object
 * GameMainActivity, and publishes the view in the static webview field. The page calls
 * showRewardVideo and handleInGame through that bridge. onRewarded reports back by evaluating
 * window.GameMainActivity.onRewarded on the UI thread. onDestroy clears the statics only when the
 * destroyed instance is still the current one.
 */
package com.hn.un.game;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static fields point at the most recently created instance until it is destroyed. The handler
 * and the web callbacks always act on that instance.
 */
public class GameWebActivity extends Activity {

    public static   WebView     webview;
    public static   Activity    mGameMainActivity;
    static          ImageView   bgimageView;
    static          RelativeLayout relativeLayout;

    private static final int REMOVE_LOAD    = 1;
    private static final long SHOW_TIME     = 3000;
    /**
     * Uses the no-argument constructor, so it binds to the Looper of the thread that loads this
     * class. handleMessage changes views, so that thread must be the main one.
     */
    private static final Handler mHandler   = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case REMOVE_LOAD:                /* 移除闪屏*/
                    // The message arrives 3000 ms after onCreate, and onDestroy may already have
                    // nulled the layout by then.
                    if (GameWebActivity.relativeLayout != null) {
                        GameWebActivity.relativeLayout.removeView(bgimageView);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the Toast in initWebView and the statics below refer to this instance.
        mGameMainActivity = this;

        relativeLayout = new RelativeLayout(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the MATCH_PARENT params given at addView decide its size.
        // This layout must contain the WebView with id wv used by initWebView.
        View v = inflater.inflate(R.layout.abc_view_root_top, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(v, lp);
        // Must run before initWebView, because findViewById only finds views in the content that
        // has been set.
        setContentView(relativeLayout);

        // Hides the navigation bar and lays content out behind it. With IMMERSIVE_STICKY, a swipe
        // shows the bar only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // layoutInDisplayCutoutMode exists only from API 28. SHORT_EDGES lets the game draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        bgimageView = new ImageView(this);
        bgimageView.setImageResource(R.drawable.static_splash);
        // FIT_XY stretches the image to the full screen without keeping its aspect ratio.
        bgimageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the web root, so it draws on top of the page until the handler removes it.
        relativeLayout.addView(bgimageView, lp2);
        // 延时移除闪屏图片
        mHandler.sendEmptyMessageDelayed(REMOVE_LOAD, SHOW_TIME);

        initWebView();

    }

    @Override
    protected void onDestroy() {
        if (mGameMainActivity == this) {
            webview = null;
            mGameMainActivity = null;
            bgimageView = null;
            relativeLayout = null;
        }
        super.onDestroy();
    }

    public void initWebView() {
        // Throws a NullPointerException on the next line if the inflated layout has no view with
        // id wv.
        WebView webView = findViewById(R.id.wv);
        //取消滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lets page audio and video start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //允许加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //允许webview弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), true);
                }
            } else {
                // Below API 16 the user only sees this toast, and setup still continues.
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Setting any WebViewClient keeps navigation inside this WebView. Both overrides return
        // the default result (false), so every URL loads here, and page finishes are logged.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("webviewaa", "onPageFinished url=" + url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        // Only methods marked @JavascriptInterface (showRewardVideo and handleInGame) can be
        // called from the page through window.GameMainActivity.
        webView.addJavascriptInterface(this,"GameMainActivity");
        // The bridge is added before loading, because injected objects become visible to a page
        // only on the next load.
        webView.loadUrl("file:///android_asset/index.html");
        // Published only after loading begins. Until then, onRewarded finds null and skips the
        // callback.
        webview = webView;
    }

    /**
     * When true, showRewardVideo skips the ad and reports an immediate reward. Here it is false,
     * so calls always go to GameMainActivity.
     */
    private boolean testReward = false;

    @JavascriptInterface
    public boolean showRewardVideo(){
        Log.e("webviewDebug","JavascriptInterface showRewardVideo");
        if (testReward) {
            onRewarded(true);
            return true;
        }
        // Hands the page whatever GameMainActivity.showRewardVideoAd returns.
        return GameMainActivity.showRewardVideoAd();
    }

    /**
     * Callable from any thread. For value true it runs window.GameMainActivity.onRewarded(true) in
     * the page.
     */
    public void onRewarded(final boolean value) {
        // evaluateJavascript must be called on the UI thread, and the static view is read only
        // when the runnable runs, so a destroyed activity is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameWebActivity.webview != null){
                    GameWebActivity.webview.evaluateJavascript("window.GameMainActivity.onRewarded(" + value + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // The script's result arrives as a JSON string, such as "null" when
                            // the function returns nothing.
                            Log.e("webviewDebug","JavascriptInterface onReceiveValue=" + s);
                        }
                    });
                }
            }
        });
    }


    @JavascriptInterface
    public void handleInGame(final String nodeName, final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onHandleInGame(nodeName, isShow);
            }
        });
    }

    /**
     * Only logs the node name and flag; no view is changed here.
     */
    public void onHandleInGame(String nodeName, boolean isShow){
        Log.i("webviewDebug","onHandleInGame nodeName=" + nodeName + ", isShow=" + isShow);
    }
}
