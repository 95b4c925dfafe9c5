package com.lorbezo.util;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentListHelper
{

    /**
     * Keyed by class name, so only the latest fragment of each class is kept. Weak references do
     * not keep fragments alive.
     */
    private final Map<String, WeakReference<Fragment>> mFragments = new HashMap<>();

    public void onAttachFragment(Fragment fragment)
    {
        mFragments.put(fragment.getClass().getName(), new WeakReference<>(fragment));
    }

    public List<Fragment> getFragments()
    {
        List<Fragment> result = new ArrayList<>(mFragments.size());
        List<String> gcFragments = null;
        for (String key : mFragments.keySet())
        {
            WeakReference<Fragment> fragmentWeakReference = mFragments.get(key);
            Fragment fragment = fragmentWeakReference.get();
            // Entries whose fragment was collected or is no longer added are dropped.
            if (fragment != null && fragment.isAdded())
            {
                result.add(fragment);
            }else{
                if(gcFragments == null){
                    gcFragments = new ArrayList<>();
                }
                gcFragments.add(key);
            }
        }
        // Stale keys are removed after the loop, because removing through the map during keySet
        // iteration would throw ConcurrentModificationException.
        if(gcFragments != null)
        {
            for (String key : gcFragments)
            {
                mFragments.remove(key);
            }
        }
        return result;
    }

}
