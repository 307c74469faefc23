/*
 * Wraps a subscribes list of NewsClassificationBean; it is null until setSubscribes runs and is
 * stored by reference.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class MySubscribeNewsChannelModel {


    private List<NewsClassificationBean> subscribes;

    public List<NewsClassificationBean> getSubscribes() {
        return subscribes;
    }

    public void setSubscribes(List<NewsClassificationBean> subscribes) {
        this.subscribes = subscribes;
    }




}
