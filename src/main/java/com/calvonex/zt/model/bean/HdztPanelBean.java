/*
 * Models a quote-panel response: a code, a message and a data block whose Panel list holds one
 * entry per quoted item, with its prices and flags. Gson-style parsing fills the fields. The
 * top-level fields have no @SerializedName, so their JSON keys must equal the field names code,
 * data and msg, while the nested classes map capitalised keys. Every field is boxed, so a missing
 * key leaves null, and the getters return the stored references unchanged.
 */
package com.calvonex.zt.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HdztPanelBean {

    /**
     * Null whenever the key is missing, so compare with equals or check for null before unboxing
     * to int.
     */
    private Integer code;
    /**
     * Holds the Seq, Pos and other header values plus the Panel list; null if the response has no
     * data key.
     */
    private DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    /**
     * Setters let code build or adjust a bean by hand; they do no validation, so any value,
     * including null, is stored as given.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {
        @SerializedName("Seq")
        private Integer seq;
        @SerializedName("Pos")
        private Integer pos;
        @SerializedName("StockNum")
        private Integer stockNum;
        @SerializedName("OptionNum")
        private Integer optionNum;
        @SerializedName("IndexNum")
        private Integer indexNum;
        @SerializedName("GoldNum")
        private Integer goldNum;
        @SerializedName("Order")
        private Integer order;
        @SerializedName("TypeID")
        private Integer typeID;
        @SerializedName("UpDown")
        private Integer upDown;
        /**
         * Keeps the order of the JSON array. An absent Panel key leaves this null rather than
         * empty, so iterate only after a null check.
         */
        @SerializedName("Panel")
        private List<PanelDTO> panel;

        public Integer getSeq() {
            return seq;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public Integer getPos() {
            return pos;
        }

        public void setPos(Integer pos) {
            this.pos = pos;
        }

        public Integer getStockNum() {
            return stockNum;
        }

        public void setStockNum(Integer stockNum) {
            this.stockNum = stockNum;
        }

        public Integer getOptionNum() {
            return optionNum;
        }

        public void setOptionNum(Integer optionNum) {
            this.optionNum = optionNum;
        }

        public Integer getIndexNum() {
            return indexNum;
        }

        public void setIndexNum(Integer indexNum) {
            this.indexNum = indexNum;
        }

        public Integer getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(Integer goldNum) {
            this.goldNum = goldNum;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public Integer getTypeID() {
            return typeID;
        }

        public void setTypeID(Integer typeID) {
            this.typeID = typeID;
        }

        public Integer getUpDown() {
            return upDown;
        }

        public void setUpDown(Integer upDown) {
            this.upDown = upDown;
        }

        public List<PanelDTO> getPanel() {
            return panel;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are seen through
         * getPanel.
         */
        public void setPanel(List<PanelDTO> panel) {
            this.panel = panel;
        }

        /**
         * One quoted item, holding its CodeId, the day's prices, bid and ask values and status
         * flags, all keyed by capitalised JSON names.
         */
        public static class PanelDTO {
            @SerializedName("CodeId")
            private Integer codeId;
            /**
             * The Double price fields accept fractional JSON numbers such as 10.25; a missing one
             * stays null rather than 0.0.
             */
            @SerializedName("YesterdayPrice")
            private Double yesterdayPrice;
            @SerializedName("CurPrice")
            private Double curPrice;
            @SerializedName("BuyPrice")
            private Double buyPrice;
            @SerializedName("SellPrice")
            private Double sellPrice;
            @SerializedName("OpenPrice")
            private Double openPrice;
            @SerializedName("HighPrice")
            private Double highPrice;
            @SerializedName("LowPrice")
            private Double lowPrice;
            @SerializedName("Change")
            private Double change;
            /**
             * These three fields are Integer, unlike the Double prices above, so the JSON values
             * must be whole numbers such as 10; a fractional value such as 10.5 makes the Gson
             * parse fail.
             */
            @SerializedName("BidHighPrice")
            private Integer bidHighPrice;
            @SerializedName("BidLowPrice")
            private Integer bidLowPrice;
            @SerializedName("AskHighPrice")
            private Integer askHighPrice;
            /**
             * Flag values are kept as raw Integers; nothing in this class interprets them.
             */
            @SerializedName("FlagBid")
            private Integer flagBid;
            @SerializedName("FlagAsk")
            private Integer flagAsk;
            @SerializedName("FlagCur")
            private Integer flagCur;
            @SerializedName("Flag")
            private Integer flag;
            /**
             * Time is held as a 32-bit Integer, so a JSON value beyond 2147483647 cannot be parsed
             * into it.
             */
            @SerializedName("Time")
            private Integer time;
            /**
             * IsOpen is an Integer rather than a Boolean, so a JSON true or false would not parse
             * here; numbers pass through unchanged.
             */
            @SerializedName("IsOpen")
            private Integer isOpen;

            public Integer getCodeId() {
                return codeId;
            }

            public void setCodeId(Integer codeId) {
                this.codeId = codeId;
            }

            public Double getYesterdayPrice() {
                return yesterdayPrice;
            }

            public void setYesterdayPrice(Double yesterdayPrice) {
                this.yesterdayPrice = yesterdayPrice;
            }

            public Double getCurPrice() {
                return curPrice;
            }

            public void setCurPrice(Double curPrice) {
                this.curPrice = curPrice;
            }

            public Double getBuyPrice() {
                return buyPrice;
            }

            public void setBuyPrice(Double buyPrice) {
                this.buyPrice = buyPrice;
            }

            public Double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(Double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public Double getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(Double openPrice) {
                this.openPrice = openPrice;
            }

            public Double getHighPrice() {
                return highPrice;
            }

            public void setHighPrice(Double highPrice) {
                this.highPrice = highPrice;
            }

            public Double getLowPrice() {
                return lowPrice;
            }

            public void setLowPrice(Double lowPrice) {
                this.lowPrice = lowPrice;
            }

            public Double getChange() {
                return change;
            }

            public void setChange(Double change) {
                this.change = change;
            }

            public Integer getBidHighPrice() {
                return bidHighPrice;
            }

            public void setBidHighPrice(Integer bidHighPrice) {
                this.bidHighPrice = bidHighPrice;
            }

            public Integer getBidLowPrice() {
                return bidLowPrice;
            }

            public void setBidLowPrice(Integer bidLowPrice) {
                this.bidLowPrice = bidLowPrice;
            }

            public Integer getAskHighPrice() {
                return askHighPrice;
            }

            public void setAskHighPrice(Integer askHighPrice) {
                this.askHighPrice = askHighPrice;
            }

            public Integer getFlagBid() {
                return flagBid;
            }

            public void setFlagBid(Integer flagBid) {
                this.flagBid = flagBid;
            }

            public Integer getFlagAsk() {
                return flagAsk;
            }

            public void setFlagAsk(Integer flagAsk) {
                this.flagAsk = flagAsk;
            }

            public Integer getFlagCur() {
                return flagCur;
            }

            public void setFlagCur(Integer flagCur) {
                this.flagCur = flagCur;
            }

            public Integer getFlag() {
                return flag;
            }

            public void setFlag(Integer flag) {
                this.flag = flag;
            }

            public Integer getTime() {
                return time;
            }

            public void setTime(Integer time) {
                this.time = time;
            }

            /**
             * Returns null when the key was absent, and unboxing that straight to int would throw
             * NullPointerException.
             */
            public Integer getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(Integer isOpen) {
                this.isOpen = isOpen;
            }
        }
    }
}
