package com.dralabex.module.common.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    public interface UnzipListener {
        /**
         * Called after each entry is written, with the file it went to.
         */
        void onEntry(File file);
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Copies a file, or a folder with everything in it. False when anything failed.
     */
    public static boolean copy(File src, File dest) {
        try {
            if (src.isDirectory()) {
                if (!dest.exists() && !dest.mkdirs()) {
                    return false;
                }
                File[] children = src.listFiles();
                boolean ok = true;
                if (children != null) {
                    for (File child : children) {
                        ok &= copy(child, new File(dest, child.getName()));
                    }
                }
                return ok;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            copyOneFile(src, dest);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyOneFile(File src, File dest) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copyStream(in, out);
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The bytes taken by a file or a folder tree, going at most maxDepth folders down (a negative
     * depth has no limit). -1 when the file does not exist or a folder cannot be listed.
     */
    public static long caculateFileSize(File file, int maxDepth) {
        if (file == null || !file.exists()) {
            return -1L;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] children = file.listFiles();
        if (children == null) {
            return -1L;
        }
        long total = 0L;
        for (File child : children) {
            if (child.isDirectory() && maxDepth == 0) {
                continue;
            }
            long size = caculateFileSize(child, maxDepth < 0 ? maxDepth : maxDepth - 1);
            if (size == -1L) {
                return -1L;
            }
            total += size;
        }
        return total;
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream((int) Math.max(file.length(), 32));
            copyStream(in, out);
            return out.toByteArray();
        }
    }

    /**
     * Writes the lines, each followed by a line break, at the end of the file or in its place.
     */
    public static void writeTextFile(File file, String[] lines, boolean append) throws IOException {
        try (FileWriter writer = new FileWriter(file, append)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        }
    }

    /**
     * Unpacks the zip into dest, keeping its folders; entries that would land outside dest are
     * skipped. False when the zip cannot be read.
     */
    public static boolean unzipFile(File zip, File dest, UnzipListener listener) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            String root = dest.getCanonicalPath() + File.separator;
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
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copyStream(in, os);
                }
                if (listener != null) {
                    listener.onEntry(out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
