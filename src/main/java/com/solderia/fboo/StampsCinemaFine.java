/*
 * Compound view for the same video, audio and picture trio as SmellPurpleLetter: it inflates
 * layout bm into itself, shows the three sizes through setters and forwards card taps to the
 * listener interfaces declared there. Its setVisibility override applies only to the three size
 * labels.
 */
package com.solderia.fboo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;

public class StampsCinemaFine extends RelativeLayout {

    private TextView videoMemoryView, audioMemoryView, pictureMemoryView;
    private TextView videoCard, audioCard, pictureCard;

    private SmellPurpleLetter.VideoClickListener videoListener;
    private SmellPurpleLetter.AudioClickListener audioListener;
    private SmellPurpleLetter.PictureClickListener pictureListener;

    /**
     * Leaves every child field null; only the attribute constructor inflates and wires them.
     */
    public StampsCinemaFine(Context context) {
        super(context);
    }

    public StampsCinemaFine(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.bm, this, true);

        videoMemoryView = view.findViewById(R.id.oo);
        audioMemoryView = view.findViewById(R.id.bw);
        pictureMemoryView = view.findViewById(R.id.kc);
        videoCard = view.findViewById(R.id.oj);
        audioCard = view.findViewById(R.id.bt);
        pictureCard = view.findViewById(R.id.ka);

        // 设置点击监听器
        audioCard.setOnClickListener(v -> audioListener.onClick());
        pictureCard.setOnClickListener(v -> pictureListener.onClick());
        videoCard.setOnClickListener(v -> videoListener.onClick());
    }

    public void setAudioClickListener(SmellPurpleLetter.AudioClickListener listener) {
        audioListener = listener;
    }

    public void setAudioMemorySize(String size) {
        audioMemoryView.setText(size);
    }

    public void setPictureClickListener(SmellPurpleLetter.PictureClickListener listener) {
        pictureListener = listener;
    }

    public void setPictureMemorySize(String size) {
        pictureMemoryView.setText(size);
    }

    public void setVideoClickListener(SmellPurpleLetter.VideoClickListener listener) {
        this.videoListener = listener;
    }

    public void setVideoMemorySize(String size) {
        videoMemoryView.setText(size);
    }

    /**
     * Passes the value only to the three size labels; super is not called, so this layout and its
     * cards keep their own visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        videoMemoryView.setVisibility(visibility);
        audioMemoryView.setVisibility(visibility);
        pictureMemoryView.setVisibility(visibility);
    }
}
