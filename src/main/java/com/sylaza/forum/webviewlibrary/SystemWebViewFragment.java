/*
 * Builds a home tab that is just a WebView: newInstance stores url, title, isInMaintab and flag as
 * arguments, and onCreateView reads url back and loads it.
 */
package com.sylaza.forum.webviewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * A web page of the home tabs: a WebView that loads the "url" argument.
 */
public class SystemWebViewFragment extends BaseHomeFragment {

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMaintab, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isInMaintab", isInMaintab);
        bundle.putBoolean("flag", flag);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is made each time the view is created, so the page loads again whenever
        // the fragment's view is rebuilt.
        WebView webView = new WebView(inflater.getContext());
        // requireArguments throws if the fragment has no arguments.
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }
}
