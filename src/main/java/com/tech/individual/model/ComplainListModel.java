package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Complaints raised for the student.
 */
public class ComplainListModel {
    String response;
    String msg;
    ArrayList<Data> data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data {
        /**
         * A String, because it is shown with TextView.setText.
         */
        String id;
        /**
         * "1", "2" or "3"; the adapter maps each to its own label.
         */
        String status;
        String complaint_type;
        String date;
        /**
         * HTML text.
         */
        String description;
        String action_taken;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getComplaint_type() {
            return complaint_type;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getAction_taken() {
            return action_taken;
        }
    }
}
