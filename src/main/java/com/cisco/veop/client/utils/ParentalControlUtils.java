package com.cisco.veop.client.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parental rating policies the user can choose from, and the rating assumed for content that
 * carries none.
 */
public class ParentalControlUtils
{
    public enum ParentalRatingPolicyType
    {
        // no restriction
        OFF,
        // content rated above the policy's threshold is locked
        RATING
    }

    public static class ParentalRatingPolicyDescriptor
    {
        private final String mName;
        private final ParentalRatingPolicyType mType;
        private final int mRatingThreshold;

        public ParentalRatingPolicyDescriptor(String name, ParentalRatingPolicyType type, int ratingThreshold)
        {
            mName = name;
            mType = type;
            mRatingThreshold = ratingThreshold;
        }

        public String getName()
        {
            return mName;
        }

        public ParentalRatingPolicyType getType()
        {
            return mType;
        }

        public int getRatingThreshold()
        {
            return mRatingThreshold;
        }
    }

    private static ParentalControlUtils sSharedInstance = null;

    private final List<ParentalRatingPolicyDescriptor> mParentalRatingPolicies = new ArrayList<ParentalRatingPolicyDescriptor>();
    private int mDefaultParentalRating = 0;

    public static synchronized ParentalControlUtils getSharedInstance()
    {
        if (sSharedInstance == null)
        {
            sSharedInstance = new ParentalControlUtils();
        }
        return sSharedInstance;
    }

    /**
     * The policies in the order the server lists them; empty until they are fetched.
     */
    public List<ParentalRatingPolicyDescriptor> getParentalRatingPolicies()
    {
        return mParentalRatingPolicies;
    }

    public int getDefaultParentalRating()
    {
        return mDefaultParentalRating;
    }
}
