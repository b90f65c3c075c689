/*
 * Hosts one WebView screen that loads either an asset page named by a launching intent extra or a
 * URL from a string resource, and sends link clicks to other apps by scheme. The inner
 * WebViewClient decides for each URL whether the WebView loads it or an intent is launched. It
 * records the last handled URL in lastUrl and the last real page in pendingUrl, so a blank error
 * page can be retried. The inner WebChromeClient turns geolocation prompts into a runtime
 * permission request, keeping the callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it. Lifecycle methods pass pause and resume on to the WebView
 * and keep the resumed flag that gates the offline dialog.
 */
package com.obmebex.wallpaper.hd.background;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1616929424_329d56f964 extends AndromoActivity {
    /**
     * Set in onCreate. onRenderProcessGone destroys it and sets it to null, so every later use
     * checks for null first.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs. Its action view is expanded while a page loads and
     * collapsed when the page finishes.
     */
    MenuItem refreshItem;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it to start
     * the refresh animation when the menu is built in the middle of a load.
     */
    private boolean loading;
    /**
     * When true, handleUrl hands non-local links to another app instead of loading them here. The
     * sms branch is then skipped, so sms and smsto links also take that external path.
     */
    private boolean openExternally = false;
    /**
     * While false, every geolocation prompt is denied at once and onCreate leaves WebView
     * geolocation switched off.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives pinch zoom, overview mode and the wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Filled from MenuHelper once in onCreate, only while it still holds -1.
     */
    int initialIndex = -1;

    /**
     * Static, so all instances share it. shouldShowNavigation asks it with the key "none".
     */
    private static AndromoActivity.NavigationOptions navigationOptions = new AndromoActivity.NavigationOptions();

    /**
     * The last non-blank URL whose load started. It stays set after a successful load. Refresh and
     * the offline dialog's Retry reload it, and showOfflineDialog reacts only to errors for this
     * exact URL.
     */
    private String pendingUrl;
    /**
     * True between onResume and onPause. The offline dialog is shown only while it is true.
     */
    private boolean resumed;
    private int unusedIndex = -1;

    @Override
    protected final boolean shouldShowAds() { return false; }


    @Override
    public final String[] getClassNames() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);}

    @Override
    protected final String getScreenTitle() { return "Custom Page";}



    @Override
    protected final String getActivityTitleText() {
        return getString(R.string.Custompage_1616929424_329d56f964_activity_title);
    }

    @Override
    protected final boolean shouldShowNavigation() {
        return navigationOptions.isEnabled(this, "none");

    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Runs the base class ad loading, then shows the content banner in contentAdLayout. onCreate
     * also shows the same banner directly.
     */
    @Override
    public final void loadContentAd() {
        super.loadContentAd();
        final LinearLayout contentAdLayout = (LinearLayout) this
                .findViewById(R.id.contentAdLayout);
        AdBanner.showBanner(this, contentAdLayout, AdSettings.BannerSettings.CONTENT);
    }


    /**
     * Fine and coarse location are requested together. The page is allowed only if every entry in
     * the result comes back granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    final class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Answers the quota request with twice the page's estimate. For example, an estimate
            // of 5 MB becomes a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * The page is answered either at once, when geolocation is disabled or both permissions
         * are already held, or later through geoCallback after the system permission dialog. The
         * last argument false means the WebView does not keep the decision for the origin.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage_1616929424_329d56f964.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage_1616929424_329d56f964.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    callback.invoke(origin, true, false);
                } else {
                    // Kept on the activity because the permission result arrives in
                    // onRequestPermissionsResult, not here. A second prompt that arrives before
                    // the result replaces these values.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // This branch runs after the user has denied the permission before. An
                    // explanation dialog comes first, and only its OK button leads to the system
                    // request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1616929424_329d56f964.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1616929424_329d56f964.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // If the user has denied the permission previously your app should show
                        // an explanation of your need for the permission.
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener choiceListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the page right away, without asking the
                                        // system.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK requests both permissions. The answer reaches
                                        // onRequestPermissionsResult under
                                        // MY_PERMISSIONS_ACCESS_LOCATION.
                                        ActivityCompat.requestPermissions(Custompage_1616929424_329d56f964.this,
                                                locationPermissions,
                                                MY_PERMISSIONS_ACCESS_LOCATION);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog with back or an outside touch also denies, so the
                        // stored callback still gets an answer.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage_1616929424_329d56f964.this)
                                .setMessage(message).setPositiveButton(android.R.string.ok, choiceListener).setNegativeButton(android.R.string.cancel, choiceListener);
                        dialogBuilder.setOnCancelListener(onCancelListener);
                        dialogBuilder.create().show();
                        // Returns here so the direct request below is skipped; the dialog's OK
                        // button makes the request instead.
                        return;
                    }

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(Custompage_1616929424_329d56f964.this,
                            locationPermissions,
                            MY_PERMISSIONS_ACCESS_LOCATION);
                }
            } else {
                // Permission denied
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads the URL (returns false) or the URL is
     * handled here (returns true). It also drives the loading flag, the refresh animation and the
     * offline dialog.
     */
    final class CustomWebViewClient extends WebViewClient {
        /**
         * The most recently handled URL, whether it was loaded here or handed to another app.
         * Starts empty. When a blank page is requested, handleUrl replays it.
         */
        String lastUrl = "";

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies held in memory to storage after each page finishes.
            CookieSyncManager.getInstance().sync();
            // showOfflineDialog loads the blank page after an error. Clearing history there means
            // back finishes the activity instead of going back into the history of the failed
            // page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Records the URL in lastUrl before trying, so even a failed launch is what a later
         * blank-page replay repeats. Any exception, including no matching activity, becomes a
         * toast and a false return.
         */
        private boolean launchExternalIntent(Uri url, String preferredScheme) {
            lastUrl = url.toString();
            try {
                Intent intent = FeatureFlags.createIntent(url, preferredScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Builds a plain Intent from the given action and URI. An errorMessage of 0 suppresses the
         * toast. The callers in handleUrl ignore the return value and report the URL as handled
         * either way.
         */
        private boolean launchIntentOrToast(String action, Uri url, int errorMessage) {
            lastUrl = url.toString();
            try {
                Intent intent = new Intent(action, url);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Checks run in a fixed order: app URIs, tel, sms/smsto (only when not opening
         * externally), mailto, geo, market, vnd.youtube, then the openExternally path, then the
         * WebView defaults. The first match wins. For example, a mailto link goes to an email app
         * even when openExternally is true. Returns true when the WebView must not load the URL.
         */
        private boolean handleUrl(final WebView view, final Uri url) {
            String scheme = url.getScheme();
            String urlString = url.toString();

            // App URIs are opened through FeatureFlags. True is returned on failure too, with a
            // toast, so the WebView never tries to load them itself.
            if (UriUtils.isAppUri(url)) {
                if (!FeatureFlags.openAppUri(Custompage_1616929424_329d56f964.this, url)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = url.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                String phoneNumber = UriUtils.getPhoneNumber(url);
                // The number from the tel link is rebuilt into a URI and opened with ACTION_DIAL,
                // which shows the number in the dialer without placing the call.
                Uri uri = UriBuilder.sanitizeNumber(phoneNumber, 5432);
                launchIntentOrToast(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            }

            // With openExternally true this branch is skipped, and sms links continue to the
            // external path below.
            if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri uri = UriBuilder.sanitize(url, 5432);
                launchExternalIntent(uri, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                Uri uri = UriBuilder.sanitize(url, 5418);
                launchIntentOrToast(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri uri = UriBuilder.sanitize(url, 5418);
                launchIntentOrToast(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri uri = UriBuilder.sanitize(url, 5432);
                launchIntentOrToast(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri uri = UriBuilder.sanitize(url, 5383);
                launchIntentOrToast(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            }

            // In this mode, URIs that UriUtils counts as local stay in the WebView. Anything else
            // is normalized and passed to FeatureFlags.openUrl.
            if (openExternally) {
                if (UriUtils.isLocalUri(url)) {
                    lastUrl = urlString;
                    return false;
                }

                Uri copy = null;
                try {
                    copy = UriBuilder.normalize(url);
                    String copyUrlString = copy.toString();

                    // Success and ActivityNotFoundException both mark the URL as handled; only the
                    // failure shows a toast.
                    try {
                        FeatureFlags.openUrl(view.getContext(), copyUrlString);
                        lastUrl = copyUrlString;
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        lastUrl = copyUrlString;
                        return true;
                    }

                } catch (Exception e) {
                    // Fallthrough below
                }

                // Reached when normalizing or openUrl throws something other than
                // ActivityNotFoundException. The toast shows the normalized copy if one was made,
                // otherwise the original URL. Every path returns true, so the WebView does not
                // load it.
                if (UriUtils.isLocalUri(url)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.abbreviate(UriUtils.toDisplayString(url))),
                            Toast.LENGTH_SHORT).show();
                } else if (copy != null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(copy)),
                            Toast.LENGTH_SHORT).show();
                    String copyUrlString = copy.toString();
                    lastUrl = copyUrlString;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = urlString;
                return true;
            }

            // Default below
            if ("file:///android_asset/webkit/".equals(urlString)) {
                // This exact asset URL is always left to the WebView and does not update lastUrl.
                return false;
            }

            // A blank-page request replays lastUrl. If lastUrl had one of the listed intent
            // schemes, handleUrl runs again on it to relaunch the app; otherwise the WebView loads
            // it. For example, after a mailto link a blank navigation reopens the email client.
            if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri previousUrl = Uri.parse(lastUrl);
                if ((previousUrl != null && ("andromo".equals(previousUrl.getScheme())
                        || "tel".equals(previousUrl.getScheme())
                        || "mailto".equals(previousUrl.getScheme())
                        || "geo".equals(previousUrl.getScheme())
                        || "market".equals(previousUrl.getScheme())
                        || "vnd.youtube".equals(previousUrl.getScheme())
                        || "sms".equals(previousUrl.getScheme())
                        || "smsto".equals(previousUrl.getScheme())))) {
                    handleUrl(view, previousUrl);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary URLs are remembered and loaded by the WebView itself.
            lastUrl = urlString;
            return false;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead view is destroyed and the field nulled. Returning true keeps the app
            // process alive. Refresh, save, back, destroy and invokeWebViewMethod check for null
            // afterwards.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Newer overload that receives the request object; both overloads end in handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * A null or empty URL string is handled here without loading anything, and lastUrl takes
         * that value.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
            if (urlString == null || urlString.equals("")) {
                lastUrl = urlString;
                return true;
            }

            final Uri url = Uri.parse(urlString);

            return handleUrl(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Acts only on an error for pendingUrl, the last page whose load started; errors for other
         * URLs return early. It then switches the WebView to about:blank. onPageStarted ignores
         * the blank page, so pendingUrl still names the failed page for Retry.
         */
        final private void showOfflineDialog(final WebView view, String url) {
            if ((pendingUrl == null || !pendingUrl.equals(url))) {
                return;
            }

            view.loadUrl("about:blank");

            // The dialog is built only while the activity is resumed and not finishing. Otherwise
            // the blank page stays without a prompt.
            if (resumed && !isFinishing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage_1616929424_329d56f964.this);
                dialogBuilder.setTitle("No Internet connection");
                dialogBuilder.setMessage("Please check your connection and try again.");
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pendingUrl != null) {
                            // Reads pendingUrl when the button is clicked, not when the dialog was
                            // built.
                            view.loadUrl(pendingUrl);
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialogBuilder.create().show();
            }
        }

        /**
         * Both error overloads pass the failing URL string to showOfflineDialog.
         */
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            showOfflineDialog(view, failingUrl);
        }

        /**
         * This overload can report failures for any resource. The pendingUrl check in
         * showOfflineDialog ignores those whose URL differs from the page's.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final String failingUrl = request.getUrl().toString();

            showOfflineDialog(view, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * A blank page leaves pendingUrl unchanged, so Retry and refresh target the last real
         * page. The loading flag and the refresh animation start for every page, the blank one
         * included.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                pendingUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }
    }

    /**
     * Request code that links the location permission request to its handling in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_ACCESS_LOCATION = 1;

    /**
     * Set only when a geolocation prompt needs a permission request, and cleared once the result
     * has been delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Passes the result of the location permission request on to the pending geolocation
     * callback; a request is granted only if every permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_ACCESS_LOCATION: {
                // With no pending geolocation callback, the result goes to the base class instead.
                if (geoCallback != null && geoOrigin != null) {
                    boolean allPermissionsGranted = false;
                    // An empty grantResults array, which Android delivers when the request is
                    // interrupted, counts as denied.
                    if (grantResults.length > 0) {
                        allPermissionsGranted = true;
                        for (int permissionResult : grantResults) {
                            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                                // If user denies any permission, we won't allow geolocation request
                                allPermissionsGranted = false;
                                break;
                            }
                        }
                    }

                    geoCallback.invoke(geoOrigin, allPermissionsGranted, false);
                    // Cleared after use so the callback is invoked only once per request.
                    geoCallback = null;
                    geoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. Lookup and invocation
     * failures are ignored, and nothing happens once webView is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView == null) return;
        try {
            Method m = WebView.class.getMethod(methodName);
            m.invoke(webView);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        // Cookie syncing runs only while the activity is resumed; onPause stops it.
        CookieSyncManager.getInstance().startSync();

        // Set after the WebView resumes; showOfflineDialog checks it before showing the dialog.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    /**
     * Does nothing before the menu exists, which is why onCreateOptionsMenu checks loading again.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (initialIndex == -1) {
            initialIndex = MenuHelper.getInitialIndex(this);
        }

        setActivityTitle(R.string.Custompage_1616929424_329d56f964_activity_title);

        // Must come before anything calls CookieSyncManager.getInstance, as onPageFinished and
        // onResume do.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        // Both clients are set before any loadUrl below, so every navigation and prompt goes
        // through them.
        webView.setWebChromeClient(new CustomWebChromeClient());
        // WebView geolocation follows the same flag that the chrome client checks when a page asks
        // for location.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // Cookie handling
        webView.getSettings().setDatabaseEnabled(true);
        // Places the web database under the app's private data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptFileSchemeCookies(true);
        // From Lollipop on, mixed content runs in compatibility mode and third-party cookies are
        // accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // End cookie handling

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to an app matching its URL and MIME type. If no app matches,
        // FeatureFlags.openUrl opens the URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });

        // A non-empty NAVIGATION_PAGE extra is appended directly to this screen's asset directory
        // path, with no separator added. For example, "/about.html" loads about.html inside that
        // directory. Without the extra, saved state is restored, or on a fresh start the URL from
        // the string resource is loaded.
        String htmlPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
            htmlPage = intent.getStringExtra("com.obmebex.wallpaper.hd.background.NAVIGATION_PAGE");
        }
        // The else below belongs to this outer if, not to the inner one. This means saved state is
        // not restored when the extra is present.
        if (htmlPage == null || htmlPage.equals(""))
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1616929424_329d56f964_webview_content));
            }
        else {
            String path = "file:///android_asset/Custompage_1616929424_329d56f964" + htmlPage;
            webView.loadUrl(path);
        }

        final LinearLayout contentAdLayout = (LinearLayout) this
                .findViewById(R.id.contentAdLayout);
        AdBanner.showBanner(this, contentAdLayout, AdSettings.BannerSettings.CONTENT);
    }

    /**
     * refreshItem is captured here. If a page is already loading, the animation starts now,
     * because onPageStarted found no item to expand.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // After an error, pendingUrl is the failed page rather than the blank
                    // placeholder. reload() is used only before any non-blank page has started.
                    if (pendingUrl != null) {
                        webView.loadUrl(pendingUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written only while the WebView exists; after the render process is lost nothing
        // is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. The activity handles back only when no
        // history remains or the view is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the base class teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
