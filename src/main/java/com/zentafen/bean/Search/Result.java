package com.zentafen.bean.Search;

/**
 * One result of an online search (the element type of SearchOnlineResult.obj).
 */
public class Result {
}
