package com.cisco.veop.client.advanced_purchase;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.WeakHashMap;

/**
 * Advanced purchase class to access public methods from IAdvancedPurchase
 */
public class AdvancedPurchase {
    /**
     * Single shared instance, created lazily by getSharedInstance().
     */
    private static AdvancedPurchase mInstance;
    /**
     * Every URL, token and redirect method below delegates to this field. Those calls only work
     * once it holds an implementation.
     */
    private IAdvancedPurchase iAdvancedPurchase;
    /**
     * Starts false, and isAdvancedPurchaseEnabled() reports this value.
     */
    private boolean isEnabled = false;
    private Context mContext;
    /**
     * Listeners are the weak keys and the values are unused. A listener that nothing else
     * references can be collected and silently drop out of notifications, so callers must keep
     * their own strong reference.
     */
    private final WeakHashMap<IUpsellPurchaseUpdateListener, Object> mCurrentUpsellPurchaseUpdateListeners = new WeakHashMap<>();

    /**
     * Private constructor
     */
    private AdvancedPurchase() {
    }

    /**
     * Create a single instance for the AdvancedPurchase class
     *
     * @return a single instance of AdvancedPurchase
     */
    public static synchronized AdvancedPurchase getSharedInstance() {
        // The whole method is already synchronized, so the inner lock and second null check run
        // under that same monitor. Only one instance is ever created.
        if (mInstance == null) {
            synchronized (AdvancedPurchase.class) {
                if (mInstance == null) {
                    mInstance = new AdvancedPurchase();
                }
            }
        }
        return mInstance;
    }

    /**
     * Initialize context
     *
     * @param iContext context to keep
     */
    public void init(Context iContext) {
        // Stores the given context as is. The same object stays reachable from this singleton for
        // the life of the process.
        mContext = iContext;
    }

    /**
     * Check if advanced purchase is enabled
     *
     * @return true or false
     */
    public boolean isAdvancedPurchaseEnabled() {
        return isEnabled;
    }

    /**
     * Get TVOD purchase url from advPurchaseEvent object
     *
     * @return TVOD url
     */
    public String getTVODPurchaseURL(@NonNull AdvPurchaseVODEvent advPurchaseEvent) {
        return iAdvancedPurchase.getTVODPurchaseURL(advPurchaseEvent);
    }

    /**
     * Get SVOD purchase url from advPurchaseEvent object
     *
     * @return SVOD url
     */
    public String getSVODPurchaseURL(@NonNull AdvPurchaseVODEvent advPurchaseEvent) {
        return iAdvancedPurchase.getSVODPurchaseURL(advPurchaseEvent);
    }

    /**
     * Get upsell purchase url
     *
     * @param upsellId upsell Id
     * @return upSell url
     */
    public String getUpSellPurchaseURL(@NonNull String upsellId) {
        return iAdvancedPurchase.getUpSellPurchaseURL(upsellId);
    }

    /**
     * Get Adv Purchase session token
     *
     * @return token
     */
    public String getAdvPurchaseSessionToken() {
        return iAdvancedPurchase.getAdvPurchaseSessionToken();
    }

    /**
     * Save provider session token
     *
     * @param token session token
     */
    public void saveAdvPurchaseProviderSessionToken(String token) {
        iAdvancedPurchase.saveAdvPurchaseProviderSessionToken(token);
    }

    /**
     * Return the query parameter name of session token
     *
     * @return session token query param
     */
    public String getOAuthTokenParamAdvPurchaseSessionToken() {
        return iAdvancedPurchase.getOAuthTokenParamAdvPurchaseSessionToken();
    }

    /**
     * Get provider redirect url
     *
     * @return redirect url
     */
    public String getRedirectURL() {
        return iAdvancedPurchase.getRedirectURL();
    }

    /**
     * Get provider subscription url
     *
     * @return subscription url
     */
    public String getSubscriptionURL() {
        return iAdvancedPurchase.getSubscriptionURL();
    }

