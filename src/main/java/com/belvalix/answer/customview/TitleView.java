package com.belvalix.answer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liquid.box.R;

import app.remoteconfig.UserTaskManager;

/**
 * The title bar with the user's coin balance. While coin updates are off (from a submit until its
 * result is collected) the shown balance stays as it is.
 */
public class TitleView extends LinearLayout implements UserTaskManager.AccountStateListener {

    private final TextView cashText;
    private boolean canUpdateCoin = true;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title, this);
        cashText = findViewById(R.id.cash_tv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UserTaskManager.getInstance().addListener(this);
        updateAccountInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        UserTaskManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public void setCanUpdateCoin(boolean canUpdateCoin) {
        this.canUpdateCoin = canUpdateCoin;
    }

    /* 刷新金币: shows the balance and asks for it anew */
    public void refreshCoin() {
        if (!canUpdateCoin) {
            return;
        }
        cashText.setText(UserTaskManager.getInstance().getCoin());
        UserTaskManager.getInstance().requestAccountInfo();
    }

    @Override
    public void accountStateChange() {
        updateAccountInfo();
    }

    @Override
    public void updateAccountInfo() {
        if (canUpdateCoin) {
            cashText.setText(UserTaskManager.getInstance().getCoin());
        }
    }
}
