package com.dralabex.supermap.zzc;

import com.dralabex.supermap.base.BaseMapHomeFragment;

/**
 * The super map app's map screen as a fragment.
 */
public class ZZCFlutterMapHomeFragment extends BaseMapHomeFragment {
}
