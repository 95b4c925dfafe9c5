package com.zentafen.feature.sendPosition.bean;

/**
 * Posted on the EventBus when the near-POI request fails on the network.
 */
public class NetErrorBean {
}
