/*
 * Stores values as files in a folder under the app cache, one file per key, named from the key's
 * hash. Strings are written as UTF-8 bytes and objects by Java serialization, and bitmaps are
 * decoded from a key's stored bytes. A read must use the getter that matches how the key was
 * written.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A key-value store in the app's cache directory, one file per key, so values outlive the screen
 * that wrote them. A getter gives null for a key that was never written or has been removed.
 */
public class ACache {

    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // mkdirs returns false when the folder already exists; its result is not checked.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        // Each call builds a fresh instance over the same folder, so instances share data only
        // through the files.
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Read it back with getAsObject, not getAsString.
     */
    public void put(String key, Serializable value) {
        File file = newFile(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write can leave part of a file behind; deleting it makes later gets return
            // null instead of a broken value.
            file.delete();
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A key written with put(String, String) has no serialization header, so reading it
            // this way ends here with null.
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public boolean remove(String key) {
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // The file name is the key's hashCode, e.g. "a" becomes 97; two keys with the same hash
        // share one file and overwrite each other.
        return new File(cacheDir, key.hashCode() + "");
    }

    private void write(String key, byte[] data) {
        File file = newFile(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    private byte[] read(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        // The array is sized from the file's length before reading; if the file shrinks meanwhile,
        // the loop stops at end of stream and the tail stays zero.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                // read may return fewer bytes than asked, so the loop goes on from offset until
                // the array is full.
                int count = in.read(data, offset, data.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
