package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Id and name pairs. The same shape serves both the month list and the year list.
 */
public class MonthModel {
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
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
