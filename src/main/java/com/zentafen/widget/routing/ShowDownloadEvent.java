/*
 * Has no fields and no behaviour beyond an empty constructor.
 */
package com.zentafen.widget.routing;

/**
 * 显示下载事件
 */
public class ShowDownloadEvent {

	public ShowDownloadEvent(){

	}
}
