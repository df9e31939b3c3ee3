/*
 * Shows one news article by id. onCreate looks the article up in the local database and, when it
 * is missing and the device is online, fetches it through RequestManager, stores it and reads it
 * back. onViewCreated binds and themes the views; when offline with no article it shows the
 * connection-error panel and builds a partial Article from the stored NewsHead. setArticle fills
 * in the title, date and source, then calls setFullArticle, which renders cleaned HTML in a
 * WebView, injects the News.js asset once the page loads and exposes an image-tap bridge. The web
 * button opens the original link, at once for premium users and after an interstitial ad for
 * others.
 */
package com.news.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.news.App;
import com.news.R;
import com.news.database.Article;
import com.news.database.IDatabaseManager;
import com.news.database.NewsHead;
import com.news.managers.AnalyticsManager;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;
import com.news.view.MainLinearLayoutView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

import java.io.InputStream;

public class ArticleFragment extends Fragment {

    /**
     * Argument key for the article id; it is read with getInt and falls back to 1 when absent.
     */
    public static final String KEY_ID = "KEY_ID";

    @BindView(R.id.tv_articleTitle)
    AppTextView articleTitle;

    @BindView(R.id.tv_articleSource)
    AppTextView articleSource;

    @BindView(R.id.tv_articleTime)
    AppTextView articleTime;

    @BindView(R.id.wv_articleText)
    WebView articleFull;

