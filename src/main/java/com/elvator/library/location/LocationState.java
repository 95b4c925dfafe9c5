/*
 * Three country states that ModeManager computes and stores.
 */
package com.elvator.library.location;

interface LocationState {

    int STATE_OWN_COUNTRY = 0;
    int STATE_FOREIGN = 1;
    int STATE_UNKNOWN = 2;
}
