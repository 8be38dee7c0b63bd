/*
 * Reads one asset file, named at construction, into a UTF-8 string through the stored Context. Any
 * IOException is logged and turned into an empty string, so callers must treat "" as failure.
 */
package com.a8.csdk.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets下的配置文件（如csdkConfig.txt）
 */
public class CsdkConfigReader {
    private Context context;
    private String fileName;

    public CsdkConfigReader(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * @return 文件内容，读取失败时为""
     */
    public String getJsonStr() {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at the end of the stream. The loop keeps whole chunks of up to 1024
            // bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Bytes are gathered in full before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            DebugUtils.printLogE("read " + fileName + " failed");
            return "";
        }
    }
}
