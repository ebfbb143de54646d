/*
 * Serializable event holding one int; the value and status accessors share this one field.
 */
package app.banner.model;

import java.io.Serializable;

public class OrderPayEvent implements Serializable {
    public int value;

    public final void setValue(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Status is not a separate field, so this overwrites the value.
     */
    public final void setStatus(int status) {
        this.value = status;
    }

    public final int getStatus() {
        return this.value;
    }
}
