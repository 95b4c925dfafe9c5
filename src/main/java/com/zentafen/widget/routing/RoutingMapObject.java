/*
 * Pairs a MapObject with a visibility flag. The one-argument constructor sets the flag to true,
 * and both the flag and the object can be replaced later through setters.
 */
package com.zentafen.widget.routing;

import com.lorbezo.maps.bookmarks.data.MapObject;

public class RoutingMapObject{
	private boolean isVisible;
	private MapObject mapObject;
	public RoutingMapObject(MapObject mapObject){
		this(true,mapObject);
	}
	public RoutingMapObject(boolean isVisible,MapObject mapObject){
		this.isVisible = isVisible;
		this.mapObject = mapObject;
	}
	public boolean isVisible() {
		return isVisible;
	}
	public void setVisible(boolean visible) {
		isVisible = visible;
	}
	public MapObject getMapObject() {
		return mapObject;
	}
	public void setMapObject(MapObject mapObject) {
		this.mapObject = mapObject;
	}
	
}
