/*
 * Holds the parental rating policies fetched from the app server and the one the user has
 * selected. fetchParentalRatingPolicies fills the list; after that,
 * setSelectedParentalRatingPolicy can pick a policy by its threshold. Selecting before a fetch
 * leaves the selection null. Apart from creating the shared instance, the list and the selection
 * are read and replaced without locks.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.sf_sdk.appserver.api.AgeRatingApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.util.Logger;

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
        /**
         * For the policies built by fetch, the age the server gives with the rating label.
         */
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

    /**
     * The same list object for the instance's whole life. Fetch clears and refills it in place, so
     * callers holding the list from getParentalRatingPolicies see the new policies.
     */
    private final List<ParentalRatingPolicyDescriptor> mParentalRatingPolicies = new ArrayList<ParentalRatingPolicyDescriptor>();
    private int mDefaultParentalRating = 0;
    private ParentalRatingPolicyDescriptor mSelectedParentalRatingPolicy = null;

    public static synchronized ParentalControlUtils getSharedInstance()
    {
        if (sSharedInstance == null)
        {
            // Created on first use; every later call returns this same instance.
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

    /**
     * Fetches the policies: the app server's age ratings, each a rating threshold named by its
     * label. A failed fetch keeps the policies held.
     */
    public void fetchParentalRatingPolicies()
    {
        try
        {
            // Built aside first, so that an exception partway through the server list leaves the
            // held policies whole.
            List<ParentalRatingPolicyDescriptor> policies = new ArrayList<ParentalRatingPolicyDescriptor>();
            for (AgeRatingApi.AgeRating ageRating : AppServerApi.getInstance().getUserProfileAgeList())
            {
                // Every fetched policy is of type RATING; OFF never comes from the server list.
                policies.add(new ParentalRatingPolicyDescriptor(ageRating.getLabel(), ParentalRatingPolicyType.RATING, ageRating.getAge()));
            }
            // A successful fetch that returns no ratings empties the policies, and any earlier
            // selection object stays as it was.
            mParentalRatingPolicies.clear();
            mParentalRatingPolicies.addAll(policies);
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * Puts in force the fetched policy of this rating threshold; none (null) if there is no such policy.
     */
    public void setSelectedParentalRatingPolicy(int ratingThreshold)
    {
        // Cleared first, so that with no match the old selection does not survive. With two
        // policies of equal threshold, the first in list order wins.
        mSelectedParentalRatingPolicy = null;
        for (ParentalRatingPolicyDescriptor policy : mParentalRatingPolicies)
        {
            if (policy.getRatingThreshold() == ratingThreshold)
            {
                mSelectedParentalRatingPolicy = policy;
                break;
            }
        }
    }

    public ParentalRatingPolicyDescriptor getSelectedParentalRatingPolicy()
    {
        return mSelectedParentalRatingPolicy;
    }
}
