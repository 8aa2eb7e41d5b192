package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.gesture.Scroller;

import il.co.stingtv.R;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {
	public enum ActionMenuPageType {
		ACTION_MENU_LINEAR_SERIES_PAGE,
		ACTION_MENU_VOD_SERIES_PAGE,
		ACTION_MENU_VOD_BOX_SET;
	}

	protected enum ActionMenuFilter {
		RELATED(R.string.DIC_ACTION_MENU_RELATED),
		OTHER_EPISODES(R.string.DIC_ACTION_MENU_OTHER_EPISODES),
		NEXT_EVENTS(R.string.DIC_CHANNEL_PAGE_UP_NEXT),
		CATCHUP_EVENTS(R.string.DIC_CHANNEL_PAGE_CATCHUP),
		EPISODES(R.string.DIC_ACTION_MENU_EPISODES),
		BOXSET_CONTENTS(R.string.DIC_ACTION_MENU_BOXSET_CONTENTS);

		public final int titleResourceId;

		ActionMenuFilter(int titleResourceId) {
			this.titleResourceId = titleResourceId;
		}
	}

	protected TrickmodeBarView mTrickmodes = null;

	protected DmChannel mChannel = null;
	protected DmEvent mEvent = null;
	protected ActionMenuPageType mActionMenuPageType = null;

	protected MenuContentContentView.MenuContentType mMenuContentType = null;
	protected DmEvent mSeriesEvent = null;
	protected String mImageAspectRatio;
	protected boolean mIsOpenSeries;
	protected int mScrollerItemWidth;

	protected boolean mSeriesSeeAllEnabled;

	protected QuickActionMenuView mQuickActionMenu;

	protected boolean mEventImagePortrait;

	/**
	 * Maps an action to its glyph by the ordinal of ActionType, so reordering or inserting
	 * ActionType constants silently changes the icon each case picks. Unlisted ordinals return an
	 * empty string rather than null.
	 */
	public static String getActionIcon(ActionType actionType, DmEvent event) {
		String actionIcon = "";

		// Cases are ActionType ordinals.
		switch (actionType.ordinal()) {
		case 8:
		case 10:
		case 13:
			actionIcon = ClientUiMapping.GLYPH_TRICKMODE_PLAY;
			break;
		case 9:
		case 11:
			actionIcon = ClientUiMapping.GLYPH_RESTART;
			break;
		case 51:
			actionIcon = ClientUiMapping.GLYPH_TRAILER;
			break;
		case 12:
			actionIcon = ClientUiMapping.GLYPH_TRICKMODE_RETURN_TO_LIVE;
			break;
		case 29:
			actionIcon = ClientUiMapping.GLYPH_LIKE_FULL;
			break;
		case 27:
			actionIcon = ClientUiMapping.GLYPH_LIKE_FULL;
			break;
		case 28:
			actionIcon = ClientUiMapping.GLYPH_LIKE_EMPTY;
			break;
		case 37:
			actionIcon = ClientUiMapping.GLYPH_FAVORITE_EMPTY;
			break;
		case 38:
			actionIcon = ClientUiMapping.GLYPH_FAVORITE_FULL;
			break;
		case 0:
			actionIcon = ClientUiMapping.GLYPH_LOCKED;
			break;
		case 1:
			// Linear and catchup events get the phone icon, all others the rent icon.
			actionIcon = (!AppCache.getEventIsLinearEvent(event) && !AppCache.getEventIsCatchup(event))
					? ClientUiMapping.GLYPH_RENT
					: ClientUiMapping.GLYPH_PHONE;
			break;
		case 3:
			actionIcon = ClientUiMapping.GLYPH_RENT;
			break;
		case 2:
			actionIcon = ClientUiMapping.GLYPH_NOT_ENTITLED_CONTENT_PHONE;
			break;
		case 16:
		case 19:
		case 15:
		case 20:
		case 21:
		case 22:
		case 17:
		case 23:
		case 24:
		case 25:
		case 14:
			actionIcon = ClientUiMapping.GLYPH_RECORD_FULL;
			break;
		case 26:
		case 18:
			actionIcon = ClientUiMapping.GLYPH_CLOSE;
			break;
		case 5:
			actionIcon = ClientUiMapping.GLYPH_INFO;
			break;
		case 42:
			actionIcon = ClientUiMapping.GLYPH_SETTINGS;
			break;
		case 34:
			actionIcon = ClientUiMapping.GLYPH_CHANNEL_LIST;
			break;
		case 35:
			actionIcon = ClientUiMapping.GLYPH_SUB_TITLES;
			break;
		case 36:
			actionIcon = ClientUiMapping.GLYPH_ADD;
			break;
		case 39:
			actionIcon = ClientUiMapping.GLYPH_AUDIO_ENABLE;
			break;
		case 41:
			actionIcon = ClientUiMapping.GLYPH_AUDIO_DISABLE;
			break;
		case 7:
			actionIcon = ClientUiMapping.GLYPH_LOCKED;
			break;
		case 43:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD;
			break;
		case 47:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_PAUSE;
			break;
		case 46:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_RESUME;
			break;
		case 44:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_COMPLETE;
			break;
		case 50:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_FAILED;
			break;
		case 45:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_QUEUE;
			break;
		default:
			break;
		}

		return actionIcon;
	}

	public static class ActionMenuFixedWidthReplacementSpan extends GlyphUtils.GlyphSpan {
		public ActionMenuFixedWidthReplacementSpan(int width) {
			super(width);
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			// Refreshes mFontMetrics from the current paint before drawing.
			paint.getFontMetrics(mFontMetrics);

			int side = 0;

			// In right-to-left layouts the alignment is mirrored and the text anchored at the
			// span's far edge, so the glyph stays inside the fixed width; centre alignment is left
			// as is.
			if (BidiUtils.isRtl()) {
				paint.setTextAlign((paint.getTextAlign() == Paint.Align.LEFT) ? Paint.Align.RIGHT :
					(paint.getTextAlign() == Paint.Align.RIGHT) ? Paint.Align.LEFT : paint.getTextAlign());

				side = mWidth;
			}

			canvas.drawText(text, start, end, x + side, y, paint);
		}
	}

	protected class ActionMenuFilterContainer extends MainHubContentView.FilterContainerAdapter {
		public ActionMenuFilterContainer(Context context) {
			super(context, "", null);

			// With see-all enabled or an open series, the row is capped at the default count and
			// the rest sits behind "see all"; otherwise the cap is Integer.MAX_VALUE, so every
			// item is shown.
			mMaxItemCount = (mSeriesSeeAllEnabled || mIsOpenSeries) ? ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT : Integer.MAX_VALUE;
		}

		@Override
		protected boolean configureFilterContainerScrollerScroller(Context context) {
			if (mFilterItems == null)
				return false;

			if (Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)) {
				if (!ClientUiCommon.getVodContentIsLandscape() && mEventImagePortrait) {
					mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidthFixedVOD,
							ClientUiCommon.eventItemImageHeightFixedVOD);
					mScrollerItemWidth = ClientUiCommon.eventItemImageWidthFixedVOD;
				} else {
					mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidth,
							ClientUiCommon.eventItemHeightFixed);
					mScrollerItemWidth = ClientUiCommon.eventItemImageWidth;
				}


				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT_SERIES_UNCOLLAPSED);

				return super.configureFilterContainerScrollerScroller(context);
			}

			if (mEventImagePortrait) {
				mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidthFixedVOD,
						ClientUiCommon.eventItemImageHeightFixedVOD);

				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT);
				mScrollerItemWidth = ClientUiCommon.eventItemImageWidthFixedVOD;
			} else {
				mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidth, ClientUiCommon.eventItemHeightFixed);

				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT_LANDSCAPE);
				mScrollerItemWidth = ClientUiCommon.eventItemImageWidth;
			}

			return super.configureFilterContainerScrollerScroller(context);
		}

		@Override
		protected Scroller.ScrollerAdapter getFilterContainerScrollerScrollerAdapter() {
			EventScrollerAdapterCommon.EventScrollerAdapter eventScrollerAdapter = null;

			// Without a menu content type, or for an open series, mFilter must be an
			// ActionMenuFilter and mFilterItems a DmEventList; the casts throw otherwise. Filters
			// outside the four listed return a null adapter.
			if (mMenuContentType == null || mIsOpenSeries) {
				ActionMenuFilter actionMenuFilter = (ActionMenuFilter) mFilter;

				switch (actionMenuFilter) {
				case RELATED:
				case EPISODES:
				case BOXSET_CONTENTS:
				case OTHER_EPISODES: {
					DmEventList eventList = (DmEventList) mFilterItems;

					eventScrollerAdapter = new EventScrollerAdapterCommon.EventScrollerAdapter(eventList.items);
					eventScrollerAdapter.setEventScrollerAdapterIsPadded(true, ClientUiCommon.esiFirstIndexPadding, true);
					eventScrollerAdapter.setEventScrollerItemBranding(mEventScrollerItemBranding);

					break;
				}

				default:
					break;
				}
			} else {
				int fixedWidthForLeftMargin = ClientUiCommon.statusBarSideMargin;
				int fixedWidthForRightMargin = ClientUiCommon.eventItemRightMargin;

				// In library or store menus the filter is a season or episode event; any other
				// filter falls back to the parent adapter.
				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					if (mFilter instanceof DmEvent) {
						if (mFilterItems instanceof DmEventList) {
							DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;

							DmEventList eventList = (DmEventList) mFilterItems;

							eventScrollerAdapter = new EventScrollerAdapterCommon.EventScrollerAdapter(eventList.items) {
							};

							eventScrollerAdapter.setEventScrollerAdapterIsPadded(true, ClientUiCommon.esiFirstIndexPadding, true);
							eventScrollerAdapter.setEventScrollerItemBranding(mEventScrollerItemBranding);
						}

						// Returns null when the filter is an event but the items are not an event
						// list, without falling through to the parent adapter.
						return eventScrollerAdapter;
					}

					break;
				}

				default:
					break;
				}

				return super.getFilterContainerScrollerScrollerAdapter();
			}

			return eventScrollerAdapter;
		}

		@Override
		protected boolean getFilterContainerLabelIsShown() {
			return true;
		}

		@Override
		protected String getFilterContainerLabelTextFilterName() {
			// In library or store menus the label is the season info, or the event title when that
			// info is empty; the other branch casts mFilter to ActionMenuFilter and throws if it
			// is not one.
			if (mMenuContentType != null && !mIsOpenSeries) {
				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					if (mFilter instanceof DmEvent) {
						DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;
						String seasonInfo = ClientUiMapping.getEventSeriesSeasonInfo(seasonOrEpisodeEvent);

						return TextUtils.isEmpty(seasonInfo) ? seasonOrEpisodeEvent.getTitle() : seasonInfo;
					}

					break;
				}

				default:
					break;
				}

				return super.getFilterContainerLabelTextFilterName();
			}

			ActionMenuFilter actionMenuFilter = (ActionMenuFilter) mFilter;

			return ClientUiMapping.getLocalizedStringByResourceId(actionMenuFilter.titleResourceId);
		}

		@Override
		protected boolean getFilterContainerLabelSeeAllIsShown() {
			// "See all" is never shown unless see-all is enabled or the series is open.
			if (!mSeriesSeeAllEnabled && !mIsOpenSeries)
				return false;

			if (mMenuContentType == null) {
				// Linear series pages compare against mMaxItemCount, which is the default count
				// here because see-all or open series already passed the check above; other pages
				// only show it for open series beyond the fixed threshold.
				if (Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE)) {
					DmEventList eventList = (DmEventList) mFilterItems;

					return eventList.items.size() > mMaxItemCount;
				} else {
					if (mIsOpenSeries) {
						DmEventList eventList = (DmEventList) mFilterItems;
						return eventList.items.size() > ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD;
					}
					return false;
				}
			}

			switch (mMenuContentType) {
			case LIBRARY:
			case STORE: {
				if ((mFilter instanceof DmEvent) && (mFilterItems instanceof DmEventList)) {
					DmEventList eventList = (DmEventList) mFilterItems;

					return eventList.items.size() > ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD;
				}

				break;
			}

			default:
				break;
			}

			return super.getFilterContainerLabelSeeAllIsShown();
		}

		@Override
		protected void handleFilterContainerItemClicked(View sender, Object item) {
			if (sender == null || item == null)
				return;

			// While disconnected, a tap never navigates: the activity is told the network is down
			// and playback stops. ScreenManager's shared instance is assumed to be the
			// MainActivity.
			if (ConnectionManager.getSharedInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
				((MainActivity) ScreenManager.getSharedInstance()).handleNetworkStatusChange(false);
				PlaybackUtils.getSharedInstance().stopPlayback();
			} else {
				// The sender is cast to EventScrollerItem, so only event scroller items may report
				// clicks here.
				EventScrollerItemCommon.EventScrollerItem eventScrollerItem = (EventScrollerItemCommon.EventScrollerItem) sender;

				handleRelatedItemClicked(eventScrollerItem);
			}
		}

		@Override
		protected void handleFilterContainerSeeAllClicked() {
			// Without a page type nothing is pushed, even in library or store menus.
			if (mActionMenuPageType == null)
				return;

			if (mMenuContentType == null) {
				String eventTitle = mEvent != null ? mEvent.title : "";

				NavigationBarView.NavigationBarButtonType[] buttons = {
						NavigationBarView.NavigationBarButtonType.BACK,
						NavigationBarView.NavigationBarButtonType.CRUMBTRAIL
				};

				NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttons, eventTitle);

				FullContentContentView.FullContentType fullContentType;
				// The swimlane type is stamped on the event before pushing so the full content
				// screen uses the same image aspect ratio as this row.
				if (mEvent != null)
					mEvent.setSwimlaneType(mImageAspectRatio);

				try {
					// Non-VOD events outside a VOD series page open as uncollapsed season
					// recordings; the rest open as uncollapsed store series. Both pass
					// mSeriesEvent, not mEvent.
					if (!AppCache.getEventIsVodAsset(mEvent) && !Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)) {
						fullContentType = FullContentContentView.FullContentType.LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED;
						mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, mSeriesEvent, null, true));
					}else {
						fullContentType = FullContentContentView.FullContentType.STORE_CONTENT_SERIES_UNCOLLAPSED;
						mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, mSeriesEvent, null, true));
					}
				} catch (Exception e) {
					Logger.logException(e);
				}

				return;
			} else {
				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					String eventTitle = ClientUiMapping.getEventSeriesInfoFull(mEvent);

					NavigationBarView.NavigationBarButtonType[] buttons = {
							NavigationBarView.NavigationBarButtonType.BACK,
							NavigationBarView.NavigationBarButtonType.CRUMBTRAIL
					};

					NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttons, eventTitle);

					navigationBarDescriptor.parentMainSection = mParentMainSection;

					FullContentContentView.FullContentType fullContentType;
					try {
						// This cast runs before the instanceof check, so a non-event filter throws
						// ClassCastException into the catch below and nothing is pushed.
						DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;

						if (mFilter instanceof DmEvent) {
							((DmEvent) mFilter).setSwimlaneType(mImageAspectRatio);
						}

						if (mMenuContentType == MenuContentContentView.MenuContentType.LIBRARY) {
							fullContentType = FullContentContentView.FullContentType.LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED;

							mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, seasonOrEpisodeEvent, null, true));
						} else {
							fullContentType = FullContentContentView.FullContentType.STORE_CONTENT;
							mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, seasonOrEpisodeEvent, null, true));
						}
					} catch (Exception e) {
						Logger.logException(e);
					}

					break;
				}

				default:
					break;
				}
			}
		}
	}

	protected abstract void handleBrandingImages( Map<String,Bitmap> brandingImages, Exception exception );
	protected abstract void updateEventMetadata(boolean isUpdate);
	protected abstract void updateChannelMetadata();

	@Override
	public void setBackground(Context context) {
	};

	protected void toggleActionsContainer() {};
	protected void reAlignEventElements(){};
	/**
	 * Decides whether the player shows inline: never when the adult filter applies to the event,
	 * in guest mode, when the quirk is off, or for library items.
	 */
	private boolean getVideoVisibility(){
		boolean isNotRestricted =  ClientUiMapping.isAdultFilterEnabled(mEvent);
		if(isNotRestricted){
			return false;
		}

		boolean isGuestMode = AppConfig.isGuestMode();
		if (!AppConfig.quirks_showPlayerInActionMenu || isGuestMode || AppCache.getEventIsLibraryItem(mEvent)) {
			return false;
		}
		Date now = new Date();
		// Also needs a channel and event, a playable event, and the current time within [start,
		// end): an event ending exactly now counts as over.
		return (mEvent == null || mChannel == null || !ClientUiMapping.isEventPlayable(mChannel, mEvent) || !(mEvent.getStartTime() <= now.getTime() && mEvent.getEndTime() > now.getTime()))
 				? false : true;
	}
	protected void showSeriesContent( List<Object> episodeList, DmEventList seriesList){};
	protected void handleAdultFilterContent() {};
	/**
	 * Shows the lock only when the playback pincode descriptor is relevant to this channel and
	 * event and still requires validation; the maximize button and seek bar are hidden so playback
	 * cannot be reached around the lock.
	 */
	public void showParentalLockOverlay(DmChannel channel, DmEvent event) {
		PincodeUtils.PincodeType pincodeType = PincodeUtils.PincodeType.PLAYBACK;
		PincodeUtils.PincodeDescriptor entryPointRelevantPincodeDescriptor = PincodeUtils.getSharedInstance().getCurrentPincodeDescriptor(pincodeType);
		boolean isRelevant = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(entryPointRelevantPincodeDescriptor,channel, event);
		if (isRelevant && entryPointRelevantPincodeDescriptor.validationRequired) {
			mTrickmodes.getParentalLockView().setVisibility(View.VISIBLE);
			mTrickmodes.getMaximizeButton().setVisibility(View.GONE);
			mTrickmodes.getSeekBarView().setVisibility(View.GONE);
		}
	}

	private void addActionButtonLayers(Context context, ActionMenuButton actionMenuButton, ActionType actionType, DmEvent event) {};
	/**
	 * When the quick action menu is visible its event decides, and a null event there yields false
	 * rather than falling back to mEvent.
	 */
	public boolean isDownloadContent() {
		if ( mQuickActionMenu != null && mQuickActionMenu.getVisibility() == View.VISIBLE ) {
			DmEvent event = mQuickActionMenu.getEvent();
			if ( event != null ) {
				return AppCache.getEventIsDownloadedCompletely(event);
			}
			return false;
		}
		return AppCache.getEventIsDownloadedCompletely(mEvent);
	}

}
