package com.zentafen.bean.Zuche;

/**
 * One car-rental advert of ZucheList.
 */
public class Result {
}
