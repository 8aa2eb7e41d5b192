package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.transport.ClientSdk;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base for action-menu screens: picks whether the player is shown, builds event info rows and
 * routes the back key according to what is currently playing.
 */
@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {

    public enum ActionMenuPageType {
        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET
    }

    protected ActionMenuPageType mActionMenuPageType = null;
    protected MenuContentContentView.MenuContentType mMenuContentType = null;
    protected DmEvent mSeriesEvent = null;
    protected String mImageAspectRatio;
    protected boolean mSeriesPageDisabled;
    protected QuickActionMenuView mQuickActionMenu;
    protected boolean mIsLinearClosedSeries;

    protected TrickmodeBarView mTrickmodes = null;
    protected DmChannel mChannel = null;
    protected DmEvent mEvent = null;
    protected DmEvent mLiveRestart = null;

    protected final IActionDelegate mActionDelegate;
    protected boolean mIsVodEpisodePage = false;

    protected void updateVideoVisibility(boolean orientationChanged) {

        boolean showVideo;
        boolean adultFiltered = ClientUiMapping.isAdultFilterEnabled(mEvent);
        boolean showAsGuest = AppConfig.isGuestMode();
        // Adult filtering, guest mode or the player-in-menu quirk being off hide video whatever is
        // playing.
        if (adultFiltered || !AppConfig.quirks_showPlayerInActionMenu || showAsGuest) {
            showVideo = false;
        }
        else {
            switch (AppContext.getSharedInstance().getPlaybackType()) {
                case LINEAR: {
                    // For linear playback the channel must be the one playing, and the event must
                    // also be the one playing and playable; a null event needs only the channel to
                    // match.
                    showVideo = PlaybackUtils.getSharedInstance().isCurrentlyPlayingChannel(mChannel, mEvent)
                            && (PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) && ClientUiMapping.isEventPlayable(mChannel, mEvent)
                            || mEvent == null);
                    break;
                }
                case CATCHUP:
                case PVR: {
                    // Catchup and PVR share one rule: the event must be a catchup event, be the
                    // one playing, and playback must be playing, paused or starting.
                    showVideo = AppCache.getEventIsCatchup(mEvent) && PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) &&
                            (PlaybackUtils.getSharedInstance().getPlaybackIsPlayingOrPausedOrStarting());
                    break;
                }
                case LIVE_RESTART: {
                    // Live restart may be playing either the event itself or its restart
                    // counterpart, so either one counts.
                    showVideo = PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) ||
                            PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mLiveRestart);
                    break;
                }
                default: {
                    showVideo = false;
                    break;
                }
            }
        }
        // Stores the result for back handling; when the menu is left, playback is stopped only
        // when video was shown here.
        mShowVideo = showVideo;
    }

    /**
     * Shows the timeline before the fullscreen screen is pushed; a push failure is only logged, so
     * the menu stays as it was.
     */
    protected void maximizeVideo() {
        showTimelineAtPlayerlaunch(true);
        try {
            mNavigationDelegate.getNavigationStack().pushScreen(FullscreenScreen.class, Arrays.asList(new Serializable[]{mImageAspectRatio}));
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public String getContentViewName() {
        // The name follows the pincode container, so it changes while the pincode is on screen.
        if (mShowPincodeContentContainer) {
            return "pincode";
        }
        else {
            return "action_menu";
        }
    }

    protected enum EventInfo {
        SERIES_DATA,
        EVENT_ICONS,
        TIME_DATA,
        PARENTAL_RATING,
        DURATION,
        VIDEO_FORMAT,
        AUDIO_FORMAT,
        STAR_RATING,
        GENRES,
        AUDIO_LANGUAGES,
        SUBTITLE_LANGUAGES,
        DIRECTORS,
        ACTORS,
        PRODUCTION_YEAR,
        EXPIRATION_DURATION,
        ENTITLEMENT_MESSAGE
    }

    /**
     * Most entries have no label and return "". Duration and star rating are labelled only in
     * vertical layout.
     */
    protected String getEventInfoLabel(EventInfo id) {
        String label = "";
        switch (id) {
            case SERIES_DATA: {
                break;
            }
            case EVENT_ICONS: {
                break;
            }
            case TIME_DATA: {
                break;
            }
            case PARENTAL_RATING: {
                break;
            }
            case DURATION: {
                if(!ClientUiCommon.getIsUiOrientationHorizontal())
                    label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_DURATION);
                break;
            }
            case VIDEO_FORMAT: {
                break;
            }
            case AUDIO_FORMAT: {
                break;
            }
            case STAR_RATING: {
                if(!ClientUiCommon.getIsUiOrientationHorizontal())
                    label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_RATINGS);
                break;
            }
            case GENRES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_GENRES);
                break;
            }
            case AUDIO_LANGUAGES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_AUDIOS);
                break;
            }
            case SUBTITLE_LANGUAGES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_SUBTITLES);
                break;
            }
            case DIRECTORS: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_DIRECTORS);
                break;
            }
            case ACTORS: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CAST);
                break;
            }
            case PRODUCTION_YEAR: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_PRODUCTION_YEAR);
                break;
            }
            case EXPIRATION_DURATION: {
                break;
            }
            case ENTITLEMENT_MESSAGE: {
                break;
            }
        }
        return label;
    }

    // Replaces each language code in the list with its full language name, where one is known
    public static void getFullLanguageNames(List<String> languages) {
        for(int i=0; i<languages.size(); ++i) {
            String abbreviatedLanguageName = languages.get(i);
            if(!TextUtils.isEmpty(abbreviatedLanguageName)) {
                String fullLanguageName = ClientUiMapping.getLanguageByCode(abbreviatedLanguageName);
                if(!TextUtils.isEmpty(fullLanguageName)) {
                    languages.set(i, fullLanguageName);
                }
            }
        }
    }

    /**
     * Appends zero or more strings for the requested info to data. Empty values are skipped, and
     * maxItems of 0 or less means no limit.
     */
    protected void getEventInfoData(EventInfo id, int maxItems, List<String> data) {
        switch (id) {
            case SERIES_DATA: {
                String seriesInfo = ClientUiMapping.getEventSeriesInfoFull(mEvent);
                String episodeTitle = ClientUiMapping.getEventEpisodeTitleForRect(mEvent, null, 0);

                // Series info and episode title are joined as "info-title", except on a VOD
                // episode page, where only the series info is used.
                if (!TextUtils.isEmpty(seriesInfo) && !TextUtils.isEmpty(episodeTitle) && !mIsVodEpisodePage) {
                    seriesInfo = seriesInfo + '-' + episodeTitle;
                }
                if (!TextUtils.isEmpty(seriesInfo)) {
                    data.add(seriesInfo);
                }
                break;
            }
            case EVENT_ICONS: {
                String allIconStr = ClientUiMapping.getEventAllIcons(mChannel, mEvent, null, -1, true, null);
                if (!TextUtils.isEmpty(allIconStr)) {
                    // The icon string is comma separated, and each part is wrapped separately
                    // before the parts are joined back into one entry.
                    String [] components = allIconStr.split(",");
                    allIconStr = ClientUiCommon.eventIconsUnicodeWrap(components);
                    data.add(allIconStr);
                }
                break;
            }
            case TIME_DATA: {
                String timeStr = "";
                // Series pages that are enabled and not linear closed series show the collapsed
                // item count in place of the event time.
                if (mActionMenuPageType != null && (!mSeriesPageDisabled && !mIsLinearClosedSeries)) {
                    timeStr = ClientUiMapping.getSeriesCollapsedItemsCount(mEvent);
                } else {
                    timeStr = ClientUiMapping.getEventTime(mEvent, null, (float) -1);
                }
                if (!TextUtils.isEmpty(timeStr)) {
                    data.add(timeStr);
                }
                break;
            }
            case PARENTAL_RATING: {
                String parentalRating = ClientUiMapping.getEventParentalRating(mEvent);
                if (!TextUtils.isEmpty(parentalRating)) {
                    data.add(parentalRating);
                }
                break;
            }
            case DURATION: {
                String duration = ClientUiMapping.getEventDuration(mEvent);
                if (!TextUtils.isEmpty(duration)) {
                    data.add(duration);
                }
                break;
            }
            case VIDEO_FORMAT: {
                String videoFormat = ClientUiMapping.getEventVideoFormat(mEvent);
                if (!TextUtils.isEmpty(videoFormat)) {
                    data.add(videoFormat);
                }
                break;
            }
            case AUDIO_FORMAT: {
                String audioFormat = ClientUiMapping.getEventAudioFormat(mEvent);
                if (!TextUtils.isEmpty(audioFormat)) {
                    data.add(audioFormat);
                }
                break;
            }
            case STAR_RATING: {
                String starRating = ClientUiMapping.getEventStarRating(mEvent);
                if (!TextUtils.isEmpty(starRating)) {
                    data.add(starRating);
                }
                break;
            }
            case GENRES: {
                List<String> genres = ClientUiMapping.getEventGenres(mEvent);
                // Trims the returned list in place. For example, 5 genres with maxItems 3 keep the
                // first 3. This needs a mutable list from ClientUiMapping.
                if (maxItems > 0 && genres.size() > maxItems) genres.subList(maxItems, genres.size()).clear();
                data.addAll(genres);
                break;
            }
            case AUDIO_LANGUAGES: {
                List<String> audioLanguages = ClientUiMapping.getEventAudioLanguages(mEvent);
                if (maxItems > 0 && audioLanguages.size() > maxItems) audioLanguages.subList(maxItems, audioLanguages.size()).clear();
                // Languages are trimmed first and then expanded to full names, and all of them go
                // into one entry separated by ", ".
                if(!audioLanguages.isEmpty()) {
                    getFullLanguageNames(audioLanguages);
                    data.add(GlyphUtils.join(", ", audioLanguages));
                }
                break;
            }
            case SUBTITLE_LANGUAGES: {
                List<String> subtitleLanguages = ClientUiMapping.getEventSubtitlesLanguages(mEvent);
                if (maxItems > 0 && subtitleLanguages.size() > maxItems) subtitleLanguages.subList(maxItems, subtitleLanguages.size()).clear();
                if(!subtitleLanguages.isEmpty()) {
                    getFullLanguageNames(subtitleLanguages);
                    data.add(GlyphUtils.join(", ", subtitleLanguages));
                }
                break;
            }
            case DIRECTORS: {
                List<String> directors = ClientUiMapping.getEventDirectors(mEvent);
                if (maxItems > 0 && directors.size() > maxItems) directors.subList(maxItems, directors.size()).clear();
                data.addAll(directors);
                break;
            }
            case ACTORS: {
                List<String> actors = ClientUiMapping.getEventActors(mEvent);
                if (maxItems > 0 && actors.size() > maxItems) actors.subList(maxItems, actors.size()).clear();
                data.addAll(actors);
                break;
            }
            case PRODUCTION_YEAR: {
                String productionYear = ClientUiMapping.getEventProductionYear(mEvent);
                if (!TextUtils.isEmpty(productionYear)) {
                    data.add(productionYear);
                }
                break;
            }
            case EXPIRATION_DURATION: {
                String expirationDuration = ClientUiMapping.getEventExpirationDuration(mEvent);
                if (!TextUtils.isEmpty(expirationDuration)) {
                    data.add(expirationDuration);
                }
                break;
            }
            case ENTITLEMENT_MESSAGE: {
                // This message is only added for unentitled VOD assets under the project quirk.
                // Its wording depends on whether the household has a DVR.
                if (AppConfig.quirks_projectKD && !AppCache.getEventIsEntitled(mEvent) && AppCache.getEventIsVodAsset(mEvent)) {
                    if(AppConfig.hasDvrInHousehold) {
                        data.add(TextCase.applyCase(ClientUiCommon.defaultCase, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED)));
                    }
                    else {
                        data.add(TextCase.applyCase(ClientUiCommon.defaultCase, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED_STANDALONE)));
                    }
                }
                break;
            }
        }
    }

    /**
     * Stops playback shown in this menu unless the pincode container covers it; when disconnected,
     * it also stops playback and reports the network loss to the activity and SDK.
     */
    protected void handleBackKeyAction() {
        if(mShowVideo && !mShowPincodeContentContainer) {
            PlaybackUtils.getSharedInstance().stopPlayback();
        }
        if (ConnectionManager.getSharedInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
            PlaybackUtils.getSharedInstance().stopPlayback();
            MainActivity activity = (MainActivity) ScreenManager.getSharedInstance();
            activity.handleNetworkStatusChange(false);
            ((ClientSdk) ComponentManager.getInstance()).handleDisconnection();
        }
        try {
            NavigationStack navigationStack = mNavigationDelegate.getNavigationStack();
            if (navigationStack != null) {
                // Returning to a timeline underneath means live play resumes on the current
                // channel at its current event.
                if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                    DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel();
                    DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                    PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                }
            }
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public boolean handleBackPressed() {
        boolean handled = false;
        // In horizontal layout an open quick action menu takes the back key first and is only
        // hidden; no navigation happens.
        if(ClientUiCommon.getIsUiOrientationHorizontal() && !AppConfig.quirks_disableSeriesQuickActionMenu &&
                mQuickActionMenu != null && mQuickActionMenu.getVisibility() == View.VISIBLE) {
            mQuickActionMenu.hideMenu();
            handled = true;
        }
        else {
            DmEvent event = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();
            boolean isLiveRestartEvent = AppCache.getEventIsLiveRestart(event);
            boolean isCaTchUp = AppCache.getEventIsCatchup(event);       // different handling of back key if play caTchUp
            NavigationStack navigationStack = ContentViewManager.getActiveViewStack().getNavigationStack();

            // Live restart and catchup are checked before the stack shape so that their playback
            // always stops on back, even when no timeline is underneath.
            if (isLiveRestartEvent) {
                PlaybackUtils.getSharedInstance().stopPlayback();
                if (navigationStack != null) {
                    if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                        DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel();
                        DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                        PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                    }
                }
                try {
                    mNavigationDelegate.getNavigationStack().popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }

                handled =  true;
            }
            else if (isCaTchUp) {
                PlaybackUtils.getSharedInstance().stopPlayback();
                try {
                    if (navigationStack != null) {
                        if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                            // Catchup resumes the last played channel rather than the current one,
                            // because the current one has just been stopped.
                            DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
                            DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                            PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                        }
                    }
                    // This runs even when navigationStack is null; the resulting exception is
                    // caught and logged, so back still counts as handled.
                    navigationStack.popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }
                handled = true;
            }
            else if (navigationStack != null && navigationStack.getScreenAt(1) instanceof ActionMenuScreen) {
                if(mShowVideo && !mShowPincodeContentContainer) {
                    PlaybackUtils.getSharedInstance().stopPlayback();
                }
                try {
                    // The screen at index 1 is taken to be the one below this menu; the cast
                    // relies on its content slot holding an ActionMenuContentView, and any failure
                    // is only logged.
                    ActionMenuContentView currentController = (ActionMenuContentView) ((Screen)navigationStack.getScreenAt(1)).getView(ScreenSlot.CONTENT);
                    if(currentController.getVideoVisibility()) {
                        PlaybackUtils.getSharedInstance().playChannel(currentController.mChannel, currentController.mEvent);
                    }
                    navigationStack.popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }
                handled = true;
            }
            else {
                // Default path: stop or restore playback first, then let the base class do the
                // navigation.
                handleBackKeyAction();
                handled = super.handleBackPressed();
            }
        }
        return handled;
    }

    public ActionMenuPageType getCurrentPageType() {
        return mActionMenuPageType;
    }

    public MenuContentContentView.MenuContentType getMenuContentType() {
        return mMenuContentType;
    }

    public DmEvent getCurrentEvent() {
        return mSeriesEvent;
    }

    /**
     * Rebuilds actions in arrangementOrder order and keeps only those already present, so actions
     * missing from the order are dropped. An empty order leaves actions as they were. Duplicates
     * in the order are added as many times as they appear.
     */
    public static <T> void formatActions(List<T> actions, List<T> arrangementOrder) {
        if(!arrangementOrder.isEmpty()) {
            List<T> origOrder = new ArrayList<T>();
            origOrder.addAll(actions);
            actions.clear();
            for(T action : arrangementOrder) {
                if(origOrder.contains(action)) {
                    actions.add(action);
                }
            }
        }
    }

    /**
     * The text view's layout params must be RelativeLayout params, or the cast throws.
     */
    protected void setTextViewValue(TextView textView, SpannableStringBuilder value, int marginTop) {
        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.topMargin = marginTop;
        textView.setLayoutParams(textViewLayoutParams);
        textView.setText(value);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Single line, end ellipsis, no font padding and bottom-start gravity keep rows aligned. The
     * font size is in pixels.
     */
    protected void setTextViewStyle(TextView textView, Typeface font, int fontSize, int fontColor) {
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setPaddingRelative(0, 0, 0, 0);
        textView.setGravity(Gravity.START | Gravity.BOTTOM);
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textView.setTextColor(fontColor);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    }

    /**
     * A single span covers the whole value. The span is exclusive-inclusive, so text appended at
     * its end takes the same style.
     */
    protected SpannableStringBuilder setEventInfoValue(String value, int valueFontColor) {
        int firstIndex = 0;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int valueIndex = firstIndex + value.length();

        sb.append(value);
        sb.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                ClientUiCommon.actionMenuEventInfoFontSize,
                valueFontColor),
                firstIndex, valueIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

    /**
     * A pincode overlay appears only when the playback pin applies to this channel and event and
     * validation is required; otherwise nothing happens.
     */
    public void validateParentalPin() {
        PincodeUtils.PincodeDescriptor  pincodeDescriptor = PincodeUtils.getSharedInstance().getCurrentPincodeDescriptor(PincodeUtils.PincodeType.PLAYBACK);
        if(PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(pincodeDescriptor, mChannel, mEvent) && pincodeDescriptor.validationRequired) {
            final PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
                @Override
                public void onPincodeContentContainerSuccess() {
                    // On success, the trickmode bar must be reconfigured before its lock is hidden
                    // and its controls shown. mTrickmodes must be non-null here.
                    mActionDelegate.hidePincodeOverlay();
                    mTrickmodes.pinValidationSuccess();
                    mTrickmodes.reconfigure();
                    mTrickmodes.getParentalLockView().setVisibility(View.GONE);
                    mTrickmodes.getMaximizeButton().setVisibility(View.VISIBLE);
                    mTrickmodes.getSeekBarView().setVisibility(View.VISIBLE);
                    setScreenName(getResources().getString(R.string.screen_name_action_menu));
                }

                @Override
                public void onPincodeContentContainerCancel() {
                    mActionDelegate.hidePincodeOverlay();
                    setScreenName(getResources().getString(R.string.screen_name_action_menu));
                }
            };
            mActionDelegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PLAYBACK, pincodeDelegate);
        }
    }
}
