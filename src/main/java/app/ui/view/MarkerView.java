/*
 * A BaseView subtype that declares no methods of its own.
 */
package app.ui.view;

import app.mvp.base.BaseView;

public interface MarkerView extends BaseView {
}
