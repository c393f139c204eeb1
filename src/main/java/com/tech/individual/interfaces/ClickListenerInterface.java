/*
 * Two position-keyed click callbacks, onItemClick and onItemClickReply, for implementers.
 */
package com.tech.individual.interfaces;

public interface ClickListenerInterface {
    void onItemClick(int position);
    void onItemClickReply(int position);
}
