/*
 * Fieldless marker event whose type alone is the message, so receivers read nothing from it.
 */
package com.zentafen.travel.journey.eventBus;

public class UnRegisterEvent {
    // JourneyNativeFragment销毁时发送
}
