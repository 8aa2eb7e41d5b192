package com.cisco.veop.sf_ui.config_parser;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.StatusBarNotificationView;
import com.cisco.veop.sf_ui.navigation.ViewAnimator;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * This class is responsible for the UI notifications presentation.
 * </p>
 */
public abstract class NotificationPresenterBase extends ViewAnimator {
	protected final ContentViewManager manager;

	/**
	 * Create a presenter for the given content view manager.
	 * 
	 * @param s
	 *            The stack manager that is using this presenter.
	 */
	public NotificationPresenterBase(ContentViewManager s) {
		this.manager = s;
	}


	/**
	 * Re-creates the views of the shown notifications, which also shows hidden ones again.
	 */
	public void refresh() {
		updateViews();
	}

	/**
	 * Hides the shown notifications' views; they stay tracked, so refresh() shows them again.
	 */
	@Override
	public void hide() {
		for (View view : mItemViews.values()) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Re-create the views for all the active notifications and switch the old views for the new ones.
	 */
	private void updateViews() {
		// With no context no view can be built, so the refresh is skipped.
		final Context context = requireContext();

		if (context == null)
			return;

		// iterate over a copy, since the loop updates the views map
		Map<NotificationManager.Notification, View> pollView = new HashMap<>();
		pollView.putAll(mItemViews);

		for (NotificationManager.Notification refreshActiveView : pollView.keySet()) {
			// The old view is taken out before the new one is made, so each notification maps to
			// at most one view.
			View oldView = mItemViews.remove(refreshActiveView);
			View fresh = createItemView(context, refreshActiveView);
			// When no view could be made, the notification is left out of mItemViews; onSwitch then
			// gets a null fresh view and does nothing.
			if (fresh != null) {			
				mItemViews.put(refreshActiveView, fresh);
			}

			if (oldView != null) {
				// this will prevent that both views are visible while we run the animators
				oldView.setVisibility(View.INVISIBLE);
			}

			onSwitch(refreshActiveView, fresh, createShowAnimator(refreshActiveView, fresh), refreshActiveView, oldView,
					null);
		}
	}

	/**
	 * The first notification view, in map iteration order, decides whether a back press is
	 * handled. Other views are not asked.
	 */
	@Override
	public boolean isReady() {
		// Let the first active notification view handle the back press
		for (View active : mItemViews.values()) {
			if (active instanceof StatusBarNotificationView) {
				return ((StatusBarNotificationView) active).handleBackPressed();
			}
			
			if(active instanceof ClientContentNotificationView){
				return ((ClientContentNotificationView) active).handleBackPressed();
			}
		}
		
		return false;
	}
	
	@Override
	protected Animator createShowAnimator(NotificationManager.Notification notification, View view) {
		if (view == null)
			return null;

		// The alpha is set to 0 before the animation starts, so the view does not flash at full
		// opacity.
		view.setAlpha(0f);
		Animator animator = ObjectAnimator.ofFloat(view, "alpha", new float[] { 0f, 1f });
		animator.setDuration(300);
		return animator;
	}

	@Override
	protected Animator createHideAnimator(NotificationManager.Notification notification, View view) {
		if (view == null)
			return null;

		// The fade starts from the current alpha, so a fade-in that was cut short does not jump
		// back to 1.
		Animator animator = ObjectAnimator.ofFloat(view, "alpha", new float[] { view.getAlpha(), 0f });
		animator.setDuration(300);
		return animator;
	}

	@Override
	protected View createItemView(Context context, NotificationManager.Notification item) {
		View v = null;
		// Kinds 3 and 2 are content notifications; every other kind is drawn as a status bar view.
		switch (item.kind) {
		// content notifications (errors and alerts)
		case 3:
		case 2:
			ClientContentNotificationView subContentNotificationView = 
			new ClientContentNotificationView(context, manager.getNavigationDelegate());
			subContentNotificationView.configureNotificationView(item);
			v = subContentNotificationView;
			break;

		default:
			int screenWidth = ClientUiCommon.getScreenWidth();
			int height = ClientUiCommon.statusBarHeight;
			StatusBarNotificationView statusView = new StatusBarNotificationView(context);
			statusView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));
			statusView.configureNotificationView(item);
			v = statusView;
			break;
		}
		return v;
	}
	
	@Override
	protected void releaseView(View v) {
		// Only content notification views hold playback state that has to be resumed.
		if ((v != null) && (v instanceof ClientContentNotificationView)) {
			((ClientContentNotificationView)v).resumePlaybackState();
		}
	}
}
