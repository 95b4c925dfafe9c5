package com.zentafen.common.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.InnStore;
import com.zentafen.Fresh;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * At the first start the bundled databases are copied in and the resources of res.zip
 * deployed; a resource whose md5 still matches is not deployed again, a changed one is. An old
 * database that fails to merge into the POI database is kept.
 */
@RunWith(AppTestRunner.class)
@Config(application = MwmApplication.class)
public class DeploymentTest {

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void databasesAndResourcesAreDeployed() throws Exception {
        boolean[] finished = new boolean[1];
        DBDeployment.initOrUpgrade(MwmApplication.get(), new UpgradeDBBefore248.Callback() {
            @Override
            public void onUpgradeInit(UpgradeDBBefore248 upgrade) {
            }

            @Override
            public void onUpgradeFinished() {
                finished[0] = true;
            }
        });
        assertTrue(finished[0]);
        assertEquals(3022503, AppSp.getInt("KEY_BASE_DB_VERSION", 0));
        for (String db : InnStore.PoiDB.dbs_map.keySet()) {
            assertTrue(db, new File(InnStore.PoiDB.innerPath(db)).isFile());
        }

        Map<String, MD5ResDeployment.ResItem> deployed = MD5ResDeployment.deploy(MwmApplication.get());
        File alias = new File(InnStore.DB_DIR, "admin_area_tbl_alias.db");
        assertEquals(2, deployed.size());
        assertTrue(alias.isFile());
        assertTrue(MD5ResDeployment.deploy(MwmApplication.get()).isEmpty());

        Files.write(alias.toPath(), new byte[]{1});
        assertEquals(1, MD5ResDeployment.deploy(MwmApplication.get()).size());
        assertTrue(alias.length() > 1);
    }

    @Test
    public void anOldDatabaseThatFailsToMergeIsKept() throws Exception {
        FileUtils.copyAssetFile(InnStore.PoiDB.assetPath(InnStore.INNER_POI_DB_NAME), InnStore.PoiDB.innerPath(InnStore.INNER_POI_DB_NAME));
        File food = new File(InnStore.PoiDB.innerPath("food.db"));
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(food, null);
        old.execSQL("CREATE TABLE poi_tbl (id INTEGER PRIMARY KEY, cn_name TEXT)");
        old.close();

        new UpgradeDBBefore248().mergeOldDBsToOne(new UpgradeDBBefore248.Callback() {
            @Override
            public void onUpgradeInit(UpgradeDBBefore248 upgrade) {
            }

            @Override
            public void onUpgradeFinished() {
            }
        });
        assertTrue(food.isFile());
    }
}
