package com.elvator.library.recorder;

import android.content.Context;

import com.google.gson.Gson;
import com.elvator.library.db.location.Record;
import com.elvator.library.location.Location;
import com.elvator.library.utils.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes each fix as a JSON line into a file named after the current day.
 */
public class FileRecorder implements Recorder {
    private static final String TAG = "FileRecorder";
    private static final String LOCATION_LOG_DIR = "location";
    private static final int MAX_LOG_COUNTS = 365;

    @Override
    public boolean record(Context context, Location location) {
        // Every fix on the same day maps to the same file name.
        String filename = generateFileName();
        File logDir = getLogDir(context);
        File file = new File(logDir, filename);
        try {
            writeLog(context, file, location);
            return true;
        } catch (IOException e) {
            Log.error(TAG, "", e);
            return false;
        }
    }

    /**
     * May return null, as File.listFiles does when the directory cannot be listed.
     */
    public File[] getRecordFile(Context context) {
        File logDir = getLogDir(context);
        return logDir.listFiles();
    }

    /**
     * Parses one Record per line. Returns null when the file cannot be opened or read, and an
     * empty list for an empty file. A line that is not valid JSON makes Gson throw, and that
     * exception is not caught here.
     */
    public List<Record> getRecordsFromFile(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            Gson gson = new Gson();
            String line = null;
            List<Record> records = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                Record record = gson.fromJson(line, Record.class);
                records.add(record);
            }
            return records;
        } catch (FileNotFoundException e) {
            Log.error(TAG, "FileNotFoundException", e);
            return null;
        } catch (IOException e) {
            Log.error(TAG, "IOException", e);
            return null;
        }
    }

    private static void writeLog(Context context, File file, Location location) throws IOException {
        Record record = Record.fromLocation(context, location);
        Gson gson = new Gson();
        String json = gson.toJson(record);

        writeLog(file, json);
    }

    private static void writeLog(File file, String content) throws IOException {
        FileWriter out = new FileWriter(file, true);
        try (BufferedWriter bw = new BufferedWriter(out)) {
            bw.write(content);
            bw.newLine();
            bw.flush();
        }
    }

    /**
     * Formats as yyyy-MM-dd in the device default time zone, so day boundaries follow that zone.
     */
    public static String generateFileName() {
        Date curTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return dateFormat.format(curTime);
    }

    /**
     * Returns null for a null context. Otherwise returns a "location" directory nested inside the
     * app-private directory that getDir creates for the same name, creating it if needed.
     */
    public static File getLogDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = context.getDir(LOCATION_LOG_DIR, Context.MODE_PRIVATE);
        File file = new File(dir, LOCATION_LOG_DIR);
        if (!file.exists()){
            file.mkdirs();
        }
        return file;
    }
}
