/*
 * Resolves a playlist address to a stream URL. It downloads the playlist over HttpURLConnection
 * and scans it line by line, choosing the scan by extension. For "m3u" the first line containing
 * "http" is returned whole. For "m3u8" entries are ranked by the number in their #EXTINF line. For
 * any other extension the first "http" line is returned, cut so it starts at "http". The finally
 * block disconnects whenever a connection was opened.
 */
package com.weltevan.radio.services.parser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserM3UToURL {
    /**
     * Downloads the playlist at path and returns a stream URL, or null on an IOException or when
     * no line matches. extension must not be null.
     */
    public static String parse(String path, String extension) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            // The cast to HttpURLConnection requires path to be an http or https URL.
            connection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer out = new StringBuffer();
            String line;

            if (extension.equals("m3u")) {
                while ((line = bufferedReader.readLine()) != null) {
                    // This is a plain substring test, so "http" anywhere in a line ends the scan
                    // and that whole line is returned.
                    if (line.contains("http")) {
                        connection.disconnect();
                        bufferedReader.close();
                        inputStream.close();
                        return line;
                    }
                    out.append(line);
                }
            } else if (extension.equals("m3u8")) {
                try {
                    // This second reader decodes the same stream as UTF-8. On this branch the
                    // first reader has read nothing yet, so no bytes are skipped.
                    BufferedReader utf8Reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // Each line after an #EXTINF line becomes a key. Its value is the first run of
                    // digits in that #EXTINF line, so "#EXTINF:-1,Name" gives 1. The key with the
                    // highest value is returned, the first in the playlist on a tie.
                    Pattern p = java.util.regex.Pattern.compile("\\d+");
                    HashMap<String, Integer> hashQuality = new LinkedHashMap<>();

                    while ((line = utf8Reader.readLine()) != null) {
                        // An #EXTM3U line discards the entries gathered so far, so only entries
                        // after the last header count.
                        if (line.equals("#EXTM3U")) {
                            hashQuality = new LinkedHashMap<>();

                        } else if (line.contains("#EXTINF")) {
                            Matcher m = p.matcher(line);
                            m.find();
                            // The following line is consumed as the key. A repeated URL keeps its
                            // first position in the LinkedHashMap but takes the later value.
                            hashQuality.put(utf8Reader.readLine(), Integer.parseInt(m.group(0)));
                        }
                    }
                    utf8Reader.close();
                    // An empty map, meaning no #EXTINF lines, falls through to the cleanup below
                    // and ends in a null return.
                    if (!hashQuality.isEmpty()) {
                        return Collections.max(hashQuality.entrySet(), Map.Entry.comparingByValue()).getKey();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("http")) {
                        connection.disconnect();
                        bufferedReader.close();
                        String finalLink = line.split("http", 2)[1];
                        finalLink = "http"+finalLink;
                        Log.e("line",finalLink);
                        return finalLink;
                    }
                    out.append(line);
                }
            }
            // This runs only when no branch returned early; the finally block then disconnects
            // once more.
            connection.disconnect();
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }
}
