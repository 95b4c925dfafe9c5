package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralabex.module.common.file.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The file work of start-up and of moving the map data: unpacking script.zip (no entry may land
 * outside the target), measuring and copying a folder, deleting it.
 */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsCopiesMeasuresAndDeletes() throws Exception {
        File zip = tmp.newFile("script.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("script/main.lua"));
            out.write("print(1)".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("../escape.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        File root = tmp.newFolder("root");
        assertTrue(FileUtils.unzipFile(zip, root, null));
        assertEquals("print(1)", new String(Files.readAllBytes(new File(root, "script/main.lua").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());

        assertEquals(8L, FileUtils.caculateFileSize(root, -1));
        assertEquals(0L, FileUtils.caculateFileSize(root, 0));
        assertEquals(-1L, FileUtils.caculateFileSize(new File(root, "none"), -1));

        File copy = new File(tmp.getRoot(), "copy");
        assertTrue(FileUtils.copy(root, copy));
        assertEquals(8L, FileUtils.caculateFileSize(copy, -1));

        assertTrue(FileUtils.delete(root.getPath()));
        assertFalse(root.exists());
    }
}
