/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.zentafen.widget.Poi;

public class CloseSurroundPoiControllerEvent {
}
