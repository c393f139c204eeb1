/*
 * Holds one attendance summary reply. It has a response and msg string pair and a single nested
 * Data record of per-category totals for one ssId and selectedMonth. Every field has a public
 * getter and setter, so the model can be filled by a mapper or by hand and then read back
 * unchanged.
 */
package com.tech.individual.model;

public class AttandenceReportModel {
    String response;
    String msg;
    Data data;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so building one directly needs an existing report, as in
     * report.new Data(). setData stores the given reference without copying it.
     */
    public class Data{
        String ssId;
        String selectedMonth;
        /**
         * The totals are kept as strings, so a count such as "3" must be parsed before any
         * arithmetic, and it is null if never set.
         */
        String total_absent;
        String total_present;
        String total_late;
        String total_holiday;
        String total_half_day;

        public String getSsId() {
            return ssId;
        }

        public void setSsId(String ssId) {
            this.ssId = ssId;
        }

        public String getSelectedMonth() {
            return selectedMonth;
        }

        public void setSelectedMonth(String selectedMonth) {
            this.selectedMonth = selectedMonth;
        }

        public String getTotal_absent() {
            return total_absent;
        }

        public void setTotal_absent(String total_absent) {
            this.total_absent = total_absent;
        }

        public String getTotal_present() {
            return total_present;
        }

        public void setTotal_present(String total_present) {
            this.total_present = total_present;
        }

        public String getTotal_late() {
            return total_late;
        }

        public void setTotal_late(String total_late) {
            this.total_late = total_late;
        }

        public String getTotal_holiday() {
            return total_holiday;
        }

        public void setTotal_holiday(String total_holiday) {
            this.total_holiday = total_holiday;
        }

        public String getTotal_half_day() {
            return total_half_day;
        }

        public void setTotal_half_day(String total_half_day) {
            this.total_half_day = total_half_day;
        }
    }
}
