package com.cisco.veop.sf_ui.config_parser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.StatusBarNotificationView;
import com.cisco.veop.sf_sdk.core.Milestones;
import com.cisco.veop.sf_sdk.transport.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.fasterxml.jackson.core.JsonGenerator;

/**
 * <p>
 * This class is responsible for the content view stack
 * </p>
 * 
 * 
 */
public abstract class ContentViewManager extends ViewStack implements Milestones.LifecycleListener {
	/**
	 * This class is responsible for the UI notifications presentation.
	 */
	public class ContentNotificationPresenter extends NotificationPresenterBase {
		/**
		 * While inactive, no show or hide animators are made, so views appear and disappear
		 * without animation.
		 */
		private boolean active = false;

		/**
		 * Create a new notification presenter for a specific stack manager object.
		 * 
		 * @param parent
		 *            The stack manager that notifications should be presented onto.
		 */
		public ContentNotificationPresenter(ContentViewManager parent) {
			super(parent);
		}

		/**
		 * Activate the presenter.
		 */
		public void activate() {
			this.active = true;
		}

		/**
		 * Deactivate the presenter.
		 */
		public void deactivate() {
			this.active = false;
		}

		/**
		 * Hook for subclasses; does nothing by default.
		 */
		public void onRefresh() {
		}

		/**
		 * Hook for subclasses; does nothing by default.
		 */
		public void onHidden() {
		}

		@Override
		protected Animator createShowAnimator(NotificationManager.Notification notification, View view) {
			// animate only while the presenter is active
			if (!active)
				return null;

			return super.createShowAnimator(notification, view);
		}

		@Override
		protected Animator createHideAnimator(NotificationManager.Notification notification, View view) {
			// animate only while the presenter is active
			if (!active)
				return null;

			return super.createHideAnimator(notification, view);
		}

		@Override
		protected Context requireContext() {
			// Notification views are built in the context of the layout they are added to.
			return mLayout.getContext();
		}

		protected void logContentNotification(NotificationManager.Notification notification) {

			if (notification != null
					&& notification.payload instanceof ClientContentNotificationView.ClientContentNotificationDescriptor) {

				ClientContentNotificationView.ClientContentNotificationDescriptor payload = 
						(ClientContentNotificationView.ClientContentNotificationDescriptor) notification.payload;

				// need to make a distinction between errors and alerts
				if (notification.kind != 3) {
					Logger.logEvent("NOTIFICATION", null, null, payload.message);
				} else {
					Logger.logEvent("ERROR", null, null, payload.message);
				}
			}
		}

		protected void logStatusBarNotification(NotificationManager.Notification notification) {
			if (notification != null && notification.payload instanceof StatusBarNotificationView.StatusBarNotificationDescriptor) {
				StatusBarNotificationView.StatusBarNotificationDescriptor payload = (StatusBarNotificationView.StatusBarNotificationDescriptor) notification.payload;
				Logger.logEvent("NOTIFICATION", null, null, payload.message);
			}
		}

