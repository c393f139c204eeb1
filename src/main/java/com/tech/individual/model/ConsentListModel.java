/*
 * Read-only holder for a consent list reply: response and msg plus a list of Data entries, each
 * with an id, an assign_concern_latter_id, a title, a description, a download link and a status.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class ConsentListModel {
    String response;
    String msg;
    /**
     * There are no setters, so this list is filled only by code in this package or by reflection.
     * getData returns this same list, and it stays null until filled.
     */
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

    public class Data{
        String id;
        String assign_concern_latter_id;
        String description;
        String title;
        String link_download;
        String status;

        public String getId() {
            return id;
        }

        public String getAssign_concern_latter_id() {
            return assign_concern_latter_id;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_download() {
            return link_download;
        }

        public String getStatus() {
            return status;
        }
    }
}
