/*
 * Immutable payload for the right-hand navigation item: a type, text and image URL.
 * JourneyCommonWebFragment shows the image when type is "image" and shows the text otherwise.
 */
package com.zentafen.travel.journey.eventBus;

public class CustomNavRightEvent {
    private String type;
    private String textContent;
    private String imageUrl;

    public CustomNavRightEvent(String type, String textContent, String imageUrl) {
        this.type = type;
        this.textContent = textContent;
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
