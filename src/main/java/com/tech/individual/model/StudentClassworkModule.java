/*
 * Models the classwork reply: response and msg, then Data whose classworklist holds one
 * StudentClassWork per entry. Each entry carries the subject, HTML description, file, class and
 * section, three dates and a status. All of these are Strings, and the getters return them
 * unchanged.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Classwork list. data is an object holding the list under classworklist; the same shape as
 * StudentHomeworkModel without the reply file.
 */
public class StudentClassworkModule {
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
         * Null when nothing filled it. A missing list and an empty list are different cases for
         * callers.
         */
        ArrayList<StudentClassWork> classworklist;

        public ArrayList<StudentClassWork> getClassworklist() {
            return classworklist;
        }

        public class StudentClassWork {
            /**
             * A String, not a number, and returned unchanged.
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
            String document;
            String class_name;
            String section;
            /**
             * classwork_date and submit_date sit beside date as three separate texts, and none of
             * them is parsed here. Comparing them means parsing by the caller.
             */
            String classwork_date;
            String submit_date;
            /**
             * The evaluation date.
             */
            String date;
            /**
             * Free text; this class defines no set of allowed values.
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

            public String getClass_name() {
                return class_name;
            }

            public String getSection() {
                return section;
            }

            public String getClasswork_date() {
                return classwork_date;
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
