/*
 * Reads and writes whole text files, by name, in the app's private files directory as UTF-8. It
 * goes through the Application that HdztAppMain holds, so it works only after that has been
 * created.
 */
package com.calvonex.zt.changePackage.util;

import com.calvonex.zt.changePackage.app.HdztAppMain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用私有目录(files)下的文件读写
 */
public class HdztCacheUtils {

    /**
     * @return 文件内容, 文件不存在或读取失败时返回""
     */
    public static String readFile(String name) {
        File file = new File(HdztAppMain.getApp().getFilesDir(), name);
        // A missing file returns "", the same value a read failure returns.
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the file in 4 KB chunks and decodes only at the end, so a multi-byte UTF-8
            // character split across two chunks is still decoded correctly.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeFile(String name, String text) {
        File file = new File(HdztAppMain.getApp().getFilesDir(), name);
        // FileOutputStream truncates an existing file, so each write replaces the whole content.
        // An IOException is only printed, and the caller is not told.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
