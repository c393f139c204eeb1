/*
 * Holds a hostel list reply, with response and msg plus one Data per hostel giving name, type,
 * address and intake, all as Strings. The getters only read fields and return null for any that
 * were not filled.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Hostel list.
 */
public class HotelModel {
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
        String hostel_name;
        String type;
        String address;
        String intake;

        public String getHostel_name() {
            return hostel_name;
        }

        public String getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public String getIntake() {
            return intake;
        }
    }
}