    @BindView(R.id.btn_toWeb)
    Button toWebBtn;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.ll_internetError)
    MainLinearLayoutView internetError;

    @BindView(R.id.btn_checkInternet)
    ImageButton btn_checkInternet;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.mainArticleContainer)
    LinearLayout mainArticleContainer;

    /**
     * Stays null until the database or a download supplies it; offline it may be a partial Article
     * built from a NewsHead, with no id and no HTML text.
     */
    private Article article;
    private long articleID;
    private IDatabaseManager databaseManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseManager = App.instance().getDatabaseManager();
        // The id is stored as an int in the arguments and widened to long here, so ids beyond int
        // range cannot be passed this way.
        articleID = getArguments().getInt(KEY_ID, 1);
        article = databaseManager.getArticleById(articleID);

        // The host is cast to ArticleActivity, so this fragment only works inside that activity.
        // When offline with no article, nothing is fetched here and onViewCreated shows the error
        // panel instead.
        if (article == null && ((ArticleActivity) getActivity()).isOnline()) {
            startDownloadNews();
        }
    }

    /**
     * This can be called before the views are bound, which is why updateArticle checks isAdded and
     * swallows exceptions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateArticle();
    }

    private void updateArticle() {
        try {
            // Both checks are needed so that only the visible, attached fragment pushes its
            // article to the activity title and writes the read flag.
            if (article != null && getUserVisibleHint()) {
                if (isAdded()) {
                    setSettings();
                    ((ArticleActivity) getActivity()).updateTitle(article);

                    // The flag is written only on the first visible display; the id check skips
                    // the partial offline Article, which is never given an id here.
                    if (article.getIs_red() == null && article.getId() != null) {
                        article.setIs_red(true);
                        databaseManager.insertArticle(article);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        divider.setBackgroundColor(ThemeUtil.getSettingsTitleTextColor());
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtil.getMainIconsColor(),
                PorterDuff.Mode.MULTIPLY);

        toWebBtn.setBackgroundColor(ThemeUtil.getMainIconsColor());
        toWebBtn.setTextColor(ColorStateList.valueOf(ThemeUtil.getCellBackgroundColor()));
        toWebBtn.setTextSize(PreferencesUtils.getSettingTypeSize());

        // Offline, the original link cannot be opened, so the button is hidden.
        if (!((ArticleActivity) getActivity()).isOnline()) {
            toWebBtn.setVisibility(View.GONE);
            if (article == null) {// Если нет статьи и нет интернета,
                internetError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The stored head lets the title, source and date show; it has no HTML text, so
                // setFullArticle leaves the WebView empty.
                NewsHead head = databaseManager.getNewsHeadById(articleID);
                if (head != null) {
                    article = new Article();
                    article.setHead(head.getHead());
                    article.setFeed(head.getFeed());
                    article.setUpdated_at(head.getUpdated_at());
                }
            }
        }

        // Covers the case where onCreate already found the article in the database; downloaded
        // articles go through the callback in startDownloadNews instead.
        setArticle();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The container is as wide as the shorter screen side and centred. On a 1920x1080
        // landscape screen the text column is 1080 px wide, the same as in portrait.
        int finalDimension = height < width ? height : width;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalDimension, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mainArticleContainer.setLayoutParams(params);
    }

    /**
     * On success the response is stored and then read back from the database, so the fragment
     * shows the stored form. Any error opens a dialog that finishes the activity.
     */
    private void startDownloadNews() {
        RequestManager.getInstance().getArticleById(articleID, new APIRequestCallback<Article>() {
            @Override
            public void onResponse(Article response) {
                databaseManager.insertArticle(response);
                article = databaseManager.getArticleById(articleID);
                setArticle();
            }

            @Override
            public void onErrorResponse(APIError errorMessage) {
                errorAlert();
            }
        });

    }

    /**
     * The work is posted to the UI thread because the network callback may arrive on another
     * thread. The dialog cannot be cancelled, so its only way out is OK, which finishes the
     * activity.
     */
    private void errorAlert() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getString(R.string.baseError));
                    builder.setTitle(R.string.app_name);
                    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    builder.setCancelable(false);

                    builder.create().show();
                }
            });
        }
    }


    /**
     * updateArticle runs first so text sizes and typefaces are set before the texts are filled in.
     */
    private void setArticle() {
        if (this.article != null) {
            updateArticle();

            articleTitle.setText(this.article.getHead());

            // The whole formatted date string is coloured with the theme's date colour.
            SpannableString dateSpannable = new SpannableString(AppUtils.getModifiedDateForNewsHead(getContext(), this.article.getUpdated_at()));
            dateSpannable.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDateTextColor()), 0, dateSpannable.length(), 0);

            articleTime.setText(dateSpannable);

            if (this.article.getFeed() != null) {
                SpannableString feedTitle = new SpannableString(this.article.getFeed().getTitle());
                feedTitle.setSpan(new ForegroundColorSpan(ThemeUtil.getArticleDomainTextColor()), 0,
                        feedTitle.length(), 0);
                articleSource.setText(feedTitle);
            }
            setFullArticle();
        }
    }

    /**
     * Called from setArticle and from updateUI; each call reconfigures the WebView and reloads the
     * content. It does nothing when there is no HTML text.
     */
    private void setFullArticle() {
        try {
            if (this.article != null && this.article.getText_html() != null) {
                WebSettings webSettings = articleFull.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                // WebView text is 4 points above the user's size setting; a setting of 14 gives
                // 18.
                webSettings.setDefaultFontSize(PreferencesUtils.getSettingTypeSize() + 4);


                // These two settings exist only from API 16, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                    webSettings.setAllowFileAccessFromFileURLs(false);
                }

                articleFull.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // http and https links are handed to an external app, and returning true
                        // keeps the WebView from navigating. If no app handles the link, it
                        // returns false and the WebView loads the link itself; other schemes
                        // always return false.
                        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                            try {
                                view.getContext().startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                return true;
                            } catch (Exception e) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The script is injected before loadPage() is called, so the code from
                        // News.js is already in the page when that call runs.
                        injectJS(view);
                        view.loadUrl("javascript:loadPage()");
                        super.onPageFinished(view, url);
                        // The WebView and progress bar change only after the page has finished
                        // loading, so the user does not see a half-rendered page.
                        articleFull.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }


                    private void injectJS(WebView view) {
                        try {
                            InputStream inputStream = getActivity().getAssets().open("News.js");
                            // The buffer is sized from available() and filled with one read, so
                            // the whole asset is expected to be available at once.
                            byte[] buffer = new byte[inputStream.available()];

                            inputStream.read(buffer);
                            inputStream.close();

                            // The script is Base64-encoded so that quotes or newlines in it cannot
                            // break the javascript: URL; window.atob decodes it inside the page
                            // before it is appended to head.
                            view.loadUrl("javascript:(function() {" +
                                    "var parent = document.getElementsByTagName('head').item(0);" +
                                    "var script = document.createElement('script');" +
                                    "script.type = 'text/javascript';" +
                                    "script.innerHTML = window.atob('" + Base64.encodeToString(buffer, Base64.NO_WRAP) + "');" +
                                    "parent.appendChild(script)" +
                                    "})()");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                String baseUrl = "http://";
                if (article.getFeed() != null) {
                    baseUrl += this.article.getFeed().getDomain();
                }

                articleFull.loadDataWithBaseURL(baseUrl, generateHtmlText(baseUrl), "text/html", "UTF-8", null);
                articleFull.setBackgroundColor(ThemeUtil.getMainBackgroundColor());
                articleFull.setWebChromeClient(new WebChromeClient());
                // Page scripts reach ArticleJavascriptInterface under the name Android, for
                // example Android.onCallImage(url).
                articleFull.addJavascriptInterface(new ArticleJavascriptInterface(), "Android");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes follow the user's setting: a value of 16 gives a title of 21 and a time and source of
     * 14. The null check skips the work when the views are not bound yet.
     */
    public void setSettings() {
        if (articleTitle != null) {
            int settingTitleTypeSize = PreferencesUtils.getSettingTypeSize();
            articleTitle.setTextSize(settingTitleTypeSize + 5);
            articleTime.setTextSize(settingTitleTypeSize - 2);
            articleSource.setTextSize(settingTitleTypeSize - 2);

            articleTitle.updateTypeFaceBold();
            articleTime.setCustomTypeFace(PreferencesUtils.getSettingType());
            articleSource.setCustomTypeFace(PreferencesUtils.getSettingType());

            toWebBtn.setTextSize(PreferencesUtils.getSettingTypeSize());
        }
    }

    /**
     * Premium users open the link directly; others get an ad first.
     */
    @OnClick(R.id.btn_toWeb)
    void onToWebClick() {
        if (PreferencesUtils.getIsPremium()) {
            openArticle();
        } else {
            initAd();
        }
    }

    /**
     * The analytics event is sent only when the article has a feed. Failures, such as a null link
     * or no app to handle it, are silently ignored.
     */
    private void openArticle() {
        try {
            if (this.article != null) {
                if (this.article.getFeed() != null) {
                    AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_CLICK_BTN_ORIGINAL, this.article.getFeed().getTitle());
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.article.getLink())));
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * The progress bar shows while the ad loads. The article opens after the ad is closed or if
     * loading fails, so the user reaches the link in either case. A new InterstitialAd is created
     * on each click.
     */
    private void initAd() {
        progressBar.setVisibility(View.VISIBLE);
        final String adUnitId = getString(R.string.adMobInterstitial);
        final InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressBar.setVisibility(View.GONE);
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressBar.setVisibility(View.GONE);
                openArticle();
            }

            @Override
            public void onAdClosed() {
                openArticle();
            }
        });
    }

    private String generateHtmlText(String baseUrl) {
        // Theme colours are written as hex with the alpha byte removed: 0xFF336699 & 0x00FFFFFF
        // prints as "336699". The font comes from the app's assets, using the name returned by
        // TypeFaceUtil.
        String ret = "<HTML><HEAD>" +
                "<LINK href=\"Style.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                "<style>img{display: inline;height: auto;max-width: 100%;" +
                "}</style>" +
                "<style type=\"text/css\">" +
                "@charset \"utf-8\";" +
                " a, a:hover, a:active {" +
                "color: #"+String.format("%06x", ThemeUtil.getLinkColor() & 0x00FFFFFF)+"!important;" +
                "} " +
                "body { " +
                "color : #" + String.format("%06x", ThemeUtil.getTextMainColor() & 0x00FFFFFF) + " !important;" +
                "}" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/" + TypeFaceUtil.getTypeFaceName() + "\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: auto;" +
                "}" +
                "</style>" +
                "</HEAD>" +
                "<body>";


        // The server's HTML is cleaned to plain markup, so no script of its own runs beside News.js
        // or reaches the Android bridge.
        ret += Jsoup.clean(article.getText_html(), baseUrl, Safelist.relaxed(),
                new Document.OutputSettings().prettyPrint(false));

        ret += "</body></HTML>";

        return ret;
    }

    /**
     * Multiplies by scaledDensity and truncates: 10 sp at a density of 2.0 gives 20 px.
     */
    public int spToPixel(int sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Re-applies the text settings and rebuilds the WebView content, for example after the user
     * changes settings.
     */
    public void updateUI() {
        setSettings();
        setFullArticle();
    }

    /**
     * Does nothing while still offline, so the error panel stays. When online, it hides the panel,
     * shows progress and starts the download.
     */
    @OnClick(R.id.btn_checkInternet)
    void onCheckInternetClick() {
        if (((ArticleActivity) getActivity()).isOnline()) {
            internetError.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            toWebBtn.setVisibility(View.VISIBLE);
            startDownloadNews();
        }
    }

    /**
     * Forwards the pause to the WebView; the null check covers the case where the views are not
     * bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (articleFull != null) {
            articleFull.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (articleFull != null) {
            articleFull.onResume();
        }
    }

    public class ArticleJavascriptInterface {

        @JavascriptInterface
        public void onCallImage(String imageUrl) {
            // The URL is appended to "" so that a null value logs as "null" instead of failing.
            Log.e("onCallImage", imageUrl + "");
            Intent intent = new Intent(getContext(), FullImageActivity.class);
            intent.putExtra(FullImageActivity.KEY_IMAGE_URL, imageUrl);
            startActivity(intent);
        }

    }

}
