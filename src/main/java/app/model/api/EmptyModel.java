/*
 * A RequestHelper subclass with no members of its own.
 */
package app.model.api;

import app.mvp.base.RequestHelper;

public final class EmptyModel extends RequestHelper {
}
