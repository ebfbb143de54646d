/*
 * A marker interface that adds no methods of its own to BaseView.
 */
package app.contract;

import app.mvp.base.BaseView;

public interface SimpleView extends BaseView {
}
