/*
 * Holds one end of a route: a display name, an address, a GeoJSON point position, separate icon
 * latitude and longitude, and a poi id and type. Every field is public and also has a getter and
 * setter, so both kinds of access reach the same values.
 */
package com.dralabex.map.onlinemap.navigation;

import com.mapbox.geojson.Point;

public class StartEndPoint {

  public String address;
  public String nameDisplay;
  /**
   * Stored apart from position, and nothing here keeps the two in step, so the icon coordinates
   * can differ from the point.
   */
  public double iconlat;
  public double iconlng;
  public Point position;

  public double getIconlat() {
    return iconlat;
  }

  public void setIconlat(double iconlat) {
    this.iconlat = iconlat;
  }

  public double getIconlng() {
    return iconlng;
  }

  public void setIconlng(double iconlng) {
    this.iconlng = iconlng;
  }

  public long poiId;
  public String poiType;

  public long getPoiId() {
    return poiId;
  }

  public void setPoiId(long poiId) {
    this.poiId = poiId;
  }

  public String getPoiType() {
    return poiType;
  }

  public void setPoiType(String poiType) {
    this.poiType = poiType;
  }

  public Point getPosition() {
    return position;
  }

  public void setPosition(Point position) {
    this.position = position;
  }

  public String getNameDisplay() {
    return nameDisplay;
  }

  public void setNameDisplay(String nameDisplay) {
    this.nameDisplay = nameDisplay;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Calls toJson on position, so a position must be set first. The name and address get labels,
    // but poiId and poiType are appended straight after the address with no label or separator.
    // For example, address "Main", id 12 and type "poi" end the text as "Main12poi".
    sb.append("position: ").append(position.toJson()).append(", ")
        .append("name: ").append(nameDisplay).append(", ")
        .append("address: ").append(address);
    sb.append(poiId);
    sb.append(poiType);
    return sb.toString();
  }
}
