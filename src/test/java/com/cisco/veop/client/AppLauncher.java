package com.cisco.veop.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app as its users do, in its host: MainActivity under Robolectric. Not a test: run it
 * with `mvn test -Dtest=AppLauncher -Dsteps="tap:TEXT,back,wait:MS"`. After the start and after
 * each step it prints the texts on screen and saves a PNG of the window under target/.
 * -Dqualifiers="w1280dp-h800dp-mdpi" runs it at that screen (a tablet: the horizontal UI).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher
{

    @Test
    public void run() throws Exception
    {
        if (System.getProperty("qualifiers") != null)
        {
            org.robolectric.RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        MainActivity activity = AppTestSupport.startApp();
        show(activity, 0, "start");

        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(","))
        {
            step = step.trim();
            if (step.isEmpty())
            {
                continue;
            }
            if (step.startsWith("tap:"))
            {
                View view = find(activity.getWindow().getDecorView(), step.substring(4));
                while (view != null && !view.isClickable() && view.getParent() instanceof View)
                {
                    view = (View) view.getParent();
                }
                System.out.println(view == null ? "no view shows " + step.substring(4) : "tapped " + view);
                if (view != null)
                {
                    view.performClick();
                }
            }
            else if (step.equals("back"))
            {
                activity.onBackPressed();
            }
            else if (step.startsWith("wait:"))
            {
                ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            show(activity, ++n, step);
        }
        System.out.println(activity.isFinishing() ? "the activity finished" : "the activity runs");
    }

    // the shown TextView with a line (direction marks left out) that is the text
    private static View find(View view, String text)
    {
        if (view instanceof TextView && view.isShown()
                && Arrays.asList(((TextView) view).getText().toString().replaceAll("[\u200e\u200f]", "").split("\n")).contains(text))
        {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out)
    {
        if (!view.isShown())
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void show(MainActivity activity, int n, String step) throws Exception
    {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("== after " + step + ": " + activity.getCurrentViewStack() + "\n" + out);

        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + n + ".png");
        try (FileOutputStream stream = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
