package com.dralabex.supermap.zzc;

import com.dralabex.supermap.R;
import com.dralabex.supermap.base.BasePageHomeActivity;

/**
 * The super map app's Flutter home page.
 */
public class ZZCFlutterPageHomeActivity extends BasePageHomeActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.zzc_home_page_activity_layout;
    }
}
