/*
 * Shows an ImprintView for a document request built from a file URI. It checks that the file's
 * text appears, that a failed load shows the no-terms string, and that taps reach the dismiss
 * callback. Texts are collected by walking the view tree. Loading is awaited, because it completes
 * asynchronously.
 */
package com.cisco.veop.client.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_ui.utils.DocumentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class ImprintViewTest
{

    /**
     * Counts calls to the dismiss callback passed to every view this test shows.
     */
    private int mDismissed = 0;

    private ImprintView show(Activity activity, String uri)
    {
        DocumentManager.DocumentRequest request = new DocumentManager.DocumentRequest();
        request.setUri(uri);
        ImprintView view = new ImprintView(activity, request, ClientUiCommon.textColors, () -> mDismissed++);
        activity.setContentView(view);
        view.configureImprintView(null);
        return view;
    }

    /**
     * Depth-first walk that collects every TextView's text under view, the view itself included;
     * both checks run, so a view of both kinds adds its text and its children's.
     */
    private static List<String> texts(View view, List<String> out)
    {
        if (view instanceof TextView)
        {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void tap(View view)
    {
        long now = SystemClock.uptimeMillis();
        // A full down, move, up sequence at (1, 1), all with the same timestamp, so the view
        // receives one complete tap.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
        {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
    }

    @Test
    public void showsItsDocumentAndATapDismissesOnce() throws Exception
    {
        Activity activity = AppTestSupport.plainActivity();
        File terms = new File(activity.getCacheDir(), "terms.txt");
        Files.write(terms.toPath(), "Terms of use".getBytes(StandardCharsets.UTF_8));

        ImprintView view = show(activity, terms.toURI().toString());
        AppTestSupport.waitFor(() -> texts(view, new ArrayList<>()).contains("Terms of use"));

        // A tap on the view itself dismisses once.
        tap(view);
        assertEquals(1, mDismissed);
        View dismissButton = null;
        // Keeps the last touchable, used here as the dismiss button; tapping it dismisses a second
        // time.
        for (View child : view.getTouchables())
        {
            dismissButton = child;
        }
        tap(dismissButton);
        assertEquals(2, mDismissed);
    }

    @Test
    public void aFailedLoadShowsTheNoTermsText() throws Exception
    {
        Activity activity = AppTestSupport.plainActivity();
        // The file is never written, so the load fails.
        ImprintView view = show(activity, new File(activity.getCacheDir(), "missing.txt").toURI().toString());
        String noTerms = activity.getString(R.string.DIC_LEGAL_SETTINGS_NO_TERMS_AND_CONDITIONS);
        AppTestSupport.waitFor(() -> texts(view, new ArrayList<>()).contains(noTerms));
    }
}
