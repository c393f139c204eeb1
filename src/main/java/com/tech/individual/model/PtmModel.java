/*
 * Holds the parent-teacher meeting reply: a response code and message, then Data with the timeline
 * entries, each a set of String fields read through plain getters.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Parent-teacher meeting timeline. data is an object holding the list under timelineList.
 */
public class PtmModel {
    String response;
    String msg;
    /**
     * Nothing in the class assigns this field, so it stays null unless something fills it from
     * outside. Check getData() for null before reaching the list.
     */
    Data data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        ArrayList<TimelineData> timelineList;

        public ArrayList<TimelineData> getTimelineList() {
            return timelineList;
        }

        public class TimelineData {
            String title;
            /**
             * HTML text.
             */
            String description;
            /**
             * Empty or absent when the entry has no attachment.
             */
            String document;
            /**
             * Returned exactly as received; nothing here parses the date or checks its format.
             */
            String date;
            String student_id;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getDocument() {
                return document;
            }

            public String getDate() {
                return date;
            }

            public String getStudent_id() {
                return student_id;
            }
        }
    }
}
