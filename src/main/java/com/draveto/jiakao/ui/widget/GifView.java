package com.draveto.jiakao.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

/**
 * Plays a gif resource; setPaused(true) holds it on the current frame.
 */
public class GifView extends View {

    public AnimatedImageDrawable gif;
    public boolean paused;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        try {
            gif = (AnimatedImageDrawable) ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
        } catch (IOException e) {
            throw new Resources.NotFoundException(e.getMessage());
        }
        // The gif asks this view to redraw it when its next frame is due.
        gif.setCallback(this);
        if (!paused) {
            gif.start();
        }
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (gif != null) {
            if (paused) {
                gif.stop();
            } else {
                gif.start();
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == gif || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gif == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / gif.getIntrinsicWidth(), (float) getHeight() / gif.getIntrinsicHeight());
        gif.setBounds(0, 0, Math.round(gif.getIntrinsicWidth() * scale), Math.round(gif.getIntrinsicHeight() * scale));
        gif.draw(canvas);
    }
}
