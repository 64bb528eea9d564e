/*
 * Parses a tab-separated asset into a map from first column to a map from header name to cell,
 * reading the file again on every call. load and loadDataFile return the same result.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads a tab-separated data file from the assets: a header line, then one row per day whose
 * first column is the date as "d-M-yyyy". The map is keyed by that date, each row keyed by header.
 */
public final class DataLoader {

    public static HashMap<String, HashMap<String, String>> loadData(String fileName) {
        HashMap<String, HashMap<String, String>> rows = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UniversolClass.getAppContext().getAssets().open(fileName), StandardCharsets.UTF_8))) {
            // A missing or empty file throws here, and the catch then returns the map empty.
            String[] header = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit -1 keeps trailing empty cells, so a row ending in tabs still fills
                // those columns with "". A row shorter than the header just lacks the later keys,
                // so get returns null for them.
                String[] values = line.split("\t", -1);
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < header.length && i < values.length; i++) {
                    row.put(header[i], values[i]);
                }
                // A repeated date replaces the earlier row.
                rows.put(values[0], row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    public static HashMap<String, HashMap<String, String>> load(String fileName) {
        return loadData(fileName);
    }

    public static HashMap<String, HashMap<String, String>> loadDataFile(String fileName) {
        return loadData(fileName);
    }
}
