package util.curve;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a bundled file from assets/ as text, and turns JSON text into a bean with Gson.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        return getassetsJson(context, fileName);
    }

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String getassetsJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static <T> T JsonToObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
