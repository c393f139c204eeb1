/*
 * Maps a fee receipt reply onto Java objects: msg, an integer response, and a Data wrapper whose
 * fee_data array becomes a list of StudentFeesPaid records. Each @SerializedName annotation ties a
 * snake_case JSON key to a camelCase field. Renaming a field therefore keeps the mapping, but
 * changing an annotation string changes which key is read. There are no setters, and values are
 * read through getters whose names mix both styles, for example getReceipt_no and getPayMode.
 */
package com.tech.individual.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeeReceiptModel {
    @SerializedName("msg")
    private String msg;

    /**
     * Unlike the string response fields in the other models, this one is an int. A missing key
     * leaves it at 0, and a non-numeric value fails parsing.
     */
    @SerializedName("response")
    private int response;

    @SerializedName("data")
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public int getResponse() {
        return response;
    }

    public class Data {
        /**
         * The JSON key fee_data is read into feeData. getFee_data returns this same list
         * reference, so changes a caller makes to it show up in the model, and it is null if the
         * key is absent.
         */
        @SerializedName("fee_data")
        private ArrayList<StudentFeesPaid> feeData;

        public ArrayList<StudentFeesPaid> getFee_data() {
            return feeData;
        }

        /**
         * StudentFeesPaid sits two levels deep in non-static inner classes, so creating one
         * directly needs a Data instance, which itself needs a FeeReceiptModel. Every money and
         * date value here is a string: a paid_amount of "500" must be parsed before it can be
         * added to fine or discount.
         */
        public class StudentFeesPaid {
            @SerializedName("fine")
            private String fine;
            @SerializedName("receipt_date")
            private String receiptDate;

            @SerializedName("receipt_no")
            private String receiptNo;
            @SerializedName("status")
            private String status;

            @SerializedName("discount")
            private String discount;

            @SerializedName("passbook_id")
            private String passbookId;
            @SerializedName("id")
            private String id;
            @SerializedName("ct_number")
            private String ctNumber;

            @SerializedName("duration_date")
            private String durationDate;

            @SerializedName("due_amount")
            private String dueAmount;
            /**
             * The key is spelled discription, so the field must keep reading that exact key. Only
             * getDiscription exists to read it.
             */
            @SerializedName("discription")
            private String discription;
            @SerializedName("cancel_amount")
            private String cancelAmount;

            @SerializedName("collected_by")
            private String collectedBy;

            @SerializedName("ct_date")
            private String ctDate;
            @SerializedName("bank_name")
            private String bankName;
            @SerializedName("pay_mode")
            private String payMode;
            @SerializedName("student_session_id")
            private String studentSessionId;
            @SerializedName("student_fees_master_id")
            private String studentFeesMasterId;
            @SerializedName("std_id")
            private String stdId;
            @SerializedName("paid_amount")
            private String paidAmount;

            /**
             * fee_type_ids is held as one string and is not split into separate ids here.
             */
            @SerializedName("fee_type_ids")
            private String feeTypeIds;

            @SerializedName("pre_fee_master_id")
            private String preFeeMasterId;
            @SerializedName("fee_group_details")
            private String feeGroupDetails;
            @SerializedName("additional_discount")
            private String additionalDiscount;
            @SerializedName("created_at")
            private String createdAt;

            @SerializedName("pre_due_fee")
            private String preDueFee;

            /**
             * due_amount, pre_due_fee, final_due_amount and payable_amount arrive as separate
             * strings. This class derives none of them from the others, so each must be read as
             * given.
             */
            @SerializedName("final_due_amount")
            private String finalDueAmount;

            @SerializedName("payable_amount")
            private String payableAmount;

            /**
             * The getters do not follow field order. Each one simply returns its field, so a null
             * means the key was absent or null.
             */
            public String getPreFeeMasterId() {
                return preFeeMasterId;
            }

            public String getReceipt_no() {
                return receiptNo;
            }
            public String getFeeGroupDetails() {
                return feeGroupDetails;
            }

            public String getDiscount() {
                return discount;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getAdditionalDiscount() {
                return additionalDiscount;
            }

            public String getCollectedBy() {
                return collectedBy;
            }

            public String getFine() {
                return fine;
            }

            public String getCtDate() {
                return ctDate;
            }

            public String getBankName() {
                return bankName;
            }

            public String getFeeTypeIds() {
                return feeTypeIds;
            }

            public String getId() {
                return id;
            }

            public String getCtNumber() {
                return ctNumber;
            }

            public String getPassbookId() {
                return passbookId;
            }

            public String getDuration_date() {
                return durationDate;
            }

            public String getDiscription() {
                return discription;
            }

            public String getStudentSessionId() {
                return studentSessionId;
            }

            public String getPayMode() {
                return payMode;
            }

            public String getCancel_amount() {
                return cancelAmount;
            }

            public String getDue_amount() {
                return dueAmount;
            }

            public String getReceipt_date() {
                return receiptDate;
            }

            public String getPaid_amount() {
                return paidAmount;
            }

            public String getStdId() {
                return stdId;
            }

            public String getStudentFeesMasterId() {
                return studentFeesMasterId;
            }

            public String getPreDueFee() {
                return preDueFee;
            }

            public String getFinalDueAmount() {
                return finalDueAmount;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
