/*
 * Fieldless marker event; being posted is the signal, since it carries no payload.
 */
package com.elvator.entrance.eventbus;

public class HomeTownChangeEvent {
}
