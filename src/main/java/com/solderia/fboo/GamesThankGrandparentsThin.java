/*
 * About screen showing the title and a formatted version string, with terms and privacy entries
 * that open FloorCamel. Tapping one view more than ten times stores a developer flag in
 * ConfigHelper. Once that flag is set, tapping the version text tries to start an activity class
 * looked up by name. If that lookup or start throws, it instead shows a dialog whose text sets the
 * ad SDK's user id. The close button finishes the screen.
 */
package com.solderia.fboo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.ConfigHelper;

import app.ads.AdSdk;

public class GamesThankGrandparentsThin extends BaseActivity implements View.OnClickListener {

    private View closeButton;

    private TextView titleView;

    private TextView versionView;

    private void setTitle() {
        titleView.setText(getResources().getString(R.string.af));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
    }

    /**
     * Counts taps only for this activity instance and starts at 0 each time the screen is created,
     * while the flag it sets is stored.
     */
    int tapCount;

    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.c2);
        titleView = findViewById(R.id.c3);
        versionView = findViewById(R.id.oi);
        // The fixed version text is inserted into the format string resource.
        String versionName = String.format(getString(R.string.ah), "1.3.5");
        versionView.setText(versionName);
        // Both the tap counter and the version text route to the same onClick, which tells them
        // apart by view id.
        findViewById(R.id.hc).setOnClickListener(this);
        versionView.setOnClickListener(this);
        setTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c2:
                finish();
                break;
            case R.id.oi:
                // Without the stored flag, tapping the version does nothing.
                if (ConfigHelper.getBoolean(this, "key_open_developer", false)) {
                    try {
                        // Any Throwable from the lookup or the start falls through to the input
                        // dialog below.
                        Class c = Class.forName("com.shear.KC16pfc9N3p");
                        startActivity(new Intent(this, c));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        final EditText input = new EditText(this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Tip").setIcon(android.R.drawable.ic_dialog_info).setView(input)
                                .setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is passed as typed, including an empty string if
                                // nothing was entered.
                                AdSdk.setUserId(input.getText().toString());
                            }
                        });
                        builder.show();
                    }
                }
                break;
            case R.id.hc:
                // more than ten taps unlock the developer entry
                tapCount++;
                // The flag is written on the eleventh tap and again on every tap after it.
                if (tapCount > 10) {
                    ConfigHelper.putBoolean(this, "key_open_developer", true);
                }
                break;
        }
    }

    public void termsClick(View view) {
        // Extra 1 selects the terms page in FloorCamel.loadPage.
        BaseActivity.launchWithExtra(this, FloorCamel.class, "INTENT_KEY_TERMS_AND_PRIVACY", 1);
    }

    public void privacyClick(View view) {
        // Extra 2 selects the privacy page in FloorCamel.loadPage.
        BaseActivity.launchWithExtra(this, FloorCamel.class, "INTENT_KEY_TERMS_AND_PRIVACY", 2);
    }

}
