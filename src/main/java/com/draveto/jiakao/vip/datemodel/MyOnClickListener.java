/*
 * Drops rapid repeat clicks before passing the rest to onMyClick, unless constructed with ignore
 * set.
 */
package com.draveto.jiakao.vip.datemodel;

import android.view.View;

import app.exam.core.util.AppUtils;

/**
 * 自己的监听类，加入一个变量用来控制是否排除快速点击事件。
 */
public abstract class MyOnClickListener implements View.OnClickListener {

    /**
     * When true, every click reaches onMyClick without the fast-click check.
     */
    public boolean mIgnore = false;

    public MyOnClickListener() {
    }

    public MyOnClickListener(boolean ignore) {
        this.mIgnore = ignore;
    }

    @Override
    public void onClick(View v) {
        //  设置了间隔时间 且 在间隔时间内 拦截事件
        if (!mIgnore && AppUtils.isFastClick()) {
            return;
        }

        onMyClick(v);
    }

    public abstract void onMyClick(View v);
}
