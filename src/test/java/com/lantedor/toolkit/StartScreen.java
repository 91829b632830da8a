/*
 * Starts StartActivity and builds MainActivity from the intent it hands on. Once the announcement
 * fetched from the stub server is shown, it saves a picture and a text dump of the main screen.
 * The window's decor view is drawn into a bitmap written as a PNG. The texts of the shown views
 * are written one per line to a file and to standard output. Native graphics mode and the fixed
 * 360x640 dp xhdpi qualifiers give the drawing real pixels at a set size.
 */
package com.lantedor.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=StartScreen): launches the launcher activity with the
 * web stand-in running, follows it to the screen it leads to, and leaves that screen's picture in
 * target/start-screen.png and its visible texts in target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        StartTest.device();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Polls rather than reading once, because StartActivity moves on to MainActivity only
        // after its update check, which runs off the main thread.
        Intent next = StartTest.nextStarted(start);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView announcement = main.findViewById(R.id.textViewAnnouncement);
        // Keeps the picture from being taken before the fetched text is in place;
        // StartTest.waitFor fails the test after 200 tries of 50 ms, about 10 s.
        StartTest.waitFor(() -> announcement.getText().length() > 0);

        View decor = main.getWindow().getDecorView();
        // setup() has already measured and laid out the decor view, so its width and height are
        // those of the configured screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Files.createDirectories(Paths.get("target"));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        Files.writeString(Paths.get("target/start-screen.txt"), texts);
        System.out.print(texts);
    }

    /**
     * Walks the view tree depth first in child order, so texts come out in tree order. A view that
     * is not shown is skipped together with everything under it. Empty TextViews add nothing,
     * while a whitespace-only one adds an empty line after trim.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
