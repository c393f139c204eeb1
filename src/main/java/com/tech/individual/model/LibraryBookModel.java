/*
 * Holds a reply listing issued books, with one Data per book giving title, number, issue, due and
 * return dates and fine, all as Strings behind read-only getters.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Library books issued to the student.
 */
public class LibraryBookModel {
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
        String book_title;
        String book_no;
        String issue_date;
        String due_date;
        /**
         * return_date and fine are plain Strings, so nothing here marks a book as unreturned or
         * turns the fine into a number.
         */
        String return_date;
        String fine;

        public String getBook_title() {
            return book_title;
        }

        public String getBook_no() {
            return book_no;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public String getDue_date() {
            return due_date;
        }

        public String getReturn_date() {
            return return_date;
        }

        public String getFine() {
            return fine;
        }
    }
}
