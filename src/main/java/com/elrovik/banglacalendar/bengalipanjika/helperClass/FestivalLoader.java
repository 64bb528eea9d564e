/*
 * Reads the whole asset into one string, parses it as a JSON array, and copies each object's
 * fields into a string map stored under its array index as text. Nothing is kept between calls.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads a festival list (a JSON array of objects with "Full Date", "Holidays" and "Images") from
 * the assets into a map keyed by position: "0", "1", ...
 */
public final class FestivalLoader {

    public static HashMap<String, HashMap<String, String>> load(String jsonAsset) {
        HashMap<String, HashMap<String, String>> festivals = new HashMap<>();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UniversolClass.getAppContext().getAssets().open(jsonAsset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            JSONArray array = new JSONArray(text.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HashMap<String, String> festival = new HashMap<>();
                for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every key of the object is copied, not only the three named ones.
                    festival.put(key, item.getString(key));
                }
                // Keys are "0", "1", and so on; walking the HashMap gives no set order, but
                // get(String.valueOf(i)) reaches each entry.
                festivals.put(String.valueOf(i), festival);
            }
        } catch (Exception e) {
            // A failure part way through keeps the objects already copied.
            e.printStackTrace();
        }
        return festivals;
    }
}
