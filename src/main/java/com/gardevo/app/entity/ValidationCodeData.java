/*
 * Holds a code string alongside an Android Bitmap; both are stored and returned by plain
 * accessors, with no validation or copying.
 */
package com.gardevo.app.entity;

import android.graphics.Bitmap;

public class ValidationCodeData {

    private String mCode;
    private Bitmap mBitmap;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

}
