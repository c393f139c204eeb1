package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Gallery folders. The list key is folderDetail, as the getter names it.
 */
public class FolderNameModule {
    String response;
    String msg;
    ArrayList<FolderDetail> folderDetail;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<FolderDetail> getFolderDetail() {
        return folderDetail;
    }

    public class FolderDetail {
        /**
         * A String: it is passed on as the "folderId" extra and read back with getString.
         */
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
