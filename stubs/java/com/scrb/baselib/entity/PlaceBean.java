/*
 * Nested public-field classes; entries and images are Serializable, while PlaceBean and DataBean
 * are not.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the app's base library (not served): the sports venues list (assets/json.json). */
public class PlaceBean {
    public DataBean data;

    public static class DataBean {
        public List<DataListBean> dataList;

        public static class DataListBean implements Serializable {
            public String stadiumName;
            public String stadiumItemName;
            public String grade;
            public String city;
            public String district;
            public String address;
            public String sportType;
            /** In cents. */
            public int minPrice;
            public String contactName;
            public String telephone;
            public List<ImageListBean> imageList;
        }

        public static class ImageListBean implements Serializable {
            public String imageUrl;
        }
    }
}
