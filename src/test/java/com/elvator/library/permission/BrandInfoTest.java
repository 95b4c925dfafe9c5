package com.elvator.library.permission;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The keep-alive guide's steps per phone brand, chosen by the Android version: from 8.0 Huawei
 * offers only its 8.0+ step and the others their unmarked and 8.0+ steps.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandInfoTest {

    private static Brand brand(List<Brand> brands, String name) {
        for (Brand brand : brands) {
            if (name.equals(brand.getName())) {
                return brand;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void stepsFollowTheAndroidVersion() {
        List<Brand> brands = BrandInfo.getRomList(RuntimeEnvironment.getApplication());
        assertEquals(4, brands.size());
        Brand huawei = brand(brands, "huawei");
        assertEquals(1, huawei.getSolutions().size());
        assertEquals("4", huawei.getSolutions().get(0).getId());
        assertEquals("huawei", huawei.getSolutions().get(0).getBrand());
        assertEquals("ro.build.version.emui", huawei.getRomKey());
        List<Solution> oppo = brand(brands, "oppo").getSolutions();
        assertEquals(2, oppo.size());
        assertEquals("1", oppo.get(0).getId());
        assertEquals(2, brand(brands, "xiaomi").getSolutions().size());
    }
}
