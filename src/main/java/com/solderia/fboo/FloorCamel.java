/*
 * Shows the terms or privacy page in a WebView, choosing by an integer intent extra and setting
 * the matching title. Page navigation stays inside the same WebView, and the close view finishes
 * the activity.
 */
package com.solderia.fboo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;

public class FloorCamel extends BaseActivity implements View.OnClickListener {

    private View closeView;
    private TextView titleView;
    private WebView webView;

    private void loadPage() {
        // 1 opens the terms page, 2 the privacy page
        int type = getIntent().getIntExtra("INTENT_KEY_TERMS_AND_PRIVACY", 0);
        if (type == 1) {
            titleView.setText(getResources().getString(R.string.gs));
            webView.loadUrl("https://app.example/terms");
        } else if (type == 2) {
            titleView.setText(getResources().getString(R.string.g9));
            webView.loadUrl("https://app.example/privacy");
        }
        // These settings are applied in the same call, so they already hold when the chosen page
        // is displayed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    protected void initViews() {
        closeView = findViewById(R.id.c2);
        titleView = findViewById(R.id.c3);
        webView = findViewById(R.id.os);
        loadPage();
        // Uses this activity as the click listener; onClick finishes on any click.
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

}
