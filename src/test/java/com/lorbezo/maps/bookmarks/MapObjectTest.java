package com.lorbezo.maps.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.lorbezo.maps.bookmarks.data.Banner;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.bookmarks.data.Metadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A point handed to the map screen in an intent (navigate to, start here) comes back as the
 * same kind of point: routing keeps a POI's id and table, and knows the user's position by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class MapObjectTest {

    private static MapObject throughIntent(MapObject point) {
        Intent intent = new Intent().putExtra("point", point);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        read.setExtrasClassLoader(MapObject.class.getClassLoader());
        parcel.recycle();
        return read.getParcelableExtra("point");
    }

    @Test
    public void pointsKeepTheirKindThroughAnIntent() {
        MapObject.Poi poi = new MapObject.Poi("Louvre", "museum", 48.86, 2.34, "1001", "attraction");
        MapObject poiBack = throughIntent(poi);
        assertTrue(poiBack instanceof MapObject.Poi);
        assertEquals(1001, ((MapObject.Poi) poiBack).getPoiId());
        assertEquals("attraction", ((MapObject.Poi) poiBack).getPoiTable());
        assertEquals("1001", poiBack.getMetadata(Metadata.MetadataType.FMD_POI_ID));
        assertEquals(48.86, poiBack.getLat(), 1e-9);

        MapObject me = throughIntent(new MapObject.MyPosition(22.3, 114.1));
        assertTrue(MapObject.isOfType(MapObject.MY_POSITION, me));

        MapObject shared = throughIntent(new MapObject(1, "Pier", "", "", 22.2, 114.2, "", Banner.EMPTY));
        assertFalse(shared instanceof MapObject.Poi);
        assertFalse(MapObject.isOfType(MapObject.MY_POSITION, shared));
        assertEquals("Pier", shared.getName());
        assertFalse(MapObject.isOfType(MapObject.MY_POSITION, null));
    }
}
