/*
 * Reads the whole body line by line, then parses it once. Callers always get a JSONArray, so a
 * failed fetch looks the same as an empty feed.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GETs a feed address and parses the body as a JSON array; an empty array when the network or
 * the body fails.
 */
public class FeedFetcher {

    public static JSONArray getJsonFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading may each wait up to 15 seconds before throwing.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder body = new StringBuilder();
            // An error status makes getInputStream throw, which also ends in the empty array.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
            } finally {
                // disconnect runs whether reading succeeded or not.
                connection.disconnect();
            }
            return new JSONArray(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public JSONArray fetchJsonArray(String url) {
        return getJsonFromUrl(url);
    }
}
