package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.view.View;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.widgets.ClientContentView;

import il.co.stingtv.R;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses are built only with the constructor arguments they need rather than the standard View
 * constructors, which is why the lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
  /**
   * General interface for accessing the views that live on the action menu page
   */
  public interface IActionDelegate
  {
    /**
     * Returns the content view hosting the action menu, which overlays shown through this delegate
     * belong to.
     */
    ClientContentView getContentView();
    void showActionAcknowledgeMessage(String message);

    // level 2 actions/overlay
    void showLevel2ActionsOverlay(View anchorView, String title, Object itemData, ILevel2ActionListener level2ActionListener);
    void hideLevel2ActionsOverlay();

    // pincode overlay
    void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType, PincodeUtils.PincodeType pinType, PincodeContentView.IPincodeContentContainerDelegate pinCodeContentContainerDelegate);
    void hidePincodeOverlay();
  }

  /**
   * Each filter carries the string resource used as its tab or section title on the action menu
   * page.
   */
  protected enum ActionMenuFilter
  {
    RELATED(R.string.DIC_ACTION_MENU_RELATED),
    OTHER_EPISODES(R.string.DIC_ACTION_MENU_OTHER_EPISODES),
    NEXT_EVENTS(R.string.DIC_CHANNEL_PAGE_UP_NEXT),
    CATCHUP_EVENTS(R.string.DIC_CHANNEL_PAGE_CATCHUP),
    EPISODES(R.string.DIC_ACTION_MENU_EPISODES),
    BOXSET_CONTENTS(R.string.DIC_ACTION_MENU_BOXSET_CONTENTS);

    public final int titleResourceId;

    ActionMenuFilter(int titleResourceId)
    {
      this.titleResourceId = titleResourceId;
    }
  }

  public enum ActionMenuPageType
  {
    ACTION_MENU_LINEAR_SERIES_PAGE,
    ACTION_MENU_VOD_SERIES_PAGE,
    ACTION_MENU_VOD_BOX_SET
  }

  public enum DownloadFailedReasonType
  {
    /**
     * A failed download for lack of disk space offers resume and cancel, in that order, under the
     * generic failed title with a disk-space description.
     */
    DOWNLOAD_FAILED_DISK_SPACE(R.string.DIC_ACTION_MENU_DOWNLOAD_FAILED,
        R.string.DIC_DOWNLOAD_FAILED_INSUFFICIENT_DISK_SPACE,
        ActionType.DOWNLOAD_RESUME, ActionType.DOWNLOAD_CANCEL);

    public final int titleResourceId;
    public final int descriptionResourceId;
    private final List<ActionType> actions;

    DownloadFailedReasonType(int titleResourceId, int descriptionResourceId, ActionType... actions)
    {
      this.titleResourceId = titleResourceId;
      this.descriptionResourceId = descriptionResourceId;
      // Arrays.asList wraps the varargs array in a fixed-size list, so getActions callers cannot
      // add or remove entries; the order given here is the order the actions are listed in.
      this.actions = Arrays.asList(actions);
    }

    public List<ActionType> getActions()
    {
      return actions;
    }
  }

  /**
   * Entries are grouped by feature; each carries the string resource for its button label.
   */
  public enum ActionType
  {
    // entitlement action types
    UNLOCK(R.string.DIC_ACTION_MENU_ACTION_UNLOCK),
    RENT(R.string.DIC_ACTION_MENU_ACTION_RENT),
    SUPPORT_VOD(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT),
    RENT_BUNDLE(R.string.DIC_ACTION_MENU_ACTION_RENT_BUNDLE),
    /**
     * SUPPORT and SVOD_SUBSCRIBE share the same title string, and RECORD_EVENT and SERIES_RECORD
     * share another, so the displayed title alone cannot tell these pairs apart; compare the enum
     * values instead.
     */
    SUPPORT(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE),
    INFO_ALERT(R.string.DIC_ACTION_MENU_INFORMATION),
    SVOD_SUBSCRIBE(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE),
    SIGN_IN(R.string.DIC_GUEST_MODE_SIGN_IN),

    // event/watch action types
    PLAY(R.string.DIC_ACTION_MENU_ACTION_PLAY),
    RESTART(R.string.DIC_ACTION_MENU_ACTION_RESTART),
    RESUME(R.string.DIC_ACTION_MENU_ACTION_RESUME),
    LIVE_RESTART(R.string.DIC_ACTION_MENU_ACTION_RESTART_LIVE),
    LIVE_RESTART_RETURN_TO_LIVE(R.string.DIC_ACTION_MENU_ACTION_RESTART_BACK_TO_LIVE),
    WATCH(R.string.DIC_TIMELINE_WATCH),

    // recording action types
    STOP_RECORDING(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING),
    RECORD_EVENT(R.string.DIC_ACTION_MENU_ACTION_RECORD),
    MANAGE_RECORDING(R.string.DIC_FILTER_LIBRARY_MANAGE_RECORDINGS),
    CANCEL_BOOKING(R.string.DIC_ACTION_MENU_ACTION_CANCEL_BOOKING),
    DELETE_RECORDING(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING),

    // series recording actions
    SERIES_RECORD(R.string.DIC_ACTION_MENU_ACTION_RECORD),
    RECORD_EPISODE(R.string.DIC_ACTION_MENU_ACTION_RECORD_THIS_EPISODE),
    RECORD_SEASON(R.string.DIC_ACTION_MENU_ACTION_RECORD_THIS_SEASON),
    RECORD_ALL_EPISODES(R.string.DIC_ACTION_MENU_ACTION_RECORD_ALL_EPISODES),
    CANCEL_EPISODE(R.string.DIC_ACTION_MENU_ACTION_CANCEL_EPISODE_BOOKING),
    CANCEL_SEASON(R.string.DIC_ACTION_MENU_ACTION_CANCEL_SEASON_BOOKING),
    CANCEL_ALL_EPISODES(R.string.DIC_ACTION_MENU_ACTION_CANCEL_ALL_EPISODES),
    DELETE_EPISODE(R.string.DIC_ACTION_MENU_ACTION_DELETE_EPISODE_RECORDING),

    // favorite actions
    WATCHLIST_ADD(R.string.DIC_ACTION_MENU_ACTION_ADD_VOD_FAVORITE),
    WATCHLIST_REMOVE(R.string.DIC_ACTION_MENU_ACTION_REMOVE_VOD_FAVORITE),
    MANAGE_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_WATCHLIST),
    ADD_EPISODE_TO_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_ADD_EPISODE_FAVORITE),
    REMOVE_EPISODE_FROM_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_REMOVE_EPISODE_FAVORITE),
    ADD_SERIES_TO_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_ADD_SERIES_FAVORITE),
    REMOVE_SERIES_FROM_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_REMOVE_SERIES_FAVORITE),

    // navigation to other pages
    CHANNEL_LIST(R.string.DIC_TIMELINE_CHANNEL_LIST),
    EVENT_AUDIO_SUB_TITLES(R.string.DIC_TRICKMODES_SUBTITLES),
    EVENT_MORE_INFO(R.string.DIC_ACTION_MENU_MORE_INFO),

    // favorite channel actions
    FAVORITE_CHANNEL_ADD(R.string.DIC_ACTION_MENU_ACTION_ADD_FAVORITE_CHANNEL),
    FAVORITE_CHANNEL_REMOVE(R.string.DIC_ACTION_MENU_ACTION_REMOVE_FAVORITE_CHANNEL),

    /**
     * A titleResourceId of 0 is not a valid string resource, so these three entries have no title
     * and anything that resolves titleResourceId as a string must skip them.
     */
    EVENT_AUDIO_SPEAK_ENABLE(0),
    AUDIO_SEEK_BAR(0),
    EVENT_AUDIO_SPEAK_DISABLE(0),
    ADULT_UNBLOCK_SETTINGS(R.string.DIC_ACTION_UNBLOCK_IN_SETTINGS),

    // download action types
    DOWNLOAD(R.string.DIC_ACTION_MENU_DOWNLOAD),
    DOWNLOAD_COMPLETE(R.string.DIC_ACTION_MENU_DOWNLOAD_COMPLETE),
    DOWNLOAD_QUEUED(R.string.DIC_ACTION_MENU_DOWNLOAD_QUEUED),
    DOWNLOAD_RESUME(R.string.DIC_ACTION_MENU_DOWNLOAD_RESUME),
    DOWNLOAD_PAUSE(R.string.DIC_ACTION_MENU_DOWNLOAD_PAUSE),
    DOWNLOAD_DELETE(R.string.DIC_ACTION_MENU_DOWNLOAD_DELETE),
    DOWNLOAD_CANCEL(R.string.DIC_ACTION_MENU_DOWNLOAD_CANCEL),
    DOWNLOAD_FAILED(R.string.DIC_ACTION_MENU_DOWNLOAD_FAILED),


    // trailer action type
    TRAILER(R.string.DIC_ACTION_MENU_ACTION_TRAILER),

    SOCIAL_SHARING(R.string.DIC_ACTION_MENU_ACTION_SOCIAL_SHARING);

    public final int titleResourceId;

    ActionType(int titleResourceId)
    {
      this.titleResourceId = titleResourceId;
    }
  }

  /**
   * Kinds of event metadata the page can show; a subclass picks which ones appear and in what
   * order.
   */
  protected enum EventInfo
  {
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
}
