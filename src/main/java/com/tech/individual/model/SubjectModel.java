/*
 * Models the subjects reply: response and msg, then a list of Data rows, one per subject. Each row
 * holds the subject name and type and the teacher's name, surname, phone and email, all as
 * Strings.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Subjects of the student's class with their teachers.
 */
public class SubjectModel {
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
        String name;
        String type;
        String teacher_name;
        /**
         * The teacher's name is split between teacher_name and surname, and joining them for
         * display is left to the caller.
         */
        String surname;
        String phone;
        String email;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getSurname() {
            return surname;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
