package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Complaint types offered when a complaint is raised. The id is what the complaint form sends as
 * its type.
 */
public class ComplainTypeModel {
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
        String id;
        String complaint_type;

        public String getId() {
            return id;
        }

        public String getComplaint_type() {
            return complaint_type;
        }
    }
}
