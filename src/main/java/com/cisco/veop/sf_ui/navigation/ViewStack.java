/*
 * Navigation fragment that, when resumed, registers itself and its navigation stack as the active
 * ones, and runs UI tasks one at a time. startSyncUiTask queues a task and runs it at once only if
 * no task is running. The running task must call finishSyncUiTask, which starts the next queued
 * task. Subclasses lay out screen transitions in updateViews.
 */
package com.cisco.veop.sf_ui.navigation;

import android.os.Handler;
import android.view.View;

import com.cisco.veop.sf_ui.utils.BaseNavigationFragment;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewStack extends BaseNavigationFragment
{

    public interface SyncUiTask
    {

        void execute();
    }

    private static ViewStack mInstance = null;

    public static ViewStack getActiveViewStack()
    {
        return mInstance;
    }

    public static void setActiveViewStack(ViewStack instance)
    {
        mInstance = instance;
    }

    protected ViewStack.SyncUiTask mCurrentSyncUiTask;
    protected final Handler mHandler;
    protected final List<ViewStack.SyncUiTask> mSyncUiTasks;

    public NavigationStack getNavigationStack()
    {
        return mNavigationStack;
    }

    public NavigationStack.NavigationDelegate getNavigationDelegate()
    {
        return mNavigationDelegate;
    }

    public ViewStack()
    {
        super();

        mCurrentSyncUiTask = null;
        mHandler = new Handler();
        mSyncUiTasks = new ArrayList<>();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        setActiveViewStack(this);
        // The cast throws ClassCastException unless mNavigationStack is a ViewStackNavigation.
        ViewStackNavigation.setInstance((ViewStackNavigation) mNavigationStack);
    }

    protected void startSyncUiTask(ViewStack.SyncUiTask task)
    {
        if (task == null)
        {
            return;
        }

        // execute runs synchronously inside this call. Example: start(A) runs A; start(B) only
        // queues B; finish(A) then runs B.
        mSyncUiTasks.add(task);

        if (mCurrentSyncUiTask == null)
        {
            mCurrentSyncUiTask = task;

            mCurrentSyncUiTask.execute();
        }
    }

    /**
     * Finishing a task that is queued but not running just drops it from the queue. The list
     * allows duplicates, and remove drops only the first copy, so a task queued twice runs again.
     */
    protected void finishSyncUiTask(ViewStack.SyncUiTask task)
    {
        mSyncUiTasks.remove(task);

        if (mCurrentSyncUiTask == task)
        {
            mCurrentSyncUiTask = null;

            if (!mSyncUiTasks.isEmpty())
            {
                mCurrentSyncUiTask = mSyncUiTasks.get(0);

                mCurrentSyncUiTask.execute();
            }
        }
    }

    public abstract void updateViews(ViewStackNavigation.TransitionType transitionType, Class<? extends Screen> prevScrClass, Class<? extends Screen> targetScrClass, View prevContentView, View targetContentView);
}
