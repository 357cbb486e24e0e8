/*
 * Fetches the football page with a blocking request and turns each matched news-list link into a
 * NewsBean holding its href, lazy-image source and heading text.
 */
package com.brinemex.ksport.utils;

import com.scrb.baselib.entity.NewsBean;
import com.scrb.baselib.retrofit.RetrofitUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JsoupUtil {

    /**
     * 抓取足球页面的新闻列表
     */
    public static List<NewsBean> getBitKanData() throws IOException {
        // The base URL comes from a system property, with a fixed default when it is unset. A
        // failed request throws IOException to the caller.
        Document document = Jsoup.connect(System.getProperty(RetrofitUtil.SERVER_PROPERTY, "https://vipc.cn") + "/football").get();
        // The selector compares whole class attribute strings, so items whose class text differs
        // are skipped. No matches yields an empty list.
        Elements elements = document.select("div[class=vFootball_main]>div[class = vMod_newsList]>a[ class = vMod_newsList_item t0 ]");
        List<NewsBean> newsBeans = new ArrayList<>();
        for (Element element : elements) {
            NewsBean newsBean = new NewsBean();
            String url = element.select("a").attr("href");
            // The image comes from the lazy-load attribute; a missing attribute gives an empty
            // string.
            String imgUrl = element.select("div[class=picture]>img").attr("data-original");
            String title = element.select("h4").text();
            newsBean.setUrl(url);
            newsBean.setPicture(imgUrl);
            newsBean.setTitle(title);
            newsBeans.add(newsBean);
        }
        return newsBeans;
    }

}
