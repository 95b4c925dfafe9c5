/*
 * Declares two int modes, NORMAL and SEARCH, with an IntDef annotation limiting values to them.
 */
package com.zentafen.widget.routing;

import androidx.annotation.IntDef;

public class RoutingMode {
	public static final int NORMAL = 0;
	public static final int SEARCH = 1;
	@IntDef({NORMAL, SEARCH})
	public @interface Mode {
	}
}
