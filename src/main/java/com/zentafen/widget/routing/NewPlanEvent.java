/*
 * Declares an empty class with no fields, methods or data.
 */
package com.zentafen.widget.routing;

public class NewPlanEvent {

}
