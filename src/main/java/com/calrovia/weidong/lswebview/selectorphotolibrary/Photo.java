/*
 * Starts a photo request by adding a RequestPhotoFragment with no view to the given activity,
 * created for the chosen type. The fragment's success (a Uri) or failure is passed on to the
 * caller's OnPhotoCallback. The Builder must set the activity before request is called.
 */
package com.calrovia.weidong.lswebview.selectorphotolibrary;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Gets a photo for the page: type 0 camera, 1 album; the picture is cropped to a square and
 * answered as a file Uri.
 */
public class Photo {
    /**
     * Each request call adds a new fragment under this tag.
     */
    private static final String TAG = "RequestPhotoFragment";

    private final AppCompatActivity activity;
    private final int type;

    /**
     * The type stays 0 when setType is never called. A null activity fails in request when the
     * fragment manager is read.
     */
    private Photo(Builder builder) {
        activity = builder.activity;
        type = builder.type;
    }

    public void request(final OnPhotoCallback callback) {
        RequestPhotoFragment fragment = RequestPhotoFragment.newInstance(type);
        fragment.setOnRequestPhotoCallback(new RequestPhotoFragment.OnRequestPhotoCallback() {
            @Override
            public void onRequestPhotoSuccess(Uri uri) {
                callback.onPhotoRequestSuccess(uri);
            }

            @Override
            public void onRequestPhotoFail() {
                callback.onPhotoRequestFail();
            }
        });
        // commitAllowingStateLoss lets a request start even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public interface OnPhotoCallback {
        void onPhotoRequestSuccess(Uri uri);

        void onPhotoRequestFail();
    }

    public static class Builder {
        private AppCompatActivity activity;
        private int type;

        public Builder setAppCompatActivity(AppCompatActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Photo build() {
            return new Photo(this);
        }
    }
}
