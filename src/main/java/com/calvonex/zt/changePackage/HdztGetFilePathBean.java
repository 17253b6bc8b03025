/*
 * Holds Gson's parse of the config-file lookup reply; getData is null when "data" is absent, and
 * each of its fields is null when its key is missing.
 */
package com.calvonex.zt.changePackage;

/**
 * 配置文件地址, 由Gson解析 {"data":{"version":…,"filePath":…}}
 */
public class HdztGetFilePathBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String filePath;

        public String getVersion() {
            return version;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
