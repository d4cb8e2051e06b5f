/*
 * Checked exception for business failures; MyAsyncTask shows its message to the user as the prompt
 * text.
 */
package com.gardevo.app.entity;

/**
 * 业务异常：message为给用户看的提示信息。
 */
public class BizException extends Exception {

    private static final long serialVersionUID = 2425911386452342313L;

    public BizException(String message) {
        super(message);
    }
}
