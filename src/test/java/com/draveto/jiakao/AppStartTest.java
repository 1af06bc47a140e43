/*
 * Launches the app from its manifest launcher entry through Host, then gathers every visible text
 * from the screen and from a showing dialog, prints them and writes a PNG of the composed view.
 * The helpers are public and static so other tests can reuse them. collectTexts walks a view tree
 * depth first. save draws the screen through PracticeTest.draw and lays the dialog over it. On a
 * fresh install the expected result is IndexActivity with the privacy dialog showing.
 */
package com.draveto.jiakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draveto.jiakao.ui.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device would (README: the start command): InitApp from the manifest, the
 * launcher activity, then whatever it opens. Prints the screen reached and its texts, and saves it
 * as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void startsFromTheManifest() throws Exception {
        // The application object must be the manifest's InitApp, so the launch follows the same
        // start path as a device.
        assertTrue(InitApp.getContext() instanceof InitApp);
        Activity screen = host.launchApp();
        // Read after launch, so this is the last dialog the start sequence opened, or null if it
        // opened none.
        Dialog dialog = ShadowDialog.getLatestDialog();

        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        // The dialog's texts are appended after the screen's, so the printed list reads screen
        // first, dialog second.
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts: " + texts);
        save(screen, dialog, new File("target/start-screen.png"));

        // A fresh install: the launcher screen with the privacy dialog.
        assertEquals(IndexActivity.class, screen.getClass());
        assertTrue(dialog.isShowing());
        assertTrue(texts.toString().contains("《隐私协议》"));
    }

    public static void collectTexts(View view, List<String> texts) {
        // Only shown, non-empty TextViews count, and buttons are included because they are
        // TextViews; hidden or blank labels are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recursing in child order keeps the texts in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the screen, and a showing dialog centred over it, into a PNG.
     */
    public static void save(Activity screen, Dialog dialog, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = PracticeTest.draw(root);
        if (dialog != null && dialog.isShowing()) {
            Canvas canvas = new Canvas(bitmap);
            View top = dialog.getWindow().getDecorView();
            // Lays a translucent black wash over the whole screen before the dialog is drawn on
            // top.
            canvas.drawColor(0x33000000);
            // Centres the dialog: for a 1080-pixel-wide screen and a 900-pixel-wide dialog, the x
            // offset is (1080 - 900) / 2 = 90.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
