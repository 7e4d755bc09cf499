/*
 * Reads a whole asset file as UTF-8 text, through a lazily created shared instance.
 */
package com.example.timeapp.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * @description: 读取assets中的json文件
 */
public class GetJsonDataUtil {

    private static GetJsonDataUtil instance;

    public static GetJsonDataUtil getInstance() {
        if (instance == null) {
            instance = new GetJsonDataUtil();
        }
        return instance;
    }

    /**
     * @return 文件的全部文本
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines join end to end; for JSON, only whitespace
                // between tokens is lost.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // Errors are only printed; the caller gets what was read so far, which is an empty
            // string if opening failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
