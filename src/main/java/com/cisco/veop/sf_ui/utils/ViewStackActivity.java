/*
 * Keeps a set of navigation fragments ("view stacks") keyed by an enum type inside a fragment
 * activity and shows one of them in a container. Lookups try the current-stack map, then the
 * persistent map, and then ask the subclass factory to build a new one. When stacks are switched
 * or removed, a persistent stack is hidden and kept, while any other stack is removed from the
 * fragment manager. Whether a stack is already attached is decided by finding its tag, and back
 * presses go to the current stack.
 */
package com.cisco.veop.sf_ui.utils;

import com.cisco.veop.sf_sdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewStackActivity<T extends Enum<?>> extends androidx.fragment.app.FragmentActivity {

    /**
     * Null until the first successful add or switch and again after removeAllViewStacks; compared
     * with == against the requested enum constant.
     */
    protected T mCurrentViewStackType = null;
    protected BaseNavigationFragment mCurrentViewStack = null;
    /**
     * Stacks placed by addViewStack or switchToViewStack, keyed by type; a persistent stack that
     * was hidden stays in this map.
     */
    protected final Map<T, BaseNavigationFragment> mCurrentViewStacks = new HashMap<T, BaseNavigationFragment>();
    /**
     * Membership here, checked with containsValue, decides hide versus remove in removeViewStack
     * and switchViewStacks.
     */
    protected final Map<T, BaseNavigationFragment> mPersistentViewStacks = new HashMap<T, BaseNavigationFragment>();

    /**
     * Builds the stack at most once per type and does not attach it; a null from the factory
     * leaves the map unchanged.
     */
    public void createPersistentViewStack(T viewStackType) {
        BaseNavigationFragment viewStack = mPersistentViewStacks.get(viewStackType);
        if (viewStack != null) {
            return;
        }

        viewStack = createStackForType(viewStackType);
        if (viewStack == null) {
            return;
        }
        mPersistentViewStacks.put(viewStackType, viewStack);
    }

    /**
     * Only forgets the stacks; fragments that are still attached stay, but from now on they are
     * removed rather than hidden.
     */
    public void purgeAllPersistentViewStacks() {
        mPersistentViewStacks.clear();
    }

    public BaseNavigationFragment getCurrentViewStack() {
        return mCurrentViewStack;
    }

    public T getCurrentViewStackType() {
        return mCurrentViewStackType;
    }

    /**
     * A stack in the current map wins over a persistent one of the same type; returns null if
     * neither map has it.
     */
    public BaseNavigationFragment getViewStack(T viewStackType) {
        BaseNavigationFragment viewStack = mCurrentViewStacks.get(viewStackType);
        if (viewStack == null) {
            viewStack = mPersistentViewStacks.get(viewStackType);
        }

        return viewStack;
    }

    /**
     * Unlike switchToViewStack, the previous current stack is neither hidden nor removed, so both
     * can be attached in the container at once.
     */
    public boolean addViewStack(T viewStackType, int viewStackContainerId) {
        if (mCurrentViewStackType == viewStackType) {
            return true;
        }

        BaseNavigationFragment viewStack = mCurrentViewStacks.get(viewStackType);
        if (viewStack == null) {
            viewStack = mPersistentViewStacks.get(viewStackType);
            if (viewStack == null) {
                viewStack = createStackForType(viewStackType);
                if (viewStack == null) {
                    return false;
                }
            }
        }

        // Resolves to the protected overload, which catches its own exceptions, so true is
        // returned even when the transaction fails.
        addViewStack(viewStack, viewStackContainerId);

        mCurrentViewStack = viewStack;
        mCurrentViewStackType = viewStackType;
        mCurrentViewStacks.put(mCurrentViewStackType, mCurrentViewStack);

        return true;
    }

    /**
     * Returns true whether or not the type was present, and leaves mCurrentViewStack and
     * mCurrentViewStackType unchanged even when this type is the current one.
     */
    public boolean removeViewStack(T viewStackType) {
        BaseNavigationFragment viewStack = mCurrentViewStacks.get(viewStackType);
        if (viewStack == null) {
            return true;
        }

        removeViewStack(viewStack);
        mCurrentViewStacks.remove(viewStackType);
        return true;
    }

    public boolean switchToViewStack(T viewStackType) {
        if (mCurrentViewStackType == viewStackType) {
            return true;
        }

        BaseNavigationFragment newViewStack = mCurrentViewStacks.get(viewStackType);
        if (newViewStack == null) {
            newViewStack = mPersistentViewStacks.get(viewStackType);
            if (newViewStack == null) {
                newViewStack = createStackForType(viewStackType);
                if (newViewStack == null) {
                    return false;
                }
            }
        }

        // A non-null result means the old stack was removed, so its type is dropped from the
        // current map. For example, if HOME is current and not persistent, switching to SEARCH
        // leaves the map as {SEARCH}, while a persistent HOME would stay hidden as {HOME, SEARCH}.
        BaseNavigationFragment oldViewStack = switchViewStacks(mCurrentViewStack, newViewStack);
        if (oldViewStack != null) {
            mCurrentViewStacks.remove(mCurrentViewStackType);
        }
        mCurrentViewStack = newViewStack;
        mCurrentViewStackType = viewStackType;
        mCurrentViewStacks.put(mCurrentViewStackType, mCurrentViewStack);

        return true;
    }

    public void removeAllViewStacks() {
        // The state is reset before the transaction, so the fields end up empty even if the
        // removal throws.
        mCurrentViewStackType = null;
        mCurrentViewStack = null;
        mCurrentViewStacks.clear();
        mPersistentViewStacks.clear();
        try {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            List<androidx.fragment.app.Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && !(fragments.isEmpty())) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.disallowAddToBackStack();
                // Every fragment the manager holds is removed, not only the ones created by this
                // class.
                for (androidx.fragment.app.Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragmentTransaction.remove(fragment);
                    }
                }
                fragmentTransaction.commit();
                // Runs the removal right away, so callers see an empty fragment manager when this
                // returns.
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void removeAllOtherViewStacks() {
        if (mCurrentViewStack == null) {
            removeAllViewStacks();
            return;
        }

        // Read before the maps are cleared, so the current stack keeps its persistent status after
        // the clear.
        boolean currentStackIsPersistent = mPersistentViewStacks.containsKey(mCurrentViewStackType);

        mCurrentViewStacks.clear();
        mPersistentViewStacks.clear();

        // add current stack back in
        mCurrentViewStacks.put(mCurrentViewStackType, mCurrentViewStack);
        if (currentStackIsPersistent) {
            mPersistentViewStacks.put(mCurrentViewStackType, mCurrentViewStack);
        }

        try {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            List<androidx.fragment.app.Fragment> fragments = fragmentManager.getFragments();
            // With a single attached fragment nothing is removed, even if that fragment is not the
            // current stack.
            if (fragments != null && fragments.size() > 1) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.disallowAddToBackStack();
                for (androidx.fragment.app.Fragment fragment : fragments) {
                    // A reference comparison: only the exact current stack instance is kept.
                    if (fragment != null && mCurrentViewStack != fragment) {
                        fragmentTransaction.remove(fragment);
                    }
                }
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns false when no stack is current, which leaves the back press to the caller.
     */
    public boolean handleBackPressed() {
        if (mCurrentViewStack != null) {
            return mCurrentViewStack.handleBackPressed();
        }
        return false;
    }

    /**
     * May return null; every caller treats null as a failure and changes nothing.
     */
    protected abstract BaseNavigationFragment createStackForType(T viewStackType);

    /**
     * Used only by switchViewStacks; addViewStack receives the container id as a parameter.
     */
    protected abstract int getViewStackContainerId();

    protected void addViewStack(BaseNavigationFragment viewStack, int viewStackContainerId) {
        try {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An attached stack is only shown again, which avoids adding the same fragment a
            // second time under its tag.
            if (fragmentManager.findFragmentByTag(viewStack.VIEW_STACK_TAG) != null) {
                fragmentTransaction.show(viewStack);
            } else {
                fragmentTransaction.add(viewStackContainerId, viewStack, viewStack.VIEW_STACK_TAG);
            }
            // No executePendingTransactions follows, so the add or show runs later when the
            // manager processes pending transactions.
            fragmentTransaction.commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    protected void removeViewStack(BaseNavigationFragment viewStack) {
        try {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            // A stack whose tag is not found is left alone, with no transaction.
            if (fragmentManager.findFragmentByTag(viewStack.VIEW_STACK_TAG) != null) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if (mPersistentViewStacks.containsValue(viewStack)) {
                    fragmentTransaction.hide(viewStack);
                } else {
                    fragmentTransaction.remove(viewStack);
                }
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // Returns the old stack only when it was removed (not kept as persistent)
    protected BaseNavigationFragment switchViewStacks(BaseNavigationFragment oldViewStack, BaseNavigationFragment newViewStack) {
        BaseNavigationFragment fragmentToRemove = null;
        try {
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.disallowAddToBackStack();

            // The old stack is only hidden or removed if it is attached; a null old stack, as on
            // the first switch, skips this step.
            if (oldViewStack != null && fragmentManager.findFragmentByTag(oldViewStack.VIEW_STACK_TAG) != null) {
                if (!mPersistentViewStacks.containsValue(oldViewStack)) {
                    fragmentTransaction.remove(oldViewStack);
                    fragmentToRemove = oldViewStack;
                } else {
                    fragmentTransaction.hide(oldViewStack);
                }
            }

            // Hiding the old stack and showing or adding the new one happen in one transaction, so
            // both changes apply together.
            if (fragmentManager.findFragmentByTag(newViewStack.VIEW_STACK_TAG) != null) {
                fragmentTransaction.show(newViewStack);
            } else {
                fragmentTransaction.add(getViewStackContainerId(), newViewStack, newViewStack.VIEW_STACK_TAG);
            }

            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            Logger.logException(e);
            // Returning null on failure means the caller keeps the old type in the current map.
            return null;
        }

        return fragmentToRemove;
    }

    public void replaceCurrentViewStack(T newViewStackType) {
        // Only reassigns the fields, with no fragment transaction; if the type is not in the
        // current map, the current stack becomes null.
        mCurrentViewStackType = newViewStackType;
        mCurrentViewStack = mCurrentViewStacks.get(newViewStackType);
    }
}
