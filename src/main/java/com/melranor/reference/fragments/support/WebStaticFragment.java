package com.melranor.reference.fragments.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melranor.reference.R;
import com.melranor.reference.fragments.InjectAbstractFragment;

/**
 * Page showing a piece of html (a DO_OPEN_HTML_CONTENT action, or a product description in full).
 */
public class WebStaticFragment extends InjectAbstractFragment {
    /**
     * Argument keys; newInstance writes them and getTitle and onViewCreated read them back.
     */
    private static final String HTML_KEY = "html";
    private static final String TITLE_KEY = "title";

    private WebView webView;

    public static WebStaticFragment newInstance(String html, String title) {
        WebStaticFragment fragment = new WebStaticFragment();
        Bundle args = new Bundle();
        args.putString(HTML_KEY, html);
        args.putString(TITLE_KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Links met in shown html open over the app in the program the system has for them; true
     * means the WebView must not load the link itself. Links with no such program stay in the
     * WebView.
     */
    public static boolean overlayLink(WebView view, String url) {
        // about: and data: URLs are the WebView's own content, so they always load in place.
        if (url == null || url.startsWith("about:") || url.startsWith("data:")) {
            return false;
        }
        try {
            // NEW_TASK lets this start from whatever context the WebView has, even one that is not
            // an activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_web_static;
    }

    @Override
    public String getTitle() {
        // Arguments exist only on instances made by newInstance; otherwise getArguments is null
        // and this throws.
        return getArguments().getString(TITLE_KEY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.web_static_content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overlayLink(view, url);
            }
        });
        // An empty base URL and history URL: the html comes whole from the arguments, and every
        // link it has goes through overlayLink.
        webView.loadDataWithBaseURL("", getArguments().getString(HTML_KEY), "text/html", "utf-8", "");
    }

    @Override
    public void onDestroyView() {
        // The blank page replaces the shown html before the reference is dropped.
        webView.loadUrl("about:blank");
        webView = null;
        super.onDestroyView();
    }
}
