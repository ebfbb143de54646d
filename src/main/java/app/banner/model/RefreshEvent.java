/*
 * Serializable marker event with no fields; its class alone carries meaning.
 */
package app.banner.model;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
}
