package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Notice board reply: one Data entry per notice.
 */
public class NotificationBoardModel {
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
        String title;
        /**
         * HTML text, shown through Html.fromHtml.
         */
        String message;
        /**
         * Sent as dd/MM/yyyy; callers show the raw string when it does not parse.
         */
        String date;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getDate() {
            return date;
        }
    }
}
