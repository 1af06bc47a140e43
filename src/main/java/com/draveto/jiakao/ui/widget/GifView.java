package com.draveto.jiakao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a gif resource; setPaused(true) holds it on the current frame.
 */
public class GifView extends View {

    public Movie movie;
    public boolean paused;
    /**
     * Playback position in ms, and the clock time it was taken at.
     */
    public long position;
    public long startTime;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        position = 0;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (paused) {
            position += now - startTime;
        } else {
            startTime = now;
        }
        this.paused = paused;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long time = paused ? position : position + SystemClock.uptimeMillis() - startTime;
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) (time % duration) : 0);
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
