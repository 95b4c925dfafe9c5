package com.dralabex.supermap.zzc;

import com.dralabex.supermap.base.BaseMapHomeActivity;

/**
 * The super map app's map screen.
 */
public class ZZCFlutterMapHomeActivity extends BaseMapHomeActivity {
}
