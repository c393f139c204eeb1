/*
 * Models the homework reply: response and msg, then Data whose homeworklist holds one HomeworkData
 * per task. Each task carries the subject, HTML text, the homework and reply files, class,
 * section, dates and status, all as Strings. The getters return the stored value with no default
 * applied.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Homework list. data is an object holding the list under homeworklist.
 */
public class StudentHomeworkModel {
    String response;
    String msg;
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
        /**
         * Null when nothing filled it, so check it before iterating.
         */
        ArrayList<HomeworkData> homeworklist;

        public ArrayList<HomeworkData> getHomeworklist() {
            return homeworklist;
        }

        public class HomeworkData {
            /**
             * A String: it is passed on as the "homeworkId" extra.
             */
            String id;
            /**
             * The subject name.
             */
            String name;
            /**
             * HTML text.
             */
            String description;
            /**
             * The homework file; document1 is the evaluation reply file. Either may be empty.
             */
            String document;
            /**
             * Read separately from document, so a screen must test each of the two on its own
             * before offering a download.
             */
            String document1;
            String class_name;
            String section;
            /**
             * homework_date and submit_date stay as received text. Comparing them, for example to
             * spot a late task, needs parsing by the caller.
             */
            String homework_date;
            String submit_date;
            /**
             * The evaluation date.
             */
            String date;
            /**
             * Free text; no allowed values are defined here.
             */
            String status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getDocument() {
                return document;
            }

            public String getDocument1() {
                return document1;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getSection() {
                return section;
            }

            public String getHomework_date() {
                return homework_date;
            }

            public String getSubmit_date() {
                return submit_date;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
