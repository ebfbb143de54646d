/*
 * Generic holder of a code, a message, a total and a payload of any type T. Until set, code is
 * "1", message is "", total is 0 and data is null.
 */
package com.welvilin.android.commonmodule.entity;

import java.io.Serializable;

public final class BaseHttpEntity<T> implements Serializable {
    public int total;
    public String code = "1";
    /**
     * Java serialization of the wrapper fails if the stored payload is not itself serializable.
     */
    public T data;
    public String message = "";

    public final String getCode() {
        return this.code;
    }
    public final void setCode(String code) {
        this.code = code;
    }

    public final T getData() {
        return this.data;
    }
    public final void setData(T data) {
        this.data = data;
    }

    public final String getMessage() {
        return this.message;
    }
    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getTotal() {
        return this.total;
    }
    public final void setTotal(int total) {
        this.total = total;
    }
}
