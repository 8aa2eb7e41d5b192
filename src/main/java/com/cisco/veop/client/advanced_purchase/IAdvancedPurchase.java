package com.cisco.veop.client.advanced_purchase;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Advanced purchase interface
 */
public interface IAdvancedPurchase {
    /**
     * Counterpart of getSVODPurchaseURL() for TVOD. It takes the same event type and returns the
     * purchase URL to load.
     */
    String getTVODPurchaseURL(@NonNull AdvPurchaseVODEvent advPurchaseEvent);

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @param advPurchaseEvent An advanced purchase event containing all the information required by the advanced purchase feature to build the final update subscription URL.
     * @return Return the SVOD update subscription url for this specific service
     */
    String getSVODPurchaseURL(@NonNull AdvPurchaseVODEvent advPurchaseEvent);

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @param bundleId bundle id
     * @return the purchase URL with specific related params
     */
    String getUpSellPurchaseURL(String bundleId);

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return Return current saved session token
     */
    String getAdvPurchaseSessionToken();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @param sessionToken This saves cur sessionToken for iAdvancedPurchase.
     */
    void saveAdvPurchaseProviderSessionToken(String sessionToken);

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return Return the param key for session token
     */
    String getOAuthTokenParamAdvPurchaseSessionToken();

    /**
     * For VEOP Advanced Purchase implementation.Return the redirect URL for Advanced Purchase
     *
     * @return redirect URL
     */
    String getRedirectURL();

    /**
     * For VEOP Advanced Purchase implementation. Return the subscription URL for Advanced Purchase
     *
     * @return subscription URL
     */
    String getSubscriptionURL();

    /**
     * For VEOP Advanced Purchase implementation. Handles the query parameters of a payment webview redirect.
     *
     * @param uri      the request URL
     * @param QueryKey the action string that was imported to URL (if it exists) to trigger the callback methods
     * @param callback receives the outcome of the handling
     * @return true if the URL includes QueryKey and then executes the callback methods, false otherwise
     */
    boolean handleRedirectQueryParams(Uri uri, String QueryKey, OnQueryParamHandleCallback<String> callback);

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return myprofile url
     */
    String getMyAccountMyProfileURL();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return get card URL
     */
    String getMyAccountCardsURL();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return my account store homepage URL
     */
    String getMyAccountSubscriptionsURL();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return manage subscription url
     */
    String getMyAccountManageSubscriptionsURL();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return my account purchase history url
     */
    String getMyAccountPurchaseHistoryURL();

    /**
     * For VEOP Advanced Purchase implementation.
     *
     * @return my account redeem code URL
     */
    String getMyAccountRedeemVoucherURL();

    /**
     * @param storePageUrl used to load store page
     * @return add common params for store page url
     */
    String addStoreCommonParams(String storePageUrl);

    /**
     * Callback reporting the status of the Advanced Purchase payment webview process.
     */
    interface OnQueryParamHandleCallback<T> {
        /**
         * Receives the result value when the redirect reports success.
         */
        void onSuccess(T result);

        /**
         * Called when the payment flow is dismissed rather than completed or failed.
         */
        void onDismiss();

        /**
         * Receives a description of the failure.
         */
        void onError(String error);

        /**
         * Called when the session behind the flow is no longer valid. Callers may need a fresh
         * token from saveAdvPurchaseProviderSessionToken().
         */
        void onSessionExpired();

        /**
         * Receives the raw value of the action query parameter.
         */
        void onClickEvent(String actionQueryParamValue);
    }
}
