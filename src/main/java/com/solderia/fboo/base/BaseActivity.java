/*
 * Gives screens a fixed startup template, plus static helpers that start another activity with no
 * extra or with one String or int extra under a key.
 */
package com.solderia.fboo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getLayoutId, then runs initViews and initListeners in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initViews can find its views.
        setContentView(getLayoutId());
        initViews();
        // Listeners are wired only after initViews has set the views up.
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initListeners() {
    }

    /**
     * The exit hook that every close and back path of a screen runs.
     */
    protected void onLeave() {
    }

    public static void launch(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The overloads differ only in the extra's type, so the receiving screen must read it with the
     * matching String or int getter.
     */
    public static void launchWithExtra(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void launchWithExtra(Context context, Class<?> cls, String key, int value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }
}
