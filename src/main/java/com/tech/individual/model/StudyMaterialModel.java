package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Download list shared by study material, syllabus, assignments, other downloads and videos.
 */
public class StudyMaterialModel {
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
        String title;
        /**
         * HTML text shown in the detail dialog.
         */
        String note;
        /**
         * Download URL; empty when there is no file.
         */
        String file;
        /**
         * Video link, opened for "Video" entries.
         */
        String url;
        String class_name;
        String section;
        String date;
        String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getFile() {
            return file;
        }

        public String getUrl() {
            return url;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSection() {
            return section;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }
    }
}
