/*
 * Holds one page of information items: the page size, whether another page follows, and the list
 * of ItemsBean entries on this page. Each ItemsBean carries most of the fields of
 * InformationDetailBean, adds a source and has no contentUrl, so converting between them is a
 * field-by-field copy.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class InformationListBean implements Serializable {

    /**
     * pageSize is stored as given. Nothing here keeps it equal to items.size().
     */
    private int pageSize;
    /**
     * The getter is named isHasNextPage, following the JavaBeans is-prefix for boolean properties,
     * so the property itself is still called hasNextPage.
     */
    private boolean hasNextPage;
    /**
     * items is null until set, and the stored list is the caller's own reference, so iterating
     * over getItems() needs a null check first.
     */
    private List<ItemsBean> items;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * This ItemsBean is unrelated to InformationTabBean.ItemsBean. Both are nested static types
     * that only share a simple name.
     */
    public static class ItemsBean implements Serializable {

        private String digest;
        private int favorites;
        private String id;
        private int isFavorite;
        private int isPraised;
        private String listImage;
        private int praises;
        private String publishDate;
        private String source;
        private String title;

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public String getListImage() {
            return listImage;
        }

        public void setListImage(String listImage) {
            this.listImage = listImage;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
