/*
 * Fieldless event whose posting makes the content fragment reload its block data.
 */
package com.elvator.entrance.eventbus;

public class BlockPICEvent {
}
