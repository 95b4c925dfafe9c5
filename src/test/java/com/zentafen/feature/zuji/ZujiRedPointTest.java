package com.zentafen.feature.zuji;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J72: the travel tab's red dot shows on a new install until the footprints are opened, and stays
 * off afterwards while yesterday holds no more than 200 points.
 */
@RunWith(RobolectricTestRunner.class)
public class ZujiRedPointTest {

    @Test
    public void redDotShowsUntilTheFootprintsAreSeen() {
        List<Boolean> states = new ArrayList<>();
        ZujiRedPointChecker.OnRedPointStateChangeListener listener = states::add;
        ZujiRedPointChecker checker = ZujiRedPointChecker.getInstance();
        checker.registerOnRedPointStateChangeListener(listener);
        try {
            checker.check();
            assertEquals(Boolean.TRUE, states.get(states.size() - 1));
            checker.setZujiHasShow();
            assertEquals(Boolean.FALSE, states.get(states.size() - 1));
            checker.check();
            assertEquals(Boolean.FALSE, states.get(states.size() - 1));
        } finally {
            checker.unregisterOnRedPointStateChangeListener(listener);
        }
    }
}
