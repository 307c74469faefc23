/*
 * Wraps a list of LatestNewsBean items that starts empty, so getNews returns a non-null list
 * unless setNews is given null.
 */
package com.fenlalor.pcn.entity;

import java.util.ArrayList;
import java.util.List;

public class LatestNewsModel {

    private List<LatestNewsBean> news = new ArrayList<>();

    public List<LatestNewsBean> getNews() {
        return news;
    }

    public void setNews(List<LatestNewsBean> news) {
        this.news = news;
    }
}
