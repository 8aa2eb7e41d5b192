/*
 * Starts purchases of an event's TVOD or bundle offer, or of a cDVR offer, as tasks handed to
 * AsyncExecutor.runAsync, and reports the outcome through the listener interfaces. An event
 * purchase goes from tvodPurchase into handlePurchaseResult. That method logs the result,
 * refreshes the cached event after a TVOD success and then notifies the listener. Static helpers
 * resolve offer ids and read server feature flags. A single shared instance is created lazily, and
 * setSharedInstance finishes the instance it replaces.
 */
package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.transport.Logger;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmOffer;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

import java.io.Serializable;

public class PurchaseUtils {

    public interface IPurchaseActionListener {
        public void onPurchaseActionSucceeded(DmEvent event);
        public void onPurchaseActionFailed(DmEvent event, Exception e);
    }


    public interface IOfferPurchaseActionListener {
        public void onOfferPurchaseActionSucceeded(DmOffer offer);
        public void onOfferPurchaseActionFailed(DmOffer offer, Exception e);
    }

    public interface IBookingRestartDelegate extends Serializable {
        void onBookingRestart();
    }

    static private PurchaseUtils mSharedInstance;
    /**
     * Synchronized so that concurrent first callers all receive the same lazily created instance.
     */
    static public synchronized PurchaseUtils getSharedInstance() {
        if (mSharedInstance == null) {
            mSharedInstance = new PurchaseUtils();
        }
        return mSharedInstance;
    }

    /**
     * The old instance is finished before the new one takes its place. Passing null clears the
     * field, so the next getSharedInstance call creates a fresh instance.
     */
    static public synchronized void setSharedInstance(PurchaseUtils sharedInstance) {
        if (mSharedInstance != null) {
            mSharedInstance.finish();
        }
        mSharedInstance = sharedInstance;
    }

    /**
     * Returns the id of the first offer in the list for the given type. A null event, any type
     * other than TVOD or BUNDLE, or an empty list gives "".
     */
    static public String getOfferId(final DmEvent event, final ClientUiCommon.PurchaseType purchaseType) {
        if (event == null) return "";
        String offerId = "";
        PurchaseOffers.OfferList offerList = null;

        switch (purchaseType) {
            case TVOD:
                offerList = ClientUiMapping.getTvodOffersList(event);
                break;
            case BUNDLE:
               offerList = ClientUiMapping.getBundleOffersList(event);
                break;
            default:
                break;
        }

        if (offerList == null || offerList.offers.size() <= 0) return offerId;
        offerId = offerList.offers.get(0).getId();
        return offerId;
    }

    /**
     * Prefers the TVOD offer and falls back to the bundle offer; "" when there is neither.
     */
    static public String getOfferId(final DmEvent event) {
        if (event == null) return "";
        PurchaseOffers.OfferList offersList = (PurchaseOffers.OfferList) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES");
        PurchaseOffers.OfferItem offer = PurchaseOffers.findTvodOffer(offersList) != null ? PurchaseOffers.findTvodOffer(offersList)
                : PurchaseOffers.findBundleOffer(offersList);
        return (offer != null) ? offer.getId() : "";
    }

    public PurchaseUtils() {
    }

    protected void finish() {
    }

    /**
     * Buys the first offer of the chosen type for the event. When the type maps to no list, or the
     * list is empty, the task returns early and the listener is never called.
     */
    public void tvodPurchase(final DmEvent event, final ClientUiCommon.PurchaseType purchaseType, final IPurchaseActionListener listener) {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    PurchaseOffers.OfferList offerList = null;

                    switch (purchaseType) {
                        case TVOD:
                            offerList = ClientUiMapping.getTvodOffersList(event);
                            break;
                        case BUNDLE:
                            offerList = ClientUiMapping.getBundleOffersList(event);
                            break;
                        default:
                            break;
                    }

                    if (offerList == null || offerList.offers.size() <= 0) return;
                    // If the purchase throws, the success path is skipped and the exception
                    // reaches handlePurchaseResult as the failure.
                    AppServerApi.getInstance().purchaseEvent(event, offerList.offers.get(0));
                    handlePurchaseResult(event, purchaseType, listener, null);
                } catch (Exception e) {
                    handlePurchaseResult(event, purchaseType, listener, e);
                }
            }
        });
    }

    /**
     * Buys a cDVR offer. A null offer, or one with an empty offer key, returns without any
     * callback. Otherwise the listener hears of success after purchaseOffer returns, or of failure
     * with the exception it threw.
     */
    public void cdvrOfferPurchase(final DmOffer dmOffer, final IOfferPurchaseActionListener listener) {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    if (dmOffer == null || (TextUtils.isEmpty(dmOffer.getOfferKey()))) return;
                    AppServerApi.getInstance().purchaseOffer(dmOffer);
                    listener.onOfferPurchaseActionSucceeded(dmOffer);
                } catch (Exception e) {
                    listener.onOfferPurchaseActionFailed(dmOffer, e);
                }
            }
        });
    }

    private void handlePurchaseResult(final DmEvent event, final ClientUiCommon.PurchaseType purchaseType, final IPurchaseActionListener listener, Exception e) {


        // The offer id is resolved again with the same type, so the log names the same first offer
        // that tvodPurchase bought.
        Logger.logPurchaseResult(getOfferId(event, purchaseType), event, e);

        if (e == null) {
            try {
                if (purchaseType == ClientUiCommon.PurchaseType.TVOD) {
                    // After a TVOD success the event is fetched again from the server so the cache
                    // holds its post-purchase state. The fetch runs on the calling task's thread;
                    // only the cache update is posted to the main thread.
                    final DmEvent updatedEvent = AppServerApi.getInstance().getEventContent((DmChannel)null, event);
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            AppCache.getSharedInstance().updateEvent(null, event, updatedEvent);
                        }
                    });
                }
            } catch (Exception e2) {
                // A failed refresh is only logged, and the listener is still told that the
                // purchase succeeded.
                Logger.logException(e2);
            }
            if (listener != null) {
                listener.onPurchaseActionSucceeded(event);
            }
        } else {
            if (listener != null) {
                listener.onPurchaseActionFailed(event, e);
            }
        }
    }

    /**
     * True only when the server config's enabled features contain "PURCHASE-TVOD". Any exception
     * while reading the config is logged and gives false.
     */
    public static boolean isPurchaseEnabledForHH() {
        try {
            return AppServerApi.getInstance().getServerConfig().getEnabledFeatures().contains("PURCHASE-TVOD");
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Same check as isPurchaseEnabledForHH, but for the "CDVR" feature.
     */
    public static boolean isCDVRPurchaseEnabledForHH() {
        try {
            return AppServerApi.getInstance().getServerConfig().getEnabledFeatures().contains("CDVR");
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

}
