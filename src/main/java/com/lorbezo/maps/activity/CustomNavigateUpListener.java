package com.lorbezo.maps.activity;

/**
 * An activity that handles "up" itself instead of going to its parent activity.
 */
public interface CustomNavigateUpListener {
    void customOnNavigateUp();
}
