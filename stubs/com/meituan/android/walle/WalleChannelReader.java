// Stand-in: Walle's channel reader, not served; reads id 0x71777777 of the APK Signing Block.
package com.meituan.android.walle;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

public class WalleChannelReader {
    public static String get(Context context, String key) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length())
                    .order(ByteOrder.LITTLE_ENDIAN);
            int eocd = buffer.limit() - 22;
            while (buffer.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            int end = buffer.getInt(eocd + 16);
            // "APK Sig Block 42"
            if (buffer.getLong(end - 16) != 0x20676953204b5041L || buffer.getLong(end - 8) != 0x3234206b636f6c42L) {
                return null;
            }
            for (int pair = end - (int) buffer.getLong(end - 24); pair < end - 24; pair += 8 + (int) buffer.getLong(pair)) {
                if (buffer.getInt(pair + 8) == 0x71777777) {
                    byte[] value = new byte[(int) buffer.getLong(pair) - 4];
                    file.seek(pair + 12);
                    file.readFully(value);
                    return new JSONObject(new String(value, "UTF-8")).optString(key, null);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
