/*
 * Two position-keyed callbacks, uploadHomework and downloadReply, for implementers.
 */
package com.tech.individual.interfaces;

public interface HomeworkUploadInterface {
    void uploadHomework(int position);
    void downloadReply(int position);
}
