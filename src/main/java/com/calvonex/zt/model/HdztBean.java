/*
 * Holds a parsed response whose JSON keys are mapped by Gson @SerializedName annotations: a code,
 * a description and a ch_msg list of entries. Only the list and five of the entry fields have
 * getters, so the rest are filled by Gson but cannot be read by other code.
 */
package com.calvonex.zt.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HdztBean {


    @SerializedName("code")
    private Integer code;
    @SerializedName("code_desc")
    private String codeDesc;
    @SerializedName("ch_msg")
    private List<ChMsgDTO> chMsg;

    public List<ChMsgDTO> getChMsg() {
        return chMsg;
    }

    public static class ChMsgDTO {
        @SerializedName("summary")
        private String summary;
        @SerializedName("tag")
        private String tag;
        @SerializedName("author")
        private String author;
        @SerializedName("keyword")
        private String keyword;
        /**
         * Like the other boxed fields, ctime stays null when its key is absent from the JSON, so
         * callers must check it before unboxing.
         */
        @SerializedName("ctime")
        private Long ctime;
        @SerializedName("isRead")
        private Boolean isRead;
        @SerializedName("id")
        private Integer id;
        @SerializedName("image")
        private String image;
        @SerializedName("views")
        private Integer views;
        @SerializedName("title")
        private String title;

        public String getSummary() {
            return summary;
        }

        public String getAuthor() {
            return author;
        }

        public String getImage() {
            return image;
        }

        public Long getCtime() {
            return ctime;
        }

        public Integer getId() {
            return id;
        }
    }
}
