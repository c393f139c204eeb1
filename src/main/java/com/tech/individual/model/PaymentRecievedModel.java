/*
 * Maps a payment receipt reply through Gson @SerializedName keys, with response at the top level
 * and the receipt fields under data.feeDetail. Java field names differ from the keys, for example
 * receiptNo for receipt_no, so renaming a field is harmless, but changing an annotation breaks the
 * mapping. The getters keep the snake_case names of the keys.
 */
package com.tech.individual.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRecievedModel {
    /**
     * An int, as in FeeReceiptModel; callers compare it with 1.
     */
    @SerializedName("response")
    private int response;

    /**
     * data stays null if the key is absent, and so can feeDetail, so code that reads
     * getData().getFeeDetail() must check both for null.
     */
    @SerializedName("data")
    private Data data;

    /**
     * A missing response key leaves the int at 0, which never equals 1.
     */
    public int getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("feeDetail")
        private FeesDetail feeDetail;

        public FeesDetail getFeeDetail() {
            return feeDetail;
        }

        /**
         * Amounts are Strings, exactly as sent.
         */
        public class FeesDetail {
            @SerializedName("receipt_date")
            private String receiptDate;
            @SerializedName("receipt_no")
            private String receiptNo;
            @SerializedName("father_name")
            private String fatherName;
            @SerializedName("paid_amount")
            private String paidAmount;
            @SerializedName("payable_amount")
            private String payableAmount;
            /**
             * due_amount is read as sent, not worked out from payable_amount minus paid_amount.
             */
            @SerializedName("due_amount")
            private String dueAmount;
            /**
             * e.g. "Cheque"; callers show the cheque row only for that value.
             */
            @SerializedName("pay_mode")
            private String payMode;
            @SerializedName("father_phone")
            private String fatherPhone;
            /**
             * The key "discription" is spelled this way on the wire, as in FeeReceiptModel.
             */
            @SerializedName("discription")
            private String discription;

            public String getReceipt_date() {
                return receiptDate;
            }

            public String getReceipt_no() {
                return receiptNo;
            }

            public String getFather_name() {
                return fatherName;
            }

            public String getPaid_amount() {
                return paidAmount;
            }

            public String getPayable_amount() {
                return payableAmount;
            }

            public String getDue_amount() {
                return dueAmount;
            }

            public String getPay_mode() {
                return payMode;
            }

            public String getFather_phone() {
                return fatherPhone;
            }

            public String getDiscription() {
                return discription;
            }
        }
    }
}
