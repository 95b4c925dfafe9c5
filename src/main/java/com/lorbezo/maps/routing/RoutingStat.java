/*
 * Single-value enum that exposes one shared INSTANCE and nothing else.
 */
package com.lorbezo.maps.routing;

public enum RoutingStat
{
  INSTANCE
}
