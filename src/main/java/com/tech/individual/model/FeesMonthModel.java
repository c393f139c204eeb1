package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Months for which fees are due, plus the previous due amount that is not tied to a month.
 */
public class FeesMonthModel {
    String response;
    String msg;
    /**
     * A whole number sent as a String; callers pass it to Integer.parseInt.
     */
    String student_due_fee;
    ArrayList<GetMonthList> fee_month_list;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public String getStudent_due_fee() {
        return student_due_fee;
    }

    public ArrayList<GetMonthList> getFee_month_list() {
        return fee_month_list;
    }

    public class GetMonthList {
        String id;
        /**
         * The full month name, e.g. "January"; callers match it against SimpleDateFormat("MMMM").
         */
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