		@Override
		protected void onShow(final NotificationManager.Notification notification, final View view, final Animator animator) {
			if (view == null)
				return;

			// The work runs as a SyncUiTask and stays open until its animator set ends, so the
			// next queued UI task waits for this one.
			startSyncUiTask(new SyncUiTask() {
				@Override
				public void execute() {
					AnimatorSet set = new AnimatorSet();
					if (animator != null)
						set.play(animator);

					// new view draws itself and becomes the active view 
					if (view instanceof StatusBarNotificationView) {
						// The current-view field is set before addView, so the status bar check
						// below already sees the new view.
						mCurrentStatusBarNotification = (StatusBarNotificationView)view;
						logStatusBarNotification(notification);
					}
					else if (view instanceof ClientContentNotificationView) {
						mCurrentContentNotification = (ClientContentNotificationView)view;
						logContentNotification(notification);
					}
					mLayout.addView(view);

					// defer the status bar to show last 
					if (mCurrentStatusBarNotification != null)
						((View)mCurrentStatusBarNotification).bringToFront();

					final SyncUiTask task = this;
					// The listener is added before start(). An empty set ends at once, so the task
					// is still finished when there is no animator.
					set.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator aniamtion) {
							finishSyncUiTask(task);
						}
					});
					set.start();
				}
			});
		}

		@Override
		protected void onHide(final NotificationManager.Notification notification, final View view, final Animator animator) {
			if (view == null)
				return;

			startSyncUiTask(new SyncUiTask() {
				@Override
				public void execute() {
					AnimatorSet set = new AnimatorSet();
					if (animator != null)
						set.play(animator);
					if (view instanceof StatusBarNotificationView) {
						// The reference is cleared at once, while the view itself is removed only
						// when the fade has ended.
						mCurrentStatusBarNotification = null;
					}
					else if (view instanceof ClientContentNotificationView) {
						mCurrentContentNotification = null;
					}
					final SyncUiTask task = this;
					set.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mLayout.removeView(view);
							if (view instanceof StatusBarNotificationView) {
								StatusBarNotificationView x = (StatusBarNotificationView) view;
								x.releaseResources();
							}							
							else if (view instanceof ClientContentNotificationView) {
								ClientContentNotificationView x = (ClientContentNotificationView) view;
								x.releaseResources();
							}
							finishSyncUiTask(task);
						}
					});
					set.start();
				}
			});
		}

		@Override
		protected void onSwitch(final NotificationManager.Notification active, final View fresh, final Animator onAnimation, final NotificationManager.Notification old,
				final View stale, final Animator offAnimation) {
			// A switch needs both views. Otherwise nothing is done, and a stale view stays in the
			// layout.
			if (fresh == null || stale == null)
				return;

			startSyncUiTask(new SyncUiTask() {
				@Override
				public void execute() {
					AnimatorSet set = new AnimatorSet();
					if (onAnimation != null)
						set.play(onAnimation);
					if (offAnimation != null)
						set.play(offAnimation);

					// arriving notification draws itself and then replaces the current view
					boolean isArrivedStatus = fresh instanceof StatusBarNotificationView;
					boolean isExitingStatus = stale instanceof StatusBarNotificationView;
					// Both the arrive-and-leave case and the arrive-only case set and log the new
					// status bar view. Only a departure with no status bar view arriving clears
					// the field.
					if (isArrivedStatus && isExitingStatus) {
						mCurrentStatusBarNotification = (StatusBarNotificationView)fresh;
						logStatusBarNotification(active);
					}
					else if (isArrivedStatus) {
						mCurrentStatusBarNotification = (StatusBarNotificationView)fresh;
						logStatusBarNotification(active);
					}
					else if (isExitingStatus) {
						mCurrentStatusBarNotification = null;
					}

					// arriving notification draws itself and then replaces the current view
					boolean isArrivedContent = fresh instanceof ClientContentNotificationView;
					boolean isExitingContent = stale instanceof ClientContentNotificationView;
					if (isArrivedContent && isExitingContent) {
						mCurrentContentNotification = (ClientContentNotificationView) fresh;
						logContentNotification(active);
					}
					else if (isArrivedContent) {
						mCurrentContentNotification = (ClientContentNotificationView) fresh;
						logContentNotification(active);
					}
					else if (isExitingContent) {
						mCurrentContentNotification = null;
					}

					// new view draws itself and becomes the active view 
					mLayout.addView(fresh);

					// defer the status bar to show last 
					if (mCurrentStatusBarNotification != null)
						((View)mCurrentStatusBarNotification).bringToFront();

					final SyncUiTask task = this;
					set.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// The stale view is removed only after the animations end, so both
							// views are in the layout while the set runs.
							mLayout.removeView(stale);
							if (stale instanceof StatusBarNotificationView) {
								StatusBarNotificationView x = (StatusBarNotificationView) stale;
								x.releaseResources();
							}
							else if (stale instanceof ClientContentNotificationView) {
								ClientContentNotificationView x = (ClientContentNotificationView) stale;
								x.releaseResources();
							}
							finishSyncUiTask(task);
						}
					});
					set.start();
				}
			});
		}
	}

	/**
	 * The duration of time that the application can "run" in background and still use its current view stack and
	 * content.
	 */
	protected static final long MAX_VIEW_STACK_IN_BACKGROUND_DURATION_MS = 600 * 1000;

	/**
	 * A member to ensure that the view stack and it's related content should be maintained.
	 */
	protected boolean mLoadViewStack = true;

	/**
	 * The time when the application went to background.
	 */
	protected long mApplicationBackgroundTime = 0;

	protected IClientContentView mCurrentContentView = null;

	public IClientContentView getCurrentContentView() {
		return mCurrentContentView;
	}

	public static class InsetLayout extends RelativeLayout implements MainActivity.IInsetSettableView {
		public InsetLayout(Context context) {
			super(context);
		}

		protected boolean shouldInsetView(View child) {
			return true;
		}

		private Rect mInsetRect = new Rect();

		@Override
		public void setViewInsets(int left, int top, int right, int bottom) {
			// The insets are stored so that addView can apply them to children added later.
			mInsetRect.set(left, top, right, bottom);
			int childCount = getChildCount();
			for (int ii = 0; ii < childCount; ii++) {
				View child = getChildAt(ii);
				if (shouldInsetView(child)) {
					LayoutParams params = (LayoutParams) child.getLayoutParams();
					params.leftMargin = mInsetRect.left;
					params.topMargin = mInsetRect.top;
					params.rightMargin = mInsetRect.right;
					params.bottomMargin = mInsetRect.bottom;
					child.setLayoutParams(params);
				}
			}
		}

		@Override
		public void addView(View child, int index, ViewGroup.LayoutParams params) {
			// The margins are set on the params before the child is added, so a new child starts
			// with the current insets.
			if (shouldInsetView(child) && params instanceof MarginLayoutParams) {
				MarginLayoutParams marginParams = (MarginLayoutParams) params;
				marginParams.leftMargin = mInsetRect.left;
				marginParams.topMargin = mInsetRect.top;
				marginParams.rightMargin = mInsetRect.right;
				marginParams.bottomMargin = mInsetRect.bottom;
			}
			super.addView(child, index, params);
		}
	}

	protected StatusBarNotificationView mCurrentStatusBarNotification = null;

	protected ClientContentNotificationView mCurrentContentNotification = null;
	protected ContentNotificationPresenter mNotificationManagerDelegate = null;
	public static NavigationStack mNavigationStackBackup;
	public static boolean mRegistrationSignInCompleted = false;
	public static String mSignInResponseCode;
	
	/**
	 * Gets the notification manager delegate.
	 * @return {@link ContentNotificationPresenter}
	 */
	public ContentNotificationPresenter getNotificationManagerDelegate() {
		return mNotificationManagerDelegate;
	}

	/**
	 * The stack's layout is an InsetLayout, and the stack shows the notifications on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayout = new InsetLayout(getContext());
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// notifications already showing appear at once; later ones fade in
		mNotificationManagerDelegate = new ContentNotificationPresenter(this);
		NotificationManager.getInstance().addDisplay(mNotificationManagerDelegate);
		mNotificationManagerDelegate.activate();
		return mLayout;
	}

	@Override
	public void onDestroyView() {
		if (mNotificationManagerDelegate != null) {
			mNotificationManagerDelegate.deactivate();
			NotificationManager.getInstance().removeDisplay(mNotificationManagerDelegate);
			mNotificationManagerDelegate = null;
		}
		super.onDestroyView();
	}

	/**
	 * Shows the target screen's view in place of the previous one, as one UI task: the views hear
	 * willDisappear/willAppear, their transition animators run together, then the previous view
	 * leaves the layout and they hear didDisappear/didAppear.
	 */
	@Override
	public void updateViews(final ViewStackNavigation.TransitionType transitionType, Class<? extends Screen> prevScrClass,
			Class<? extends Screen> targetScrClass, final View prevContentView, final View targetContentView) {
		startSyncUiTask(new SyncUiTask() {
			@Override
			public void execute() {
				final IClientContentView prev = (prevContentView instanceof IClientContentView && prevContentView != targetContentView)
						? (IClientContentView) prevContentView : null;
				final IClientContentView target = (targetContentView instanceof IClientContentView) ? (IClientContentView) targetContentView : null;

				if (prev != null)
					prev.willDisappear();
				if (target != null)
					target.willAppear(ContentViewManager.this, transitionType);

				// the target goes just above the previous view, or just below it when popping;
				// notification views stay on top
				if (targetContentView != null && targetContentView.getParent() == null) {
					int index = (prevContentView != null) ? mLayout.indexOfChild(prevContentView) : -1;
					index = (index < 0) ? 0 : (transitionType == ViewStackNavigation.TransitionType.POP ? index : index + 1);
					mLayout.addView(targetContentView, index,
							new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				mCurrentContentView = target;

				AnimatorSet set = new AnimatorSet();
				Animator appear = (target != null) ? target.getTransitionAnimation(true, transitionType) : null;
				Animator disappear = (prev != null) ? prev.getTransitionAnimation(false, transitionType) : null;
				if (appear != null)
					set.play(appear);
				if (disappear != null)
					set.play(disappear);

				final SyncUiTask task = this;
				set.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						if (prevContentView != null && prevContentView != targetContentView)
							mLayout.removeView(prevContentView);
						if (prev != null)
							prev.didDisappear();
						if (target != null)
							target.didAppear(ContentViewManager.this, transitionType);
						finishSyncUiTask(task);
					}
				});
				set.start();
			}
		});
	}

	/**
	 * A shown notification takes the back press first, then the current content view.
	 */
	@Override
	public boolean handleBackPressed() {
		if (mNotificationManagerDelegate != null && mNotificationManagerDelegate.isReady())
			return true;

		return mCurrentContentView != null && mCurrentContentView.handleBackPressed();
	}

	@Override
	public void onBackgroundApplication() {
		// remember the last time that the application went to background
		mApplicationBackgroundTime = ClockService.getInstance().getCurrentTime();
	}

	@Override
	public void onForegroundApplication() {
	}

	@Override
	public void releaseResources(Screen screen) {
		try {
			// Any failure here, including a content view that is not a ClientContentView, is
			// logged and not thrown.
			ClientContentView contentScreenLayout =	(ClientContentView) screen.getView(ScreenSlot.CONTENT);
			contentScreenLayout.releaseResources();
		}
		catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Callback for adding custom milestones; does nothing by default.
	 * 
	 * @param dump
	 *            the generator to use.
	 */
	@Override
	public void enumerateMilestones(JsonGenerator dump, Rect informationResolution) {
	}
}
