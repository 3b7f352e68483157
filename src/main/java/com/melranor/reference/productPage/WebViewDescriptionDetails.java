/*
 * Renders a product's HTML description in a WebView and decides after loading whether it fits
 * inline or needs a show-more link. fillContentWrapper inflates the layout, binds the views and
 * calls setText, which installs the page callbacks and loads the HTML. When the page finishes,
 * onPageLoaded either shrinks the WebView to short content or reveals a button that opens the full
 * text elsewhere. The lifecycle callbacks pause, resume and finally destroy the WebView, nulling
 * the field so late page callbacks do nothing.
 */
package com.melranor.reference.productPage;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.ShopItem;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.support.WebStaticFragment;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.utils.ImageUtils;

public class WebViewDescriptionDetails extends ProductDetailsBase implements DetailsFactory.DetailsLifeCycle {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView showMoreButton;
    private ViewGroup webViewWrapper;
    private boolean isSowFull;

    /**
     * Field initializers run after the superclass constructor, so this relies on activity being
     * assigned there.
     */
    private final int DP150 = ImageUtils.convertToPx(activity, 150);

    public WebViewDescriptionDetails(MainDashboardActivity context, ShopItem shopItem) {
        super(context, DetailsType.DESCRIPTION, shopItem);
    }

    @Override
    protected View fillContentWrapper(LayoutInflater inflater, ViewGroup contentWrapper) {
        View result = inflater.inflate(R.layout.fragment_product_details_html, contentWrapper, true);
        webView = (WebView) result.findViewById(R.id.fragment_product_description_text);
        showMoreButton = (TextView) result.findViewById(R.id.show_more);
        progressBar = (ProgressBar) result.findViewById(R.id.progress_html);
        webViewWrapper = (ViewGroup) result.findViewById(R.id.webViewWrapper);
        setText(shopItem.getDescription().get());
        return result;
    }

    private void onPageLoaded(int contentSize, final String text) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Example: at density 2, DP150 is 300 px, so a 120 px page gets a 120 px WebView, while a
        // 500 px page keeps the layout's height and shows the button.
        if (contentSize < DP150) {
            params.height = contentSize;
            webView.setLayoutParams(params);
        } else {
            showMoreButton.setVisibility(View.VISIBLE);
            // The button passes the whole HTML and the item title to the action handler instead of
            // expanding the view in place.
            showMoreButton.setOnClickListener(view -> {
                    FragmentActionHandler.doAction(activity,  new Action(ActionType.DO_OPEN_HTML_CONTENT, text, shopItem.title));
            });
        }
    }

    private void setText(final String text) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView != null) {
                    progressBar.setVisibility(View.GONE);
                    // The larger of content height and view height is used, so a page measuring 80
                    // in a 200 px view counts as 200.
                    int h = Math.max(webView.getContentHeight(), webView.getHeight());
                    // Skips partial loads and zero heights, which would otherwise collapse the
                    // view to nothing.
                    if (webView.getProgress() == 100 && h != 0) {
                        onPageLoaded(h, text);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (webView != null) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebStaticFragment.overlayLink(view, url);
            }
        });
        webView.setWebChromeClient(ReferenceApplication.getInstance().client);
        // Hardware layers from KitKat on, software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Empty base and history URLs are passed, and link clicks go through overlayLink above.
        webView.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
    }

    @Override
    public void onPause() {
        if (webView != null) webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The chrome client is a shared application-wide instance, so it is detached before
            // this WebView goes away.
            webView.setWebChromeClient(null);
            webView.clearHistory();
            // Loading a blank page stops the current content before the WebView is destroyed and
            // the reference is dropped.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        if (webView != null) webView.onResume();
    }
}
