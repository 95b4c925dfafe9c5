/*
 * Fieldless event; on receipt the content fragment hides its login bar and reloads data.
 */
package com.elvator.entrance.eventbus;

public class ZujiLoginEvent {
}
