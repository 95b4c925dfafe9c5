package com.zentafen.util.FileUtils;

import android.graphics.Bitmap;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.lorbezo.util.Constants;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the map app: copies (also out of the assets), deletes, reads and writes, and the
 * md5 check of deployed files. The plain file operations are those of the common module.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    public static void copy(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        com.dralabex.module.common.file.FileUtils.copyOneFile(src, dest);
    }

    public static boolean copyFile(File src, String destPath) {
        try {
            copy(src, new File(destPath));
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "copy " + src + " failed", e);
            return false;
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return copyFile(new File(srcPath), destPath);
    }

    /**
     * Copies an asset to the given path, replacing what is there.
     */
    public static boolean copyAssetFile(String assetPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = LibCommonCtx.getInstanceApp().getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dest)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "copy asset " + assetPath + " failed", e);
            return false;
        }
    }

    /**
     * Copies the files of srcDir into destDir, and the folders below it too when recursive.
     */
    public static void copyDirectoryContents(File srcDir, String destDir, boolean recursive) throws IOException {
        File[] children = srcDir.listFiles();
        if (children == null) {
            throw new IOException("cannot list " + srcDir);
        }
        new File(destDir).mkdirs();
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    copyDirectoryContents(child, StrUtil.absPath(destDir, child.getName()), true);
                }
            } else {
                copy(child, new File(destDir, child.getName()));
            }
        }
    }

    public static boolean delete(File file) {
        return com.dralabex.module.common.file.FileUtils.delete(file);
    }

    public static boolean delete(String path) {
        return com.dralabex.module.common.file.FileUtils.delete(path);
    }

    public static boolean deleteDirectory(File dir) {
        return com.dralabex.module.common.file.FileUtils.delete(dir);
    }

    /**
     * Unpacks a zip of the assets into dest; with keepExisting, files already there stay as they
     * are.
     */
    public static void unzipFromAssetsEx(String assetZip, File dest, boolean keepExisting) throws IOException {
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(LibCommonCtx.getInstanceApp().getAssets().open(assetZip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (keepExisting && out.exists()) {
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copyStream(in, os);
                }
            }
        }
    }

    /**
     * The file's text (UTF-8), or null when it cannot be read.
     */
    public static String readString(File file) {
        return readFile2String(file, "utf-8");
    }

    public static String readString(String path) {
        return readString(new File(path));
    }

    public static String file2String(String path) {
        return readString(path);
    }

    public static String readFile2String(File file, String charset) {
        byte[] bytes = readBytes(file);
        return bytes == null ? null : new String(bytes, Charset.forName(charset));
    }

    /**
     * The asset's text (UTF-8), or null when there is no such asset.
     */
    public static String readAssetFile(String assetPath) {
        try (InputStream in = LibCommonCtx.getInstanceApp().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e(TAG, "read asset " + assetPath + " failed", e);
            return null;
        }
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readBytes(File file) {
        try {
            return getBytesFromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        return com.dralabex.module.common.file.FileUtils.getBytesFromFile(file);
    }

    /**
     * Opens the file for writing (creating it, and its folder), at its end when append; null when
     * it cannot be opened.
     */
    public static RandomAccessFile openFile(String path, boolean append) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            if (append) {
                raf.seek(raf.length());
            } else {
                raf.setLength(0);
            }
            return raf;
        } catch (IOException e) {
            LogUtils.e(TAG, "open " + path + " failed", e);
            return null;
        }
    }

    /**
     * Writes the bytes as dir/name, in place of what was there.
     */
    public static boolean writeBytes(String dir, String name, byte[] bytes) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "write " + name + " failed", e);
            return false;
        }
    }

    public static void writeTextFile(File file, String[] lines, boolean append) throws IOException {
        com.dralabex.module.common.file.FileUtils.writeTextFile(file, lines, append);
    }

    public static boolean saveImagePng(Bitmap bitmap, String name, String dir) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "save " + name + " failed", e);
            return false;
        }
    }

    /**
     * Saves the bitmap as a JPEG in the temporary folder; its path, or null on failure.
     */
    public static String saveTempImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Constants.DIR_TMP);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            LogUtils.e(TAG, "save temp image failed", e);
            return null;
        }
    }

    /**
     * Whether the file exists with the given md5 (any case) and, when size is above 0, that length.
     */
    public static boolean checkFileMd5(File file, String md5, long size) {
        if (file == null || !file.isFile() || md5 == null) {
            return false;
        }
        if (size > 0 && file.length() != size) {
            return false;
        }
        return md5.equalsIgnoreCase(md5Hex(file));
    }

    /**
     * The file's md5 as 32 lower-case hex digits, or null when it cannot be read.
     */
    static String md5Hex(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
