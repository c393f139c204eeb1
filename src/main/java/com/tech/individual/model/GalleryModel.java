package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Gallery images; callers keep only those whose folder_id matches the open folder.
 */
public class GalleryModel {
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
        String folder_id;
        /**
         * An image path relative to the host; callers prepend the host.
         */
        String name;

        public String getFolder_id() {
            return folder_id;
        }

        public String getName() {
            return name;
        }
    }
}
