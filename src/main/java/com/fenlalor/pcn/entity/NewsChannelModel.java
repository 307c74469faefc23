/*
 * Wraps a channels list of NewsClassificationBean; it is null until setChannels runs and is stored
 * by reference, not copied.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class NewsChannelModel {


    private List<NewsClassificationBean> channels;

    public List<NewsClassificationBean> getChannels() {
        return channels;
    }

    public void setChannels(List<NewsClassificationBean> channels) {
        this.channels = channels;
    }




}
