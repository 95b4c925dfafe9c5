package com.lorbezo.maps.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.activity.FragmentForceLifecycle;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.supermap.framework.DialogFlutterFragment;
import com.lorbezo.maps.R;
import com.zentafen.feature.introVideo.IntroVideoFragment;
import com.zentafen.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The map screen's page stack. Pages are shown either in the fragment container (on the back
 * stack) or as dialogs, most wrapped in a {@link DialogWrapperFragment}; the stack lists them in
 * the order they were shown, each wrapped page by itself.
 */
public abstract class BaseMwmFragmentActivity extends BaseActivity {

    @Override
    public int getFragmentContentResId(Fragment fragment) {
        return R.id.fragment_container;
    }

    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        showFragment(Fragment.instantiate(this, fragmentClass.getName(), args));
    }

    /**
     * Shows the fragment in the container in place of a shown one of the same tag.
     *
     * @param hasAni whether to animate; animated when not given
     */
    public void replaceFragment(Fragment fragment, boolean... hasAni) {
        Fragment old = getSupportFragmentManager().findFragmentByTag(getFragmentTag(fragment));
        if (old != null) {
            closeFragment(old);
        }
        showFragmentInLayout(fragment, getFragmentContentResId(fragment), hasAni.length == 0 || hasAni[0], true);
    }

    public void replaceFragment(Class<? extends Fragment> fragmentClass, Bundle args, Runnable completionListener) {
        replaceFragment(Fragment.instantiate(this, fragmentClass.getName(), args));
        if (completionListener != null) {
            completionListener.run();
        }
    }

    /**
     * Puts the fragment in the given container in place of what it holds, off the back stack.
     */
    public void replaceFragmentInLayout(Fragment fragment, int containerIDRes, boolean showAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showAnimation) {
            transaction.setCustomAnimations(getFragmentEnterAnimation(), getFragmentExitAnimation());
        }
        transaction.replace(containerIDRes, fragment, getFragmentTag(fragment)).commitAllowingStateLoss();
    }

    public int getFragmentBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Whether a page is on the container's back stack.
     */
    public boolean hasFragmentShowing() {
        return getFragmentBackStackCount() > 0;
    }

    public Fragment getFragmentAtIndex(int index) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(fm.getBackStackEntryAt(index).getName());
    }

    /**
     * The top page of the container's back stack, null when it is empty.
     */
    public Fragment getActiveFragment() {
        int count = getFragmentBackStackCount();
        return count == 0 ? null : getFragmentAtIndex(count - 1);
    }

    /**
     * The page on top of the stack, dialogs included; null when only the map shows.
     */
    public Fragment getTopFragment() {
        List<Fragment> pages = getShownFragments();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public boolean isFragmentShowing(Class<? extends Fragment> fragmentClass) {
        for (Fragment fragment : getShownFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVideoFragmentShowingInTheTop() {
        return getTopFragment() instanceof IntroVideoFragment;
    }

    public boolean containGuide() {
        return isFragmentShowing(GuideFragment.class);
    }

    /**
     * Closes a page: dismisses its dialog, takes it and the pages above it off the back stack, or
     * removes it from the page that holds it.
     */
    public void closeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getParentFragment() instanceof DialogWrapperFragment) {
            ((DialogWrapperFragment) fragment.getParentFragment()).dismissAllowingStateLoss();
        } else if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (isOnBackStack(fragment)) {
            getSupportFragmentManager().popBackStackImmediate(getFragmentTag(fragment),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragment.getParentFragment() != null) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else if (fragment.isAdded()) {
            removeFragment(fragment, true);
        }
    }

    public void closeTheTopFragment() {
        closeFragment(getTopFragment());
    }

    /**
     * Closes the pages shown above the target, top first.
     */
    public void closeTargetsTopperFragment(Fragment target) {
        List<Fragment> pages = getShownFragments();
        int index = pages.indexOf(target);
        if (index < 0) {
            return;
        }
        for (int i = pages.size() - 1; i > index; i--) {
            closeFragment(pages.get(i));
        }
    }

    /**
     * Closes every page, the Flutter pages included.
     */
    public void closeAllFragment() {
        closeAllFragment(true);
    }

    public void closeAllFragmentWithoutFlutter() {
        closeAllFragment(false);
    }

    private void closeAllFragment(boolean withFlutter) {
        List<Fragment> pages = getShownFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (withFlutter || !(pages.get(i) instanceof DialogFlutterFragment)) {
                closeFragment(pages.get(i));
            }
        }
    }

    /**
     * Called as a page goes away: the page under it is told that it is on top again. A page whose
     * view is not made yet is just arriving (shown as the other one closes) and resumes by itself.
     */
    public void resumePreFragment(Fragment closing) {
        List<Fragment> pages = getShownFragments();
        pages.remove(closing);
        if (!pages.isEmpty() && pages.get(pages.size() - 1) instanceof FragmentForceLifecycle
                && pages.get(pages.size() - 1).getView() != null) {
            ((FragmentForceLifecycle) pages.get(pages.size() - 1)).onForceResume();
        }
    }

    /**
     * The shown pages in the order they were shown: dialogs (a wrapper counts as the page it
     * holds) and the container's pages.
     */
    private List<Fragment> getShownFragments() {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogWrapperFragment) {
                Fragment page = ((DialogWrapperFragment) fragment).getFragment();
                pages.add(page != null ? page : fragment);
            } else if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getShowsDialog()
                    || fragment.getId() == getFragmentContentResId(fragment)) {
                pages.add(fragment);
            }
        }
        return pages;
    }

    private boolean isOnBackStack(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = getFragmentTag(fragment);
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
