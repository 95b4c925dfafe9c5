package com.elvator.library.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A disk LRU cache whose entries are plain files: Glide's DiskLruCache, with an entry lookup that
 * gives the committed file of a value and an editor that writes through a stream.
 */
public final class DiskLruCache {

    private final com.bumptech.glide.disklrucache.DiskLruCache mCache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        mCache = cache;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * The committed entry for key, or null when there is none.
     */
    public Entry getEntry(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = mCache.get(key);
        return value == null ? null : new Entry(value);
    }

    /**
     * An editor for key, or null when another edit of it is in progress.
     */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public void flush() throws IOException {
        mCache.flush();
    }

    public static final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor mEditor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(mEditor.getFile(index));
        }

        public void commit() throws IOException {
            mEditor.commit();
        }

        public void abort() throws IOException {
            mEditor.abort();
        }
    }

    public static final class Entry {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value mValue;

        private Entry(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            mValue = value;
        }

        public File getCleanFile(int index) {
            return mValue.getFile(index);
        }
    }
}
