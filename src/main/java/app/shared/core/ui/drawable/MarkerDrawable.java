/*
 * Draws a rounded rectangle filling its bounds, with a word centred on it, and reports a fixed
 * intrinsic width and height. Builder holds the size, and Config sets it and hands the builder
 * back. build() creates a marker from the current size, so one builder can stamp many markers of
 * one size with different words and colours.
 */
package app.shared.core.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A small rounded mark in one colour with a white word on it, e.g. 旧 or 新 before a rule line.
 */
public class MarkerDrawable extends Drawable {

    public final String text;
    public final int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerDrawable(String text, int color, int textSize, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        paint.setColor(color);
        textPaint.setColor(0xFFFFFFFF);
        // textSize is in pixels, as Paint takes it. CENTER alignment makes the x passed to
        // drawText the middle of the text.
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // The corner radius scales with height; for example, a 40-pixel-high marker gets 8-pixel
        // corners.
        float radius = bounds.height() / 5;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down and centres the glyph box. For example, an ascent of -30 and a descent of 8 give a
        // baseline 11 pixels below centre.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter reaches only the background paint; the white text is drawn unfiltered.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Both start at 0, so without config() the marker's intrinsic size is 0 by 0.
         */
        public int width, height;

        /**
         * Size settings; endConfig() returns to the builder.
         */
        public Config config() {
            return new Config(this);
        }

        public MarkerDrawable build(String text, int color, int textSize) {
            return new MarkerDrawable(text, color, textSize, width, height);
        }
    }

    public static class Config {
        public final Builder builder;

        public Config(Builder builder) {
            this.builder = builder;
        }

        public Config width(int width) {
            builder.width = width;
            return this;
        }

        public Config height(int height) {
            builder.height = height;
            return this;
        }

        public Builder endConfig() {
            return builder;
        }
    }
}
