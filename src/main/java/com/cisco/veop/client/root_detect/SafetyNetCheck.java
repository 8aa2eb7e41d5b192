/*
 * Stores the context, activity and listener given at construction, returns the stored activity on
 * request, and declares the single-boolean callback interface through which a listener is told the
 * check's outcome.
 */
package com.cisco.veop.client.root_detect;

import android.app.Activity;
import android.content.Context;

import java.security.SecureRandom;
import java.util.Random;

public class SafetyNetCheck {

    private static final String TAG = SafetyNetCheck.class.getName();
    /**
     * Static, so one count is shared by every instance of this class.
     */
    private static int mRetryCount = 2;
    private final Random mRandom = new SecureRandom();
    private Context mContext;
    private Activity mActivity;
    private SafetyNetCheck.SafetyNetCheckListener mSafetyNetCheckListener;
    private String mResult;


    public SafetyNetCheck(Context context, Activity activity, SafetyNetCheckListener safetyNetCheckListener) {
        mContext = context;
        mActivity = activity;
        mSafetyNetCheckListener = safetyNetCheckListener;
    }

    /**
     * Returns the activity passed to the constructor, or null when none was given.
     */
    public Activity getActivity() {
        if(mActivity != null) {
            return mActivity;
        }
        return null;
    }

    public interface SafetyNetCheckListener {
        void isSafetyNetCheckConfirmed(boolean isSafe);
    }
}