    /**
     * Lets the provider handle the query parameters of a payment webview redirect.
     *
     * @param uri    the request URL
     * @param action the action string that was imported to URL (if it exists) to trigger the callback methods
     * @return true if callback methods are matched to the action and got executed, false if indeed no action is associated with the callback methods
     */
    public boolean handleRedirectQueryParams(Uri uri, String action, IAdvancedPurchase.OnQueryParamHandleCallback<String> listener) {
        return iAdvancedPurchase.handleRedirectQueryParams(uri, action, listener);
    }

    /**
     * Get my profile url from provider
     *
     * @return myprofile url
     */
    public String getMyAccountMyProfileURL() {
        return iAdvancedPurchase.getMyAccountMyProfileURL();
    }

    /**
     * Get cards url from provider
     *
     * @return cards url
     */
    public String getMyAccountCardsURL() {
        return iAdvancedPurchase.getMyAccountCardsURL();
    }

    /**
     * Get manage Subscriptions url from provider
     *
     * @return manage sub url
     */
    public String getMyAccountManageSubscriptionsURL() {
        return iAdvancedPurchase.getMyAccountManageSubscriptionsURL();
    }

    /**
     * Get store website url from provider
     *
     * @return website url
     */
    public String getMyAccountStoreURL() {
        // Delegates to getMyAccountSubscriptionsURL(), which the interface documents as returning
        // the store homepage URL.
        return iAdvancedPurchase.getMyAccountSubscriptionsURL();
    }

    /**
     * Get purchase history URL from provider
     *
     * @return purchase history url
     */
    public String getMyAccountPurchaseHistoryURL() {
        return iAdvancedPurchase.getMyAccountPurchaseHistoryURL();
    }

    /**
     * Get redeem url from provider
     *
     * @return redeem url
     */
    public String getMyAccountRedeemVoucherURL() {
        return iAdvancedPurchase.getMyAccountRedeemVoucherURL();
    }

    /**
     * add store common param for each store page url
     *
     * @param storePageUrl store page url
     * @return store page url with common params
     */
    public String addStoreCommonParams(String storePageUrl) {
        return iAdvancedPurchase.addStoreCommonParams(storePageUrl);
    }

    /**
     * Add upsell purchase listener
     *
     * @param iUpsellPurchaseUpdateListener listener to add, held weakly
     */
    public void addWeakUpsellPurchaseUpdateListener(final IUpsellPurchaseUpdateListener iUpsellPurchaseUpdateListener) {
        // WeakHashMap is not thread-safe, so adds and removes lock on the map itself.
        synchronized (mCurrentUpsellPurchaseUpdateListeners) {
            // Null is used as the value because only key membership matters. Adding the same
            // listener twice keeps a single entry.
            mCurrentUpsellPurchaseUpdateListeners.put(iUpsellPurchaseUpdateListener, null);
        }
    }

    /**
     * Remove upsell purchase listener
     *
     * @param iUpsellPurchaseUpdateListener listener to remove
     */
    public void removeWeakUpsellPurchaseUpdateListener(final IUpsellPurchaseUpdateListener iUpsellPurchaseUpdateListener) {
        synchronized (mCurrentUpsellPurchaseUpdateListeners) {
            mCurrentUpsellPurchaseUpdateListeners.remove(iUpsellPurchaseUpdateListener);
        }
    }

    /**
     * Notify all registered upsell purchase listeners of a successful purchase
     */
    public void notifyUpsellPurchaseListeners() {
        // Each listener still present as a key is called once, in no defined order. Listeners that
        // have already been collected are skipped.
        for (IUpsellPurchaseUpdateListener listener : mCurrentUpsellPurchaseUpdateListeners.keySet()) {
            listener.onUpsellPurchaseSuccessUpdate();
        }
    }

    /**
     * Implementations are told when an upsell purchase succeeds. See
     * notifyUpsellPurchaseListeners().
     */
    public interface IUpsellPurchaseUpdateListener {
        void onUpsellPurchaseSuccessUpdate();
    }
}
