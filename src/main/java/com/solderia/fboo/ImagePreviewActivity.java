/*
 * Shows the image at the path passed as KEY_IMAGE_PATH in a PhotoView loaded by Glide, with the hs
 * drawable shown while loading and when loading fails; any click finishes the screen.
 */
package com.solderia.fboo;

import android.view.View;
import android.widget.TextView;

import com.photo.library.PhotoView;
import com.bumptech.glide.Glide;
import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private PhotoView photoView;
    private View backButton;
    private TextView titleText;
    @Override
    protected int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    protected void initViews() {
        photoView = findViewById(R.id.go);
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        photoView.enable();

        String path = getIntent().getStringExtra("KEY_IMAGE_PATH");
        Glide.with(this)
                .load(path)
                .error(R.drawable.hs)
                .placeholder(R.drawable.hs)
                .into(photoView);
        titleText.setText(getResources().getString(R.string.g7));

        backButton.setOnClickListener(this);
    }

    /**
     * Only the back button gets this listener, so every click here means back.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
