/*
 * Carries one flag, isOpen, which is set once in the constructor.
 */
package com.dralabex.map.onlinemap.mapevent;

public class RotateGestureEvent {
  public boolean isOpen;
  public RotateGestureEvent(boolean isOpen) {
    this.isOpen = isOpen;
  }
}
