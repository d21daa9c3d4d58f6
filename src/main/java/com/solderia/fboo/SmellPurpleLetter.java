/*
 * Custom RelativeLayout that inflates layout d5 into itself and exposes its parts through setters.
 * It holds three size labels with matching clickable cards for video, audio and pictures, a
 * function block with a button, icon background, title and message, and a container for an ad
 * view. Each tap is forwarded to one of four one-method listener interfaces that the host sets.
 * StampsCinemaFine reuses three of these interfaces.
 */
package com.solderia.fboo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;

public class SmellPurpleLetter extends RelativeLayout {
    /**
     * Size labels filled by the size setters; the cards below are the tap targets.
     */
    private TextView videoMemoryView;
    private TextView audioMemoryView;
    private TextView pictureMemoryView;
    private TextView videoCard;
    private TextView audioCard;
    private TextView pictureCard;
    private Button functionButton;
    /**
     * Only its background is ever changed, through setFunctionIconBg.
     */
    private View functionIconContainer;
    private TextView functionTitleView;
    private TextView functionMsgView;
    private LinearLayout advertContainer;

    // 自定义点击事件接口
    private VideoClickListener videoListener;
    /**
     * Each click lambda reads its listener field when the tap happens, so a listener may be set
     * any time after construction but must be set before its card is tapped.
     */
    private AudioClickListener audioListener;
    private PictureClickListener pictureListener;
    private FunctionClickListener functionListener;

    public interface VideoClickListener {
        void onClick();
    }

    public interface AudioClickListener {
        void onClick();
    }

    public interface PictureClickListener {
        void onClick();
    }

    public interface FunctionClickListener {
        void onClick();
    }

    /**
     * Inflates nothing, so every view field stays null with this constructor; the setters need the
     * attribute constructor, which layout inflation uses.
     */
    public SmellPurpleLetter(Context context) {
        super(context);
    }

    public SmellPurpleLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the children go directly under this layout and the returned view
        // is this layout, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.d5, this, true);

        // 初始化视图组件
        videoMemoryView = view.findViewById(R.id.oo);
        audioMemoryView = view.findViewById(R.id.bw);
        pictureMemoryView = view.findViewById(R.id.kc);
        videoCard = view.findViewById(R.id.oj);
        audioCard = view.findViewById(R.id.bt);
        pictureCard = view.findViewById(R.id.ka);
        functionButton = view.findViewById(R.id.g4);
        functionIconContainer = view.findViewById(R.id.g3);
        functionTitleView = view.findViewById(R.id.g6);
        functionMsgView = view.findViewById(R.id.g5);
        advertContainer = view.findViewById(R.id.be);

        // 设置点击事件监听器
        videoCard.setOnClickListener(v -> videoListener.onClick());
        audioCard.setOnClickListener(v -> audioListener.onClick());
        pictureCard.setOnClickListener(v -> pictureListener.onClick());
        functionButton.setOnClickListener(v -> functionListener.onClick());
    }

    /**
     * 获取广告容器视图
     */
    public LinearLayout getAdvertContainer() {
        // Returned so callers can fill the ad slot; this class puts nothing in it.
        return advertContainer;
    }

    /**
     * 设置音频点击监听器
     */
    public void setAudioClickListener(AudioClickListener listener) {
        audioListener = listener;
    }

    /**
     * 设置音频文件大小文本
     */
    public void setAudioSize(String size) {
        audioMemoryView.setText(size);
    }

    /**
     * 设置功能按钮文本
     */
    public void setFunctionBtnTv(int resId) {
        // Takes a string resource id, not the text itself.
        functionButton.setText(resId);
    }

    public void setFunctionClickListener(FunctionClickListener listener) {
        functionListener = listener;
    }

    /**
     * 设置功能图标背景
     */
    public void setFunctionIconBg(Drawable drawable) {
        // Replaces the container's background drawable; passing null removes it.
        functionIconContainer.setBackground(drawable);
    }

    /**
     * 设置功能消息文本
     */
    public void setFunctionMsg(String msg) {
        functionMsgView.setText(msg);
    }

    /**
     * 设置功能标题文本
     */
    public void setFunctionTitle(String title) {
        functionTitleView.setText(title);
    }

    public void setPictureClickListener(PictureClickListener listener) {
        pictureListener = listener;
    }

    public void setPictureSize(String size) {
        pictureMemoryView.setText(size);
    }

    public void setVideoClickListener(VideoClickListener listener) {
        videoListener = listener;
    }

    public void setVideoSize(String size) {
        videoMemoryView.setText(size);
    }
}
