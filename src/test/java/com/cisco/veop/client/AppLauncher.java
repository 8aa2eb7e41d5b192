/*
 * run applies the optional screen qualifiers before AppTestSupport.startApp builds MainActivity,
 * then saves snapshot 0. Each comma-separated step is unescaped, dispatched by its prefix and
 * followed by a numbered snapshot. find supplies the depth-first, shown-only view search used by
 * tap and type. show idles the main looper, prints the shown texts through texts and escape along
 * with the current view stack, and renders the decor view into target/screen-N.png. Snapshot
 * numbers come from the local counter n, so each run overwrites the files of the previous one.
 */
package com.cisco.veop.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app as its users do, in its host: MainActivity under Robolectric. Not a test: run it
 * with `mvn test -Dtest=AppLauncher -Dsteps="tap:TEXT,type:TEXT,back,wait:MS"`. After the start and
 * after each step it prints the texts on screen (icon-font glyphs as backslash-u and four hex digits, which tap: reads too)
 * and saves a PNG of the window under target/.
 * -Dqualifiers="w1280dp-h800dp-mdpi" runs it at that screen (a tablet: the horizontal UI).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher
{

    @Test
    public void run() throws Exception
    {
        // The qualifiers must be set before the activity is built, so that its resources and
        // layout already see that screen.
        if (System.getProperty("qualifiers") != null)
        {
            org.robolectric.RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        MainActivity activity = AppTestSupport.startApp();
        // Snapshot 0 is the state after the start; the steps are numbered from 1.
        show(activity, 0, "start");

        // The empty default splits into a single empty step, which is skipped below, so a run
        // without steps gives only the start snapshot.
        String steps = System.getProperty("steps", "");
        int n = 0;
        // Steps are split on commas, so the text of a tap or type step cannot contain a comma.
        for (String step : steps.split(","))
        {
            step = unescape(step.trim());
            if (step.isEmpty())
            {
                continue;
            }
            if (step.startsWith("tap:"))
            {
                // the shown TextView with a line (direction marks left out) that is the text
                final String text = step.substring(4);
                // The text must equal one whole line of the view, so "Play" matches "Play"
                // followed by a newline and "Now", but not "Play now".
                View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView
                        && Arrays.asList(((TextView) v).getText().toString().replaceAll("[\u200e\u200f]", "").split("\n")).contains(text));
                // A text label is often not clickable itself, so the search climbs to the nearest
                // clickable ancestor and stops where the parent is no longer a View.
                while (view != null && !view.isClickable() && view.getParent() instanceof View)
                {
                    view = (View) view.getParent();
                }
                System.out.println(view == null ? "no view shows " + step.substring(4) : "tapped " + view);
                if (view != null)
                {
                    // performClick runs the click listener at once; its effects on screen appear
                    // after show idles the looper.
                    view.performClick();
                }
            }
            else if (step.startsWith("type:"))
            {
                // Only the first shown EditText, in depth-first order, can be typed into.
                View field = find(activity.getWindow().getDecorView(), v -> v instanceof EditText);
                System.out.println(field == null ? "no text field shows" : "typed into " + field);
                if (field != null)
                {
                    ((EditText) field).setText(step.substring(5));
                }
            }
            else if (step.equals("back"))
            {
                // Calls the activity's back handling directly, without a key event.
                activity.onBackPressed();
            }
            else if (step.startsWith("wait:"))
            {
                // the app-server stand-in answers on worker threads in real time: run the main looper
                // while that time passes
                long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
                while (System.currentTimeMillis() < end)
                {
                    // Each round advances the main looper by 10 ms and then sleeps 10 ms of real
                    // time, so wait:500 makes at most about 50 rounds.
                    ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
            }
            // The pre-increment gives the first step screen-1.png.
            show(activity, ++n, step);
        }
        // Shows whether a back step or a tap closed the activity.
        System.out.println(activity.isFinishing() ? "the activity finished" : "the activity runs");
    }

    // the first shown view under view that passes the test
    private static View find(View view, java.util.function.Predicate<View> test)
    {
        // isShown also checks the ancestors, so views under a hidden parent are visited but never
        // match. Parents are tested before their children.
        if (view.isShown() && test.test(view))
        {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    // backslash-u and four hex digits in a step stand for that character (the icon font's glyphs)
    private static String unescape(String step)
    {
        // The pattern is backslash, 'u' and exactly four hex digits; any other backslash is left
        // unchanged.
        Matcher matcher = Pattern.compile("\\\\u([0-9A-Fa-f]{4})").matcher(step);
        StringBuffer out = new StringBuffer();
        while (matcher.find())
        {
            // quoteReplacement keeps a decoded '$' or '\' from being read as a group reference.
            // Four hex digits always fit in a char.
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        return matcher.appendTail(out).toString();
    }

    // private-use characters (U+E000-U+F8FF) printed as backslash-u and four hex digits
    private static String escape(CharSequence text)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Only the private-use range is escaped, in upper-case hex; all other characters are
            // printed as they are.
            out.append(c >= '\uE000' && c <= '\uF8FF' ? String.format("\\u%04X", (int) c) : String.valueOf(c));
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out)
    {
        // A hidden view hides its whole subtree, so the children are not visited.
        if (!view.isShown())
        {
            return;
        }
        // Empty texts are left out; each text is printed on its own line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            out.append("  ").append(escape(((TextView) view).getText())).append('\n');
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
        // Advances the main looper by 100 ms, so that work posted by the last step runs before the
        // screen is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("== after " + escape(step) + ": " + activity.getCurrentViewStack() + "\n" + out);

        // Bitmap.createBitmap rejects a zero width or height, which the decor view can have before
        // its first layout.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; each run overwrites the files of the
        // last.
        File file = new File("target", "screen-" + n + ".png");
        try (FileOutputStream stream = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
